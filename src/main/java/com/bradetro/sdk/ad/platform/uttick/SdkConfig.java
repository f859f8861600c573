/*
 * Describes this ad platform to its host. getClasses lists the three adapter classes it provides.
 * getDynamicConfig builds a new anonymous config on each call, with version code 444 and a name
 * taken from getPlatformName. getVersionName derives its text from that same config, so it yields
 * "444".
 */
package com.bradetro.sdk.ad.platform.uttick;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.ADPlatformInfoProvider;
import com.bradetro.sdk.codecs.config.DynamicConfig;
import com.bradetro.sdk.crypto.StringDecoder;

@Keep
public class SdkConfig extends ADPlatformInfoProvider {
    @Override
    public DynamicConfig getDynamicConfig() {
        return new DynamicConfig() {
            // Each getter in this config is final and returns a fixed value, apart from getName,
            // which reads the enclosing provider.
            @Override
            public final int getVersionCode() {
                return 444;
            }

            @Override
            public final String getKey() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public final String getValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public final String getName() {
                return SdkConfig.this.getPlatformName();
            }

            @Override
            public final String getExtra() {
                return null;
            }
        };
    }

    @Override
    public String getPlatformName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getVersionName() {
        // Builds a whole new DynamicConfig only to read its version code; 444 becomes the string
        // "444".
        return "" + getDynamicConfig().getVersionCode();
    }

    @Override
    public Class<?>[] getClasses() {
        return new Class[]{UnityAdsVideoWrapper.class, UnityVideoAd.class, UttickBannerAd.class};
    }
}
