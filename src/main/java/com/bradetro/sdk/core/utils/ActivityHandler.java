/*
 * Finds activities in two ways. One reads the activity thread's records by reflection to get a
 * resumed activity. The other walks a view's context wrappers to the activity that holds the view.
 */
package com.bradetro.sdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Map;

/** Finds activities: the one resumed now (from the app's activity thread) or the one holding a view. */
public final class ActivityHandler {

    private ActivityHandler() {
    }

    /**
     * The first record whose paused flag is false is returned, in the map's order. Any reflection
     * failure, or no resumed activity, gives null.
     */
    public static Activity getCurrentResumedActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            // The field is private, so it has to be opened before it can be read.
            activitiesField.setAccessible(true);
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field paused = record.getClass().getDeclaredField("paused");
                paused.setAccessible(true);
                if (!paused.getBoolean(record)) {
                    Field activity = record.getClass().getDeclaredField("activity");
                    activity.setAccessible(true);
                    return (Activity) activity.get(record);
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public static Activity getActivityFromView(View view) {
        Context context = view == null ? null : view.getContext();
        // Each wrapper is unwrapped until an Activity appears. A view under a non-activity
        // context, or a null view, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
