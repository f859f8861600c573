// Plain stand-in for the AppLovin MAX SDK (ad network, not rebuilt): only the members this project calls.
package com.applovin.sdk;

/** What initialization answers with: the configuration it was given. */
public class AppLovinSdkConfiguration {
    private final AppLovinSdkInitializationConfiguration config;

    AppLovinSdkConfiguration(AppLovinSdkInitializationConfiguration config) {
        this.config = config;
    }

    @Override
    public String toString() {
        return "AppLovinSdkConfiguration{" + config + "}";
    }
}
