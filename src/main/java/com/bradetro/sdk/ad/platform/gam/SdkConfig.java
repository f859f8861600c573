package com.bradetro.sdk.ad.platform.gam;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.ADPlatformInfoProvider;
import com.bradetro.sdk.internal.config.DynamicConfig;
import com.bradetro.sdk.internal.config.DynamicConfigBase;
import com.bradetro.sdk.crypto.StringDecoder;

@Keep
public class SdkConfig extends ADPlatformInfoProvider {
    @Override
    public Class<?>[] getClasses() {
        return new Class[]{VideoAd.class, Interstitial.class, BannerAd.class, SplashAD.class, NativeAD.class};
    }

    @Override
    public DynamicConfig getDynamicConfig() {
        return new DynamicConfigBase() {
            @Override
            public final String platformName() {
                return SdkConfig.this.getPlatformName();
            }

            @Override
            public final String configKey() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public final int configVersion() {
                return 1;
            }
        };
    }

    @Override
    public String getPlatformName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getVersionName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
