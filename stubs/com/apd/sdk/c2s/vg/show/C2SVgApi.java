// Plain stand-in for the "vg" platform's ad SDK (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.c2s.vg.show;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Initialization succeeds (on the main looper). */
public final class C2SVgApi {
    private C2SVgApi() {
    }

    public interface OnInitListener {
        void onSuccess();
    }

    public static final class AppInfo {
        final String appId;
        final String appKey;
        final int channel;

        public AppInfo(String appId, String appKey, int channel) {
            this.appId = appId;
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    public static void init(Context context, String appOid, AppInfo info, OnInitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
