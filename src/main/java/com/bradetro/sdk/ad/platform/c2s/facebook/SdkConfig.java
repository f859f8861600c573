/*
 * Describes this ad platform to the host: the adapter classes it offers, its name, and a dynamic
 * config keyed by the initializer's SDK class name. prefixApped builds the full class names that
 * the adapters load through reflection.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.ADPlatformInfoProvider;
import com.bradetro.sdk.codecs.config.DynamicConfig;
import com.bradetro.sdk.crypto.StringDecoder;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
public class SdkConfig extends ADPlatformInfoProvider {

    private static final String PLATFORM_NAME;

    public static final String PKG_PREFIX;

    static {
        PKG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
        PLATFORM_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * This is plain concatenation: for a prefix P and a suffix S the result is P followed directly
     * by S, with no separator added.
     */
    public static final String prefixApped(final String s) {
        return SdkConfig.PKG_PREFIX + s;
    }

    @Override
    public Class<?>[] getClasses() {
        // A new array of the eight adapter classes is built on each call.
        return new Class[] { NativeAdWrapper.class, FacebookVideoAd.class, FbInterstitialAd.class, FbBannerAd.class, FacebookSplashAd.class, InterstitialAdWrapper.class, SplashAdWrapper.class, BannerAdWrapper.class };
    }

    @Override
    public DynamicConfig getDynamicConfig() {
        return new DynamicConfig() {
            @Override
            public final String getName() {
                return SdkConfig.this.getPlatformName();
            }

            @Override
            public final String getKey() {
                return FacebookSdkInitializer.sdkClassName;
            }

            @Override
            public final String getValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public final int getVersionCode() {
                return 1;
            }

            @Override
            public final String getExtra() {
                return "";
            }
        };
    }

    @Override
    public String getPlatformName() {
        return SdkConfig.PLATFORM_NAME;
    }

    @Override
    public String getVersionName() {
        // The version name is the decimal string of the dynamic config's version code, so with the
        // code fixed at 1 it is "1", and a new DynamicConfig is built on each call.
        return this.getDynamicConfig().getVersionCode() + "";
    }
}
