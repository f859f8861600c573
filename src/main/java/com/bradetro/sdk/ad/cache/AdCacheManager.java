/*
 * Keeps an in-memory two-level map of flags: an outer key maps to entry keys whose Boolean marks
 * each entry as not yet enabled (false) or enabled (true). fetchAndCache posts one request and, on
 * a 200 code, requestAndCache posts a second one whose CacheSuccessCallback adds the entry as
 * false; enableEntry later flips an existing entry to true, and isCachedEnabled reports true only
 * for such entries. isAdAllowed and isCachedEnabled both return false while the suppress window,
 * timed from the value recordTimestamp stores in shared preferences, is active. The kill monitor
 * empties the whole map when the app is killed.
 */
package com.bradetro.sdk.ad.cache;

import android.text.TextUtils;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.AppLifecycleTracker;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.MapUtils;
import com.bradetro.sdk.core.utils.SharedPrefsHelper;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.network.RequestCallback;
import com.bradetro.sdk.strings.StringConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AdCacheManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Per ad-type lists of accepted source codes: isAdAllowed checks the "Types" list and, when
     * the config's type matches the decoded name, the matching "Extras" list instead.
     */
    private static final List<String> primaryTypes;
    private static final List<String> primaryExtras;
    private static final List<String> fallbackTypes;
    private static final List<String> fallbackExtras;
    private static final List<String> rewardTypes;
    private static final List<String> rewardExtras;
    private static final List<String> allTypes;
    /**
     * Outer key to inner map of entry key to flag; mutated directly by CacheSuccessCallback
     * through getCache as well as by the methods here.
     */
    private static final Map<String, Map<String, Boolean>> cache;

    static {
        String[] fallbackArr = new String[1];
        String[] fallbackExtraArr = new String[1];
        String[] rewardArr = new String[1];
        String[] allArr = new String[3];
        
        String primaryType = StringConstants.formatX;
        String rewardType = StringConstants.formatT;
        String fallbackType = StringConstants.formatY;
        
        // Resulting contents: primary [X, T], primary extras [Y, A, T], fallback [X], fallback
        // extras [X], reward [X], reward extras [Y], all [X, Y, U], naming the StringConstants
        // format fields.
        String[] rawPrimary = new String[]{primaryType, rewardType};
        String[] rawExtra = new String[]{fallbackType, StringConstants.formatA, rewardType};
        
        fallbackArr[0] = primaryType;
        String[] rawFallback = fallbackArr;
        
        fallbackExtraArr[0] = primaryType;
        String[] rawFallbackExtra = fallbackExtraArr;
        
        rewardArr[0] = primaryType;
        String[] rawReward = rewardArr;
        
        String[] rawRewardExtra = new String[]{fallbackType};
        
        allArr[0] = primaryType;
        allArr[1] = fallbackType;
        allArr[2] = StringConstants.formatU;
        String[] rawAll = allArr;
        
        // Arrays.asList gives fixed-size lists backed by these arrays, so the lists cannot grow or
        // shrink.
        primaryTypes = Arrays.asList(rawPrimary);
        primaryExtras = Arrays.asList(rawExtra);
        fallbackTypes = Arrays.asList(rawFallback);
        fallbackExtras = Arrays.asList(rawFallbackExtra);
        rewardTypes = Arrays.asList(rawReward);
        rewardExtras = Arrays.asList(rawRewardExtra);
        allTypes = Arrays.asList(rawAll);
        
        cache = new HashMap<>();
    }

    /**
     * Must be called once for the map to be emptied on app kill; each call registers another
     * monitor.
     */
    public static void registerKillMonitor() {
        AppLifecycleTracker.registerAppKillMonitor(new AppLifecycleTracker.AppKillMonitor() {
            @Override
            public final void onAppKilled() {
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                getCache().clear();
            }
        });
    }

    /**
     * Only a stored TRUE counts, so a missing outer key, a missing entry or a false flag all give
     * false, and any exception also gives false.
     */
    public static boolean isCachedEnabled(String sourceKey, String configId) {
        try {
            Map<String, Boolean> groupMap = cache.get(sourceKey);
            if (groupMap != null) {
                LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + Boolean.TRUE.equals(groupMap.get(configId)) + StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCacheManager.isWithinSuppressWindow());
                // Even an enabled entry reads as false while the suppress window is active.
                if (Boolean.TRUE.equals(groupMap.get(configId)) && !AdCacheManager.isWithinSuppressWindow()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the live map, not a copy, so callers such as CacheSuccessCallback write into it
     * directly.
     */
    public static Map getCache() {
        return cache;
    }

    // True while fewer than the configured hours (default 24, 0 disables) have passed since the stored timestamp.
    private static boolean isWithinSuppressWindow() {
        // Stays 24 when the config lookup throws, because the assignment only happens if getInt
        // succeeds.
        int configuredHours = 24;
        try {
            configuredHours = APConfigManager.getInstance().getConfig().getJson()
                    .getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
        }
        if (configuredHours == 0) {
            return false;
        }
        // A stored 0 means no timestamp was recorded yet, so nothing is suppressed.
        long lastEventTime = SharedPrefsHelper.getInstance(APCore.getContext())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        if (lastEventTime == 0) {
            return false;
        }
        // Example: 24 hours is 86,400,000 ms; a timestamp 3 hours old gives 10,800,000, which is
        // below that, so this returns true. The long cast keeps the product from overflowing int.
        return System.currentTimeMillis() - lastEventTime < ((long) configuredHours) * 60L * 60L * 1000L;
    }

    /**
     * True when the entry key exists under the outer key, whatever its flag; empty keys give
     * false, and a missing outer map ends in the caught exception and gives false.
     */
    public static boolean hasEntry(String s, String s2) {
        if (TextUtils.isEmpty(s2) || TextUtils.isEmpty(s)) return false;
        try {
            Map<String, Boolean> map = cache.get(s);
            if (map.containsKey(s2)) return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Only flips entries that already exist; an unknown outer or entry key is ignored, so an entry
     * must first be added as false.
     */
    public static void enableEntry(String s, String s2) {
        try {
            Map<String, Boolean> m1 = cache.get(s);
            if (m1 != null) {
                if (m1.containsKey(s2)) {
                    m1.put(s2, true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts the suppress window that isWithinSuppressWindow measures from.
     */
    public static void recordTimestamp() {
        SharedPrefsHelper.getInstance(APCore.getContext()).putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    }

    /**
     * Drops the whole inner map for this outer key, with all its entry flags.
     */
    public static void removeEntry(String s) {
        try {
            Map<String, Map<String, Boolean>> m = cache;
            boolean b = m.containsKey(s);
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
            if (b) m.remove(s);
        } catch (Exception e) {
        }
    }

    private static void postAndCache(String sourceKey, String placementCode, String scopeKey, String configId) {
        CoreUtils.requestApi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                CoreUtils.buildParams(new String[]{}, new Object[]{sourceKey, placementCode, scopeKey, new JSONObject()}),
                new CacheSuccessCallback(scopeKey, configId));
    }

    /**
     * Unlike enableEntry, this creates the inner map and the entry if either is missing, always
     * leaving the flag false.
     */
    public static void disableEntry(String s, String s2) {
        try {
            Map<String, Map<String, Boolean>> m = cache;
            Map<String, Boolean> m2 = m.get(s);
            if (m2 == null) {
                m2 = new HashMap<>();
            }
            m2.put(s2, false);
            m.put(s, m2);
        } catch (Exception e) {
        }
    }

    // Allowed when the source is listed for the ad type and the suppress window is not active.
    public static boolean isAdAllowed(APADIntegrationHandler handler, APAdType status) {
        if (handler == null) return false;
        APADIntegrationHandler.AdRequestConfig config = handler.requestConfig;
        // A disabled or missing request config blocks the ad before any list check.
        if (config == null || !config.enabled) return false;
        String placementCode = config.placementId;
        String scopeKey = config.configId;
        String sourceKey = handler.adData;
        if (TextUtils.isEmpty(placementCode) || TextUtils.isEmpty(scopeKey) || TextUtils.isEmpty(sourceKey)) return false;

        List<String> typeCodes = null;
        List<String> t1 = null;

        // ALL has no extras list, so its check always uses the types list.
        switch (status) {
            case REWARD:
                typeCodes = rewardTypes;
                t1 = rewardExtras;
                break;
            case PRIMARY:
                typeCodes = primaryTypes;
                t1 = primaryExtras;
                break;
            case FALLBACK:
                typeCodes = fallbackTypes;
                t1 = fallbackExtras;
                break;
            case ALL:
                typeCodes = allTypes;
                t1 = null;
                break;
        }

        // Stays null when status matches none of the cases, which rejects the ad.
        if (typeCodes == null || typeCodes.size() == 0) return false;

        String sourceName = config.getSourceKey();
        String type = config.sourceName;

        boolean activationEligible;
        // Example: for PRIMARY a source code equal to StringConstants.formatA passes only through
        // the extras list, so it is allowed only when the type equals the decoded name.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type) && t1 != null) {
            activationEligible = t1.contains(sourceName);
        } else {
            activationEligible = typeCodes.contains(sourceName);
        }

        // Even a listed source is rejected while the suppress window is active.
        activationEligible = activationEligible && !AdCacheManager.isWithinSuppressWindow();

        return activationEligible;
    }

    /**
     * Reads handler.requestConfig without a null check; isAdAllowed is where null handlers and
     * configs are screened.
     */
    public static void fetchAndCache(APADIntegrationHandler handler, String groupKey) {
        APADIntegrationHandler.AdRequestConfig config = handler.requestConfig;
        String placementCode = config.placementId;
        String scopeKey = config.configId;
        String sourceKey = handler.adData;
        LogUtils.d(TAG, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), sourceKey, placementCode, scopeKey));
        CoreUtils.requestApi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                CoreUtils.buildParams(new String[]{}, new Object[]{sourceKey, placementCode, scopeKey}),
                new RequestCallback() {
                    @Override
                    public final void success(Map<String, Object> data) {
                        try {
                            int code = MapUtils.getInt(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Any code other than 200 stops the chain, so the second request and
                            // its cache write never happen.
                            if (code != 200) {
                                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                                return;
                            }
                            // The second request files its result in the map under groupKey, with
                            // scopeKey as the entry key.
                            AdCacheManager.requestAndCache(sourceKey, placementCode, scopeKey, groupKey);
                        } catch (Exception ex) {
                            LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
                        }
                    }

                    @Override
                    public final void fail(int code, String msg) {
                        // A transport failure only logs; nothing is written to the map.
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), code, msg));
                    }

                    @Override
                    public final void before() {
                    }

                    @Override
                    public final void after() {
                    }

                    @Override
                    public final void cancel() {
                    }
                });
    }

    /**
     * The CacheSuccessCallback adds scopeKey as a false entry under configId when the response
     * marks a placement with 1.
     */
    public static void requestAndCache(String sourceKey, String placementCode, String scopeKey, String configId) {
        CoreUtils.requestApi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                CoreUtils.buildParams(new String[]{}, new Object[]{sourceKey, placementCode, scopeKey, new JSONObject()}),
                new CacheSuccessCallback(scopeKey, configId));
    }
}
