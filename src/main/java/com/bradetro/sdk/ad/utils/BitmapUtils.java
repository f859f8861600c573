/*
 * Scales a bitmap up or down so it covers the target size with its aspect ratio kept, then
 * centre-crops the overflow on one axis. An ARGB_8888 input is first copied to RGB_565 and
 * recycled, so the caller's bitmap becomes unusable in that case. Out-of-memory errors are logged
 * and rethrown as RuntimeException.
 */
package com.bradetro.sdk.ad.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

public final class BitmapUtils {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static Bitmap scaleAndCrop(Bitmap bmp, int targetWidth, int targetHeight) throws Exception {
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. Bitmaps in other configs
        // are used as they are and are not recycled.
        if (bmp.getConfig() == Bitmap.Config.ARGB_8888) {
            Bitmap processBitmap = bmp.copy(Bitmap.Config.RGB_565, true);
            bmp.recycle();
            bmp = processBitmap;
        }
        final int origWidth = bmp.getWidth();
        final int origHeight = bmp.getHeight();

        // 缩放
        Matrix scaleMatrix = new Matrix();
        // The larger ratio makes both sides reach the target. A 200×100 source for a 100×100
        // target gives ratios 0.5 and 1.0, so it stays 200×100 and is cropped at x = 50.
        float scaleRatio = Math.max(((float) targetWidth) / origWidth,
                ((float) targetHeight) / origHeight);
        scaleMatrix.postScale(scaleRatio, scaleRatio);

        Bitmap scaledBmp;
        try {
            scaledBmp = Bitmap.createBitmap(bmp, 0, 0, origWidth, origHeight,
                    scaleMatrix, true);
        } catch (OutOfMemoryError e) {
            LogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);

            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        final int widthAfterScale = scaledBmp.getWidth();
        final int heightAfterScale = scaledBmp.getHeight();

        // 裁剪：高度超出时只在纵向居中，否则在横向居中
        int cropX = 0, cropY = 0;
        int centeredX = widthAfterScale > targetWidth ? (widthAfterScale - targetWidth) / 2 : 0;
        // When the height overflows, only the vertical axis is centred and cropX stays 0.
        if (heightAfterScale > targetHeight) {
            cropY = ((heightAfterScale - targetHeight) / 2);
        } else {
            cropX = centeredX;
        }

        return cropBitmap(scaledBmp, cropX, cropY, targetWidth, targetHeight);
    }

    private static Bitmap cropBitmap(Bitmap bmp, int x, int y, int width,
                                     int height) throws Exception {
        // Shrinks the crop so it stays inside the bitmap, for example when rounding leaves the
        // scaled side one pixel short of the target.
        if (x + width > bmp.getWidth()) {
            width = bmp.getWidth() - x;
        }
        if (y + height > bmp.getHeight()) {
            height = bmp.getHeight() - y;
        }

        try {
            return Bitmap.createBitmap(bmp, x, y, width, height);
        } catch (OutOfMemoryError e) {
            LogUtils.e(TAG, "", e);
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
