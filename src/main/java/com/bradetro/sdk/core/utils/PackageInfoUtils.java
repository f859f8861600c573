/*
 * Asks PackageManager about a package by name and hides lookup failures behind empty or null
 * results. getAppIconBitmap uses getAppIcon for the Context's own package. When that icon is not
 * already a bitmap, it draws the icon into a new bitmap.
 */
package com.bradetro.sdk.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** An installed package's version name, label and icon; empty or null when it is not installed. */
public final class PackageInfoUtils {

    private PackageInfoUtils() {
    }

    public static String getVersionName(Context context, String packageName) {
        try {
            // versionName can itself be null when the package does not declare one.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            return "";
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap getAppIconBitmap(Context context) {
        Drawable icon = getAppIcon(context, context.getPackageName());
        if (icon == null) return null;
        // A BitmapDrawable already holds a bitmap, which is returned as it is rather than redrawn.
        if (icon instanceof BitmapDrawable) return ((BitmapDrawable) icon).getBitmap();
        // Some drawables report -1 when they have no intrinsic size. Math.max keeps each side at
        // least 1, so -1 x 48 becomes 1 x 48.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before draw, or the drawable paints into an empty rectangle.
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }
}
