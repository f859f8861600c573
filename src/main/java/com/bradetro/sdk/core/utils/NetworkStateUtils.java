/*
 * Sorts the active connection reported by ConnectivityManager into one of three codes.
 */
package com.bradetro.sdk.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The connection now: 1 Wi-Fi, 2 other, 3 none. */
public final class NetworkStateUtils {

    private NetworkStateUtils() {
    }

    public static int getNetworkType(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // A missing or unconnected network counts as none. So does any exception, such as a
            // null service from getSystemService.
            if (info == null || !info.isConnected()) return 3;
            return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        } catch (Exception e) {
            return 3;
        }
    }
}
