/*
 * Fetches images as bytes through NetworkClient and decodes them to Bitmaps, either one URL at a
 * time or as a batch that reports once. loadBitmaps starts one load per non-null URL, and all of
 * those callbacks share a pending count and a result map. The finish that takes the count to zero
 * hands the whole map to the caller.
 */
package com.bradetro.sdk.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bradetro.sdk.network.ByteResponseCallback;
import com.bradetro.sdk.network.NetworkClient;

import java.util.HashMap;
import java.util.Map;

/** Downloads images through the SDK's network client; callbacks come on the main thread. */
public final class BitmapLoader {

    public interface Callback {
        void onLoaded(Bitmap bitmap);

        void onError();
    }

    public interface BitmapLoadCallback {
        /** The bitmaps by URL; a URL that failed is missing. */
        void onBitmapsLoaded(Map<String, Bitmap> bitmaps);
    }

    private BitmapLoader() {
    }

    public static void load(String url, final Callback callback) {
        NetworkClient.get(url, new ByteResponseCallback() {
            @Override
            public void before() {
            }

            @Override
            public void success(byte[] data) {
                // decodeByteArray returns null for bytes that are not an image, so undecodable
                // data is reported through onError just like a failed request.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) callback.onLoaded(bitmap);
                else callback.onError();
            }

            @Override
            public void fail(int code, String message) {
                callback.onError();
            }

            @Override
            public void cancel() {
            }

            @Override
            public void after() {
            }
        });
    }

    public static void loadBitmaps(Context context, final BitmapLoadCallback callback, final String... urls) {
        final Map<String, Bitmap> bitmaps = new HashMap<>();
        // This is a one-element array so the anonymous callbacks can decrement it. It counts only
        // non-null URLs, so {"a", null, "b"} gives 2.
        final int[] left = {0};
        for (String url : urls) {
            if (url != null) left[0]++;
        }
        // With nothing to load, no callback would ever fire, so the empty map is delivered at
        // once.
        if (left[0] == 0) {
            callback.onBitmapsLoaded(bitmaps);
            return;
        }
        for (final String url : urls) {
            if (url == null) continue;
            load(url, new Callback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    bitmaps.put(url, bitmap);
                    done();
                }

                @Override
                public void onError() {
                    done();
                }

                private void done() {
                    // With two URLs, the first finish takes the count from 2 to 1 and the second
                    // from 1 to 0, which delivers the map. A URL that failed simply has no entry
                    // in it.
                    if (--left[0] == 0) callback.onBitmapsLoaded(bitmaps);
                }
            });
        }
    }
}
