/*
 * Describes this ad platform to the SDK. It names the two wrapper classes it supplies and reports
 * a platform name and version taken from a DynamicConfig. getVersionName builds a fresh
 * DynamicConfig and converts its version code to text, giving "752".
 */
package com.bradetro.sdk.ad.platform.c2s.bridge;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.ADPlatformInfoProvider;
import com.bradetro.sdk.codecs.config.DynamicConfig;
import com.bradetro.sdk.crypto.StringDecoder;

@Keep
public class SdkConfig extends ADPlatformInfoProvider {
    @Override
    public Class<?>[] getClasses() {
        return new Class[]{
        VideoWrapper.class,
        InterstitialWrapper.class
        };
    }

    @Override
    public String getPlatformName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getVersionName() {
        return getDynamicConfig().getVersionCode() + "";
    }

    @Override
    public DynamicConfig getDynamicConfig() {
        // Each call returns a new anonymous instance. Its name delegates back to getPlatformName,
        // and its key and value come from decoded strings.
        return new DynamicConfig() {
            @Override
            public String getName() {
                return getPlatformName();
            }

            @Override
            public int getVersionCode() {
                return 752;
            }

            @Override
            public String getKey() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String getExtra() {
                // No extra data is supplied for this platform.
                return null;
            }

            @Override
            public String getValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        };
        }
    }
