/*
 * Describes this ad network to the SDK: which wrapper classes it supplies, its platform name and
 * version, and a DynamicConfig entry. prefixApped lets the wrappers build full class names from
 * the shared decoded package prefix. getVersionName is derived from getDynamicConfig, so both
 * always report the same version.
 */
package com.bradetro.sdk.ad.platform.c2s.kwai;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.ADPlatformInfoProvider;
import com.bradetro.sdk.codecs.config.DynamicConfig;
import com.bradetro.sdk.crypto.StringDecoder;

/**
 * Keep stops the androidx-aware shrinker from removing or renaming this class.
 */
@Keep
public class SdkConfig extends ADPlatformInfoProvider {
    public static final String PKG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PLATFORM_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Plain concatenation: PKG_PREFIX followed by str, with no separator added.
     */
    public static final String prefixApped(String str) {
        return PKG_PREFIX + str;
    }

    @Override
    public Class<?>[] getClasses() {
        // Returns the eight wrapper classes this platform provides, as a new array on each call.
        return new Class[]{KwaiNativeAdWrap.class, KwaiVideoAd.class, KwaiInterstitialAd.class, KwaiBannerAd.class, KwaiReflectSplashAd.class, KwaiInterstitialAdWrap.class, KwaiCountdownSplashAd.class, KwaiBannerAdWrap.class};
    }

    @Override
    public DynamicConfig getDynamicConfig() {
        // A new anonymous instance is built on every call. Its key comes from
        // KwaiSdkInitializer.sdkInitClassName and its name from getPlatformName.
        return new DynamicConfig() {
            @Override
            public final String getName() {
                return SdkConfig.this.getPlatformName();
            }

            @Override
            public final String getKey() {
                return KwaiSdkInitializer.sdkInitClassName;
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
        return PLATFORM_NAME;
    }

    @Override
    public String getVersionName() {
        // Concatenating with the empty string turns the version code 1 into "1".
        return "" + getDynamicConfig().getVersionCode();
    }
}
