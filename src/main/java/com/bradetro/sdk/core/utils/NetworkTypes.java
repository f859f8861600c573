package com.bradetro.sdk.core.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The mobile network's type as the telephony service gives it; 0 when unknown. */
public final class NetworkTypes {

    private NetworkTypes() {
    }

    public static int getNetworkType(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
        } catch (Exception e) {
            return 0;
        }
    }
}
