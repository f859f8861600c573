/*
 * Loads two bitmaps by URL through the core BitmapLoader, using the APCore context. It keeps them
 * in package-visible fields so a caller can read them after the callback and later recycle them.
 */
package com.bradetro.sdk.ad.platform.apltick;

import android.graphics.Bitmap;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.BitmapLoader;

import java.util.Map;

public final class ApltickBitmapLoader {
    Bitmap leftBitmap;
    Bitmap rightBitmap;


    public interface BitmapsCallback {
        void onBitmapsLoaded(Bitmap left, Bitmap right);
    }

    /**
     * 加载图标和主图
     */
    public final void loadBitmaps(final String leftUrl, final String rightUrl, final BitmapsCallback callback) {


        BitmapLoader.loadBitmaps(APCore.getContext(), new BitmapLoader.BitmapLoadCallback() {
            @Override
            public final void onBitmapsLoaded(Map<String, Bitmap> bitmaps) {
                // A field is overwritten only when the result map is non-empty and its URL is
                // non-null, so earlier values otherwise remain. The callback still fires with
                // whatever the fields hold, possibly two nulls.
                if (bitmaps != null && !bitmaps.isEmpty()) {
                    if (leftUrl != null) {
                        leftBitmap = bitmaps.get(leftUrl);
                    }
                    if (rightUrl != null) {
                        rightBitmap = bitmaps.get(rightUrl);
                    }
                }
                callback.onBitmapsLoaded(leftBitmap, rightBitmap);
            }
        }, leftUrl, rightUrl);
    }

    /**
     * 回收Bitmap
     */
    public final void recycleBitmaps() {
        // Bitmaps already recycled are skipped and any error is swallowed. The fields keep their
        // references after recycling.
        try {
            if (leftBitmap != null && !leftBitmap.isRecycled()) {
                leftBitmap.recycle();
            }

            if (rightBitmap != null && !rightBitmap.isRecycled()) {
                rightBitmap.recycle();
            }
        } catch (Throwable ignored) {
        }
    }
}
