/*
 * Starts the Mobile Ads SDK and calls the given InitCallback when initialization completes. Every
 * wrapper's initSdk delegates here.
 */
package com.bradetro.sdk.ad.platform.gam;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bradetro.sdk.ad.base.InitCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class SdkIniter {
    public static void initialize(Context context, final InitCallback initCallback) {
        MobileAds.initialize(context, new GAMInitListener() {
            @Override
            public final void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                super.onInitializationComplete(initializationStatus);
                // onSuccess runs whenever completion arrives. The adapter statuses in
                // initializationStatus are not checked, and there is no failure path.
                initCallback.onSuccess();
            }
        });
    }

    @Keep
    public static class GAMInitListener implements OnInitializationCompleteListener {
        @Override
        public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
        }
    }
}
