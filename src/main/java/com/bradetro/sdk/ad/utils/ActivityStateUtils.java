package com.bradetro.sdk.ad.utils;

import android.app.Activity;

/**
 * Whether an activity can still show windows.
 */
public final class ActivityStateUtils {
    private ActivityStateUtils() {
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
