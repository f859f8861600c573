// Plain stand-in for the Bees ad SDK (ad network, not rebuilt): only the members this project calls.
package com.beesads.sdk.listener;

import com.beesads.sdk.error.SdkError;

public interface OnSdkInitializationListener {
    void onInitializeSuccess();

    void onInitializeFailed(SdkError error);
}
