/*
 * The callback that init uses to report whether it succeeded.
 */
package com.bradetro.sdk.core.utils;

import androidx.annotation.Keep;

import com.bradetro.sdk.core.others.APAdError;

/** Hears the outcome of APSDK.init. */
@Keep
public interface APSDKListener {
    void onSDKInitializeSuccess();

    /**
     * The error holds the failing code and its message.
     */
    void onSDKInitializeFail(APAdError error);
}
