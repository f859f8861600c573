/*
 * Holds the image, video and icon URLs, title, description, package name and duration of an ad's
 * media. Most string getters turn null or empty values into "", so callers can use the result
 * directly. getPkgName and getDuration return the raw stored values. The fields are public, so
 * they can also be set without the setters.
 */
package com.bradetro.sdk.internal.media;

import android.text.TextUtils;

/**
 * 图片，视频信息
 */
public final class MediaInfo {
    public String imageUrl;
    public String videoUrl;
    public String pkgName;
    public String title; // 标题
    public String iconUrl; // icon url
    public String desc; // 描述
    public long duration;

    /**
     * pkgName is not a parameter here, so it stays null until set separately.
     */
    private MediaInfo(String image_url, String video_url, String title, String iconUrl, String desc, long duration) {
        imageUrl = image_url;
        videoUrl = video_url;
        this.title = title;
        this.iconUrl = iconUrl;
        this.desc = desc;
        this.duration = duration;
    }

    private void setImageUrl(String image_url) {
        imageUrl = image_url;
    }

    private void setVideoUrl(String video_url) {
        videoUrl = video_url;
    }

    private String getImageUrl() {
        // TextUtils.isEmpty is true for both null and "", so either yields "".
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        return imageUrl;
    }

    private String getVideoUrl() {
        if (TextUtils.isEmpty(videoUrl)) {
            return "";
        }
        return videoUrl;
    }

    public MediaInfo() {}

    /**
     * One of only two public getters, and it returns "" for a missing icon URL.
     */
    public final String getIconUrl() {
        if (TextUtils.isEmpty(iconUrl)) {
            return "";
        }
        return iconUrl;
    }

    private String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }

    public final String getDesc() {
        if (TextUtils.isEmpty(desc)) {
            return "";
        }
        return desc;
    }

    private long getDuration() {
        return duration;
    }

    /**
     * Unlike the other string getters, this has no empty-value handling and may return null.
     */
    private String getPkgName() {
        return pkgName;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setIconUrl(String icon_url) {
        iconUrl = icon_url;
    }

    private void setDesc(String desc) {
        this.desc = desc;
    }

    private void setDuration(long duration) {
        this.duration = duration;
    }

    private void setPkgName(String pkg_name) {
        pkgName = pkg_name;
    }
}
