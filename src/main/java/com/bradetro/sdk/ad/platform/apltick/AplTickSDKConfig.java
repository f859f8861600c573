/*
 * Describes the platform to the SDK. getClasses lists the adapter classes to register, and
 * getDynamicConfig reports the platform name, a fixed version code and decoded key and extra
 * strings. The version name is derived from that version code, and the platform name is shared
 * with the dynamic config.
 */
package com.bradetro.sdk.ad.platform.apltick;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.ADPlatformInfoProvider;
import com.bradetro.sdk.codecs.config.DynamicConfig;
import com.bradetro.sdk.crypto.StringDecoder;

@Keep
public class AplTickSDKConfig extends ADPlatformInfoProvider {
    /**
     * Class names resolved reflectively at runtime rather than referenced directly.
     */
    public static final String APL_NATIVE_AD_CLASS = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );
    public static final String APL_NATIVE_AD_LISTENER_CLASS = StringDecoder.decode(
            new byte[]{}, new byte[]{}
    );


    @Override
    public Class<?>[] getClasses() {
        // Eight adapter classes, covering native, interstitial, splash, banner and video formats.
        return new Class[]{
                AplTickNativeAd.class,
                AplTickInterstitial.class,
                AplTickSplash.class,
                ApltickNativeBannerWrap.class,
                AplTickVideo.class,
                ApltickInterstitialWrap.class,
                ApltickBannerWrap.class,
                AplTickSplashAd.class
        };
    }

    @Override
    public DynamicConfig getDynamicConfig() {
        // Each call returns a new anonymous instance.
        return new DynamicConfig() {

            @Override
            public final String getName() {
                return AplTickSDKConfig.this.getPlatformName();
            }

            @Override
            public final int getVersionCode() {
                return 2017;
            }

            @Override
            public final String getKey() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public final String getValue() {
                // The value is always empty, unlike the decoded key and extra.
                return "";
            }

            @Override
            public final String getExtra() {
                return StringDecoder.decode(
                    new byte[]{}, new byte[]{}
                );
            }
        };
    }

    @Override
    public String getPlatformName() {
        return StringDecoder.decode(
            new byte[]{}, new byte[]{}
        );
    }

    @Override
    public String getVersionName() {
        // For example, a version code of 2017 gives the version name "2017".
        return getDynamicConfig().getVersionCode() + "";
    }
}
