/*
 * Describes this platform to ADPlatformInfoProvider: the wrapper classes it supplies, its version
 * name, its platform name and a DynamicConfig. The DynamicConfig reuses getPlatformName for its
 * name, returns decoded strings for value and key, null for extra and 1 as version code.
 */
package com.bradetro.sdk.ad.platform.bees;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.ADPlatformInfoProvider;
import com.bradetro.sdk.codecs.config.DynamicConfig;
import com.bradetro.sdk.crypto.StringDecoder;

@Keep
public class SdkConfig extends ADPlatformInfoProvider {
    @Override
    public Class<?>[] getClasses() {
        // Lists the four ad wrappers of this package: rewarded video, interstitial, banner and
        // splash.
        return new Class<?>[]{
                VideoAd.class,
                Interstitial.class,
                BannerAd.class,
                SplashAD.class
        };
    }

    @Override
    public String getVersionName() {
        return StringDecoder.decode(
                new byte[0],
                new byte[0]
        );
    }

    @Override
    public DynamicConfig getDynamicConfig() {
        return new DynamicConfig() {

            @Override
            public final String getName() {
                // Delegates to the outer getPlatformName, so the config name and the platform name
                // always match.
                return getPlatformName();
            }

            @Override
            public final String getValue() {
                return StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
            }

            @Override
            public final String getKey() {
                return StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
            }

            @Override
            public final String getExtra() {
                return null;
            }

            @Override
            public final int getVersionCode() {
                return 1;
            }
        };
    }

    @Override
    public String getPlatformName() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }
}
