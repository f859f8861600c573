/*
 * Keeps up to two bitmaps, fetched by BitmapLoader under a primary and a secondary key, and
 * recycles them on request. The fields are filled only when the loader's callback runs, so the
 * getters return null until then.
 */
package com.bradetro.sdk.ad.platform.tpntick;

import android.graphics.Bitmap;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.BitmapLoader;

import java.util.Map;

public final class BitmapHolder {

    Bitmap primaryBitmap;
    Bitmap secondaryBitmap;

    private void loadBitmaps(final String primaryKey, final String secondaryKey, final Recyclable run) {
        BitmapLoader.loadBitmaps(APCore.getContext(), new BitmapLoader.BitmapLoadCallback() {
            @Override
            public void onBitmapsLoaded(Map<String, Bitmap> bitmaps) {

                // A null or empty result leaves both fields as they were.
                if (bitmaps == null || bitmaps.isEmpty()) {
                    return;
                }

                // A null key leaves its field untouched; a key absent from the map sets that field
                // to null.
                if (primaryKey != null) {
                    primaryBitmap = bitmaps.get(primaryKey);
                }
                if (secondaryKey != null) {
                    secondaryBitmap = bitmaps.get(secondaryKey);
                }
            }
        }, primaryKey, secondaryKey);
    }

    private Bitmap getPrimaryBitmap() {
        return primaryBitmap;
    }

    private Bitmap getSecondaryBitmap() {
        return secondaryBitmap;
    }

    private void recycleBitmaps() {
        // Each bitmap is recycled only if present and not already recycled, and any Throwable is
        // swallowed so recycling never throws.
        try {
            Bitmap p = primaryBitmap;
            if (p != null && !p.isRecycled()) {
                primaryBitmap.recycle();
            }
            Bitmap s = secondaryBitmap;
            if (s != null && !s.isRecycled()) {
                secondaryBitmap.recycle();
            }
        } catch (Throwable ignore) {
        }
    }

    public interface Recyclable {
        void recycle();
    }
}
