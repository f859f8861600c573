/*
 * Reads an ad's app and media fields from a JSON object, each under a decoded key; the two getters
 * return the fields unchanged.
 */
package com.bradetro.sdk.ad.response;

import static com.bradetro.sdk.crypto.StringDecoder.decode;

import org.json.JSONObject;

/**
 * The advertised app and its media: title, description, icon, image and video, package and app name.
 */
public final class AdInfo {
    public String title;
    public String desc;
    public String iconUrl;
    public String imageUrl;
    public String videoUrl;
    public int duration;
    public String pkgName;
    public String appName;

    /**
     * A null object leaves every string null and duration 0. Otherwise org.json's optString gives
     * an empty string and optInt gives 0 for a missing key, so readers must treat both null and
     * empty as absent.
     */
    public AdInfo(JSONObject json) {
        if (json == null) {
            return;
        }
        title = json.optString(decode(new byte[]{}, new byte[]{}));
        desc = json.optString(decode(new byte[]{}, new byte[]{}));
        iconUrl = json.optString(decode(new byte[]{}, new byte[]{}));
        imageUrl = json.optString(decode(new byte[]{}, new byte[]{}));
        videoUrl = json.optString(decode(new byte[]{}, new byte[]{}));
        duration = json.optInt(decode(new byte[]{}, new byte[]{}));
        pkgName = json.optString(decode(new byte[]{}, new byte[]{}));
        appName = json.optString(decode(new byte[]{}, new byte[]{}));
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
