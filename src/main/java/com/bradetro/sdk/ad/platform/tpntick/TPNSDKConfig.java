/*
 * Describes the platform to the base provider: a decoded platform name, a dynamic config entry, a
 * version name derived from it and the adapter classes it supplies. @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.bradetro.sdk.ad.platform.tpntick;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.ADPlatformInfoProvider;
import com.bradetro.sdk.codecs.config.DynamicConfig;
import com.bradetro.sdk.crypto.StringDecoder;

@Keep
public class TPNSDKConfig extends ADPlatformInfoProvider {

    @Override
    public String getPlatformName() {

        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public DynamicConfig getDynamicConfig() {
        // A new anonymous config is built on each call; its name delegates to getPlatformName so
        // the two always match.
        return new DynamicConfig() {
            @Override
            public String getName() {
                return TPNSDKConfig.this.getPlatformName();
            }

            @Override
            public String getKey() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String getValue() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public int getVersionCode() {
                return 2017;
            }

            @Override
            public String getExtra() {
                return "";
            }
        };
    }

    @Override
    public String getVersionName() {
        // The version name is the fixed version code turned into text, so it is "2017".
        return getDynamicConfig().getVersionCode() + "";
    }

    @Override
    public Class<?>[] getClasses() {
        // Lists the five adapters for video, interstitial, banner, splash and native formats.
        return new Class<?>[]{TpnVideoAd.class, InterstitialAdapter.class, BannerAdapter.class, TpnTickSplashAd.class, TpnNativeAd.class};
    }
}
