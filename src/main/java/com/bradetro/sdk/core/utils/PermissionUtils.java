/*
 * Queries runtime permission state for the current process. getDeniedPermissions and hasPermission
 * compare Context.checkPermission with the process's own pid and uid against 0, which is
 * PackageManager.PERMISSION_GRANTED, and shouldShowRationale delegates to the Activity. Each
 * method catches Exception, logs a warning, and returns a fallback instead of throwing.
 */
package com.bradetro.sdk.core.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.bradetro.sdk.crypto.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keeps the order of the input. For example, with ("A", "B") where only B is granted, it
     * returns ["A"], and no arguments give an empty array. On an exception it returns the caller's
     * own array, treating every permission as denied.
     */
    public static String[] getDeniedPermissions(Context context, String... permissions) {
        try {
            List<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != 0) {
                    deniedPermissions.add(permission);
                }
            }
            return deniedPermissions.toArray(new String[deniedPermissions.size()]);
        } catch (Exception e) {
            LogUtils.w(LOG_TAG, "", e);
            return permissions;
        }
    }

    /**
     * Returns false when the check throws, so a failure reads as not granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            return context.checkPermission(permission, Process.myPid(), Process.myUid()) == 0;
        } catch (Exception e) {
            LogUtils.w(LOG_TAG, "", e);
            return false;
        }
    }

    /**
     * Returns false when the call throws, so callers skip the rationale on failure.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        try {
            return activity.shouldShowRequestPermissionRationale(permission);
        } catch (Exception e) {
            LogUtils.w(LOG_TAG, "", e);
            return false;
        }
    }
}
