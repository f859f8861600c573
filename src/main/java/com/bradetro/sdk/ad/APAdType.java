package com.bradetro.sdk.ad;

import java.util.Locale;

/**
 * The SDK's ad types; REWARD, PRIMARY, FALLBACK and ALL are the groups that AdCacheManager checks sources against.
 */
public enum APAdType {
    BANNER, INTERSTITIAL, SPLASH, NATIVE, VIDEO, REWARD, PRIMARY, FALLBACK, ALL;

    public final String typeName = name().toLowerCase(Locale.ROOT);
}
