/*
 * Starts BeesSdk and reports the outcome to an InitCallback; all four ad wrappers in this package
 * call initBeesSdk from their initSdk.
 */
package com.bradetro.sdk.ad.platform.bees;

import android.content.Context;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.crypto.StringDecoder;
import com.beesads.sdk.BeesSdk;
import com.beesads.sdk.error.SdkError;
import com.beesads.sdk.listener.OnSdkInitializationListener;

public final class SdkIniter {

    /**
     * A listener with empty bodies, kept through code shrinking, which initBeesSdk subclasses
     * anonymously.
     */
    @Keep
    public static class GAMInitListener implements OnSdkInitializationListener {
        @Override
        public void onInitializeSuccess() {
        }

        @Override
        public void onInitializeFailed(SdkError sdkError) {
        }
    }

    public static void initBeesSdk(Context context, String s, final InitCallback callback) {
        // The string passed to getInstance is the first argument of initSdk, and callback must not
        // be null because both outcomes call it.
        BeesSdk.getInstance(context, s).initialize(new GAMInitListener() {

            @Override
            public final void onInitializeSuccess() {
                super.onInitializeSuccess();
                callback.onSuccess();
            }

            @Override
            public final void onInitializeFailed(final SdkError error) {
                super.onInitializeFailed(error);
                // A null SdkError is replaced by a decoded fallback message, so onFailed receives
                // a string either way.
                callback.onFailed(error == null ? StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                        ) : error.toString());
            }
        });
    }
}
