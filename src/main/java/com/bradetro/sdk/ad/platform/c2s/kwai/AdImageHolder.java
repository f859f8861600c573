package com.bradetro.sdk.ad.platform.c2s.kwai;

import android.graphics.Bitmap;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.BitmapLoader;

import java.util.Map;

/**
 * 加载 NativeAd 的图片资源 (iconUrl / imageUrl)，
 * 用于自渲染场景（Banner / Interstitial）。
 *
 * <p>使用方式：
 * <pre>
 *   AdImageHolder holder = new AdImageHolder();
 *   holder.loadImages(iconUrl, imageUrl, new AdImageHolder.ImageLoadListener() {
 *       public void onImagesLoaded(Bitmap icon, Bitmap image) { ... }
 *   });
 * </pre>
 */
public final class AdImageHolder {

    Bitmap primaryBitmap;
    Bitmap secondaryBitmap;

    /**
     * 加载图片，完成后通过回调返回结果。
     *
     * @param primaryUrl   主图 / icon URL
     * @param secondaryUrl 辅图 / screenshot URL
     * @param loadListener 加载完成回调
     */
    public void loadImages(final String primaryUrl,
                           final String secondaryUrl,
                           final ImageLoadListener loadListener) {
        BitmapLoader.loadBitmaps(APCore.getContext(),
                new BitmapLoader.BitmapLoadCallback() {
                    @Override
                    public void onBitmapsLoaded(Map<String, Bitmap> result) {
                        if (result != null && !result.isEmpty()) {
                            if (primaryUrl != null) {
                                primaryBitmap = result.get(primaryUrl);
                            }
                            if (secondaryUrl != null) {
                                secondaryBitmap = result.get(secondaryUrl);
                            }
                        }
                        // 无论成功还是失败都回调，具体是否成功由调用方判断 bitmap 是否为 null
                        loadListener.onImagesLoaded(primaryBitmap, secondaryBitmap);
                    }
                },
                primaryUrl,
                secondaryUrl);
    }

    /** 释放图片资源 */
    public void recycle() {
        try {
            if (primaryBitmap != null && !primaryBitmap.isRecycled()) {
                primaryBitmap.recycle();
            }
            if (secondaryBitmap != null && !secondaryBitmap.isRecycled()) {
                secondaryBitmap.recycle();
            }
        } catch (Throwable ignored) {
        }
    }

    /** 图片加载完成回调 */
    public interface ImageLoadListener {
        /**
         * @param icon       主图 Bitmap，可能为 null
         * @param screenshot 辅图 Bitmap，可能为 null
         */
        void onImagesLoaded(Bitmap icon, Bitmap screenshot);
    }
}
