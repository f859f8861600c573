/*
 * Describes this ad platform to the host SDK: its name, a version taken from the dynamic config's
 * version code, a DynamicConfig of decoded key, value and extra strings, and the adapter classes
 * it supplies. @Keep stops Android code shrinking from removing or renaming the class.
 */
package com.bradetro.sdk.ad.platform.ra;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.ADPlatformInfoProvider;
import com.bradetro.sdk.codecs.config.DynamicConfig;
import com.bradetro.sdk.crypto.StringDecoder;

@Keep
public class SdkConfig extends ADPlatformInfoProvider {
    @Override
    public String getVersionName() {
        // A fresh DynamicConfig is built on each call, and its integer version code is converted
        // to decimal text.
        return getDynamicConfig().getVersionCode() + "";
    }

    @Override
    public String getPlatformName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public DynamicConfig getDynamicConfig() {
        // Each call creates a new anonymous config; its getName returns the outer getPlatformName
        // value.
        return new DynamicConfig() {
            @Override
            public int getVersionCode() {
                return 2023121401;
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

            @Override
            public String getName() {
                return getPlatformName();
            }
        };
    }

    @Override
    public Class<?>[] getClasses() {
        // Lists RewardedVideoAdapter and InterstitialAd2 as the ad classes this platform provides.
        return new Class[]{RewardedVideoAdapter.class, InterstitialAd2.class};
    }
}
