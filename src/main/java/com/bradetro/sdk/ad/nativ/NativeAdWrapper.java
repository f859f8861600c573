/*
 * Wraps a NativeAdData and decides whether its content is complete enough to use. The private
 * getters mirror the wrapped fields.
 */
package com.bradetro.sdk.ad.nativ;

import android.text.TextUtils;

public final class NativeAdWrapper {
    private NativeAdData data;
    /**
     * data is not checked, so a wrapper built with null throws NullPointerException from isValid.
     */
    public NativeAdWrapper(NativeAdData data) {
        this.data = data;
    }

    private CharSequence getTitle() {
        return data.title;
    }

    private CharSequence getDescription() {
        return data.description;
    }

    private CharSequence getIconUrl() {
        return data.iconUrl;
    }

    private CharSequence getImageUrl() {
        return data.imageUrl;
    }

    private float getRating() {
        return data.rating;
    }

    private long getDuration() {
        return data.duration;
    }

    public final boolean isValid() {
        // True only if title, description, iconUrl and imageUrl are all non-null and non-empty,
        // and rating and duration are both above zero. For example, duration 0 gives false even
        // when every string is set.
        return !TextUtils.isEmpty(data.title) && !TextUtils.isEmpty(data.description) && !TextUtils.isEmpty(data.iconUrl) && !TextUtils.isEmpty(data.imageUrl) && data.rating > 0 && data.duration > 0;
    }
}
