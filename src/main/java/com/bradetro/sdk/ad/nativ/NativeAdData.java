/*
 * Holds one native ad's content as plain mutable fields: text, image URLs and bitmaps, rating,
 * video duration and flag, call-to-action text and an AdInfo payload. Values arrive through the
 * public constructor, while extraData stays null until it is assigned. NativeAdWrapper in the same
 * package reads these fields to decide whether the ad is complete.
 */
package com.bradetro.sdk.ad.nativ;

import android.graphics.Bitmap;

import com.bradetro.sdk.ad.response.AdInfo;

/**
 * 信息流广告
 */
public final class NativeAdData {
    /**
     * 广告标题
     */
    public String title;
    /**
     * 广告描述
     */
    public String description;
    /**
     * 广告icon图标url
     */
    public String iconUrl;
    /**
     * 广告大图URL
     */
    String imageUrl;
    /**
     * 广告图标图片
     */
    public Bitmap icon;
    /**
     * 广告大图图片
     */
    public Bitmap image;
    /**
     * 评分
     */
    public float rating;
    /**
     * 视频时长
     */
    public long duration;
    /**
     * 是否是视频广告
     */
    public boolean videoEnabled;
    /**
     * 行动按钮文案
     */
    public String ctaText;
    /**
     * 广告数据
     */
    public AdInfo extraData;
    /**
     * 对广告的补充说明
     */
    private String extraText;

    /**
     * This private constructor leaves iconUrl, imageUrl, extraData and extraText null, so an
     * instance built this way always fails NativeAdWrapper.isValid.
     */
    private NativeAdData(String title,
                         String description,
                         Bitmap icon,
                         Bitmap image,
                         float rating,
                         long duration,
                         boolean videoEnabled,
                         String ctaText) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.image = image;
        this.rating = rating;
        this.duration = duration;
        this.videoEnabled = videoEnabled;
        this.ctaText = ctaText;
    }

    /**
     * Sets every field except extraData and extraText, which stay null. Nothing is validated here:
     * empty strings or a zero rating or duration are stored as given, and only
     * NativeAdWrapper.isValid checks them later.
     */
    public NativeAdData(String title,
                        String description,
                        String iconUrl,
                        String imageUrl,
                        Bitmap icon,
                        Bitmap image,
                        float rating,
                        long duration,
                        boolean videoEnabled,
                        String ctaText) {
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.icon = icon;
        this.image = image;
        this.rating = rating;
        this.duration = duration;
        this.videoEnabled = videoEnabled;
        this.ctaText = ctaText;
    }

    /**
     * The accessors from here on are all private, so outside code reads the public fields
     * directly. imageUrl can be read only within this package, and extraText only through this
     * class's private methods.
     */
    private AdInfo getExtraData() {
        return extraData;
    }

    private void setExtraData(AdInfo extraData) {
        this.extraData = extraData;
    }

    private String getExtraText() {
        return extraText;
    }

    private void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    private String getCtaText() {
        return ctaText;
    }

    private String getTitle() {
        return title;
    }

    private String getDescription() {
        return description;
    }

    private String getIconUrl() {
        return iconUrl;
    }

    private String getImageUrl() {
        return imageUrl;
    }

    private Bitmap getIcon() {
        return icon;
    }

    private Bitmap getImage() {
        return image;
    }

    private float getRating() {
        return rating;
    }

    private long getDuration() {
        return duration;
    }

    private boolean isVideoEnabled() {
        return videoEnabled;
    }
}
