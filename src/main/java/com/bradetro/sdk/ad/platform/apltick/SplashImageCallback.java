/*
 * Receives the two bitmaps loaded for an AplTickSplash, stores the first as its imageBitmap and
 * the second as its iconBitmap, and reports load failure only when both are null, otherwise load
 * success.
 */
package com.bradetro.sdk.ad.platform.apltick;

import android.graphics.Bitmap;

import com.bradetro.sdk.crypto.StringDecoder;

final class SplashImageCallback implements ApltickBitmapLoader.BitmapsCallback {
    final AplTickSplash splash;

    public SplashImageCallback(AplTickSplash splash) {
        this.splash = splash;
    }

    @Override
    public void onBitmapsLoaded(Bitmap bmp1, Bitmap bmp12) {
        splash.imageBitmap=bmp1;
        splash.iconBitmap=bmp12;
        // One present bitmap is enough. For example, a null first bitmap with a loaded second one
        // still reports success.
        if (splash.imageBitmap == null && splash.iconBitmap == null) {
            AplTickSplash.notifyImageLoadFailed(splash, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AplTickSplash.notifyImageLoadSuccess(splash);
        }

    }
}
