/*
 * Describes the Pangle platform to the ad base layer. It gives a version name, a platform name, a
 * DynamicConfig with version code 4403 whose name matches getPlatformName, and the five ad adapter
 * classes for this platform.
 */
package com.bradetro.sdk.ad.platform.pangle;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.ADPlatformInfoProvider;
import com.bradetro.sdk.codecs.config.DynamicConfig;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.StringUtils;

@Keep
public class SdkConfig extends ADPlatformInfoProvider {
    @Override
    public String getVersionName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getPlatformName() {
        // The StringDecoder result is itself Base64 text, which StringUtils decodes a second time.
        return StringUtils.base64Decode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public DynamicConfig getDynamicConfig() {
        // A new anonymous DynamicConfig is built on each call, and its key, value and extra each
        // come from StringDecoder.
        return new DynamicConfig() {
            @Override
            public int getVersionCode() {
                return 4403;
            }

            @Override
            public String getName() {
                // Delegates so that the config and the provider always report the same platform
                // name.
                return SdkConfig.this.getPlatformName();
            }

            @Override
            public String getKey() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String getValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String getExtra() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        };
    }

    @Override
    public Class<?>[] getClasses() {
        // A new array on each call, so callers can change it without affecting later results.
        return new Class<?>[] {
                PangleSplashAd.class,
                RewardVideoAd2.class,
                PangleNativeAd.class,
                PangleInterstitialAd.class,
                PangleBannerAd.class
        };
    }
}
