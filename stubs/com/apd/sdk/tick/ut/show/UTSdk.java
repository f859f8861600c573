// Plain stand-in for the repackaged Unity Ads API of the "uttick" platform (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.tick.ut.show;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apd.sdk.tick.ut.show.ads.IUnityAdsInitializationListener;

/** Initialization succeeds (on the main looper). */
public final class UTSdk {
    private UTSdk() {
    }

    public static void init(Context context, String gameId, String testGameId, String appId, int timeout,
                            String serverKey, String version, String appName,
                            IUnityAdsInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitializationComplete();
            }
        });
    }
}
