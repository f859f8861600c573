/*
 * Holds the two bitmaps for one ad. load requests both through BitmapLoader with the app context
 * and hands the results back through BitmapCallback, and recycle frees them. The fields are
 * package-private, so the wrappers in this package read them directly after loading.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

import android.graphics.Bitmap;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.BitmapLoader;

import java.util.Map;

/**
 * Bitmap 持有者
 */
public final class BitmapHolder {

    /**
     * Stays null until a load finds a map entry for the first URL.
     */
    Bitmap iconBitmap;

    Bitmap imageBitmap;

    public final void load(final String iconUrl, final String imageUrl, final BitmapCallback callback) {
        BitmapLoader.loadBitmaps(APCore.getContext(), new BitmapLoader.BitmapLoadCallback() {
            @Override
            public final void onBitmapsLoaded(Map<String, Bitmap> bitmapMap) {
                // A null or empty result leaves both fields unchanged, but the callback still
                // fires. On a first load this shows up as two nulls.
                if (bitmapMap != null && !bitmapMap.isEmpty()) {
                    // A null URL skips the lookup and keeps the current field value.
                    if (iconUrl != null) {
                        iconBitmap = bitmapMap.get(iconUrl);
                    }
                    if (imageUrl != null) {
                        imageBitmap = bitmapMap.get(imageUrl);
                    }
                }
                // Hands over the fields, not the map values, so either argument may be null.
                callback.onLoaded(iconBitmap, imageBitmap);
            }
        }, iconUrl, imageUrl);
    }

    /**
     * Skips null or already recycled bitmaps and swallows any throwable. The fields are not
     * cleared afterward.
     */
    public final void recycle() {
        try {
            if (iconBitmap != null && !iconBitmap.isRecycled()) {
                iconBitmap.recycle();
            }
            if (imageBitmap != null && !imageBitmap.isRecycled()) {
                imageBitmap.recycle();
            }
        } catch (Throwable ignore) {
        }
    }

    public interface BitmapCallback {
        void onLoaded(Bitmap iconBitmap, Bitmap imageBitmap);
    }
}
