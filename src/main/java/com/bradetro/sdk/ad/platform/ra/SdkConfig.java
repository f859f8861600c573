package com.bradetro.sdk.ad.platform.ra;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.ADPlatformInfoProvider;
import com.bradetro.sdk.internal.config.DynamicConfig;
import com.bradetro.sdk.crypto.StringDecoder;

@Keep
public class SdkConfig extends ADPlatformInfoProvider {
    @Override
    public String getVersionName() {
        return getDynamicConfig().versionCode() + "";
    }

    @Override
    public String getPlatformName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public DynamicConfig getDynamicConfig() {
        return new DynamicConfig() {
            @Override
            public int versionCode() {
                return 2023121401;
            }

            @Override
            public String primaryValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String secondaryValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String tertiaryValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String platformName() {
                return getPlatformName();
            }
        };
    }

    @Override
    public Class<?>[] getClasses() {
        return new Class[]{RewardedVideoAdapter.class, InterstitialAd2.class};
    }
}
