/*
 * Handles the response to the second cache request: when the payload's status field equals the
 * decoded value and a placement in its list carries flag 1, it writes this callback's entry key as
 * false under its group key into AdCacheManager's shared map. Only the first such placement
 * triggers the write, and a response with none leaves the map unchanged. Any parse or cast error
 * is caught and logged, and a transport failure only logs.
 */
package com.bradetro.sdk.ad.cache;

import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.network.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class CacheSuccessCallback implements RequestCallback {
    /**
     * Inner-map key written on success; set from the constructor's scopeKey.
     */
    final String entryKey;
    /**
     * Outer-map key written on success; set from the constructor's configId.
     */
    final String groupKey;

    public CacheSuccessCallback(String scopeKey, String configId) {
        this.entryKey = scopeKey;
        this.groupKey = configId;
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

    @Override
    public final void success(Map<String, Object> data) {
        try {
            // A payload of an unexpected type or shape throws here and lands in the catch below.
            Map<String, Object> payload = (Map<String, Object>) data.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!((String) payload.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return;
            }
            List<Map<String, Object>> placements = (List<Map<String, Object>>) payload.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stop at the first entry flagged with 1 and mark this entry as not yet enabled.
            for (Map<String, Object> item : placements) {
                // The cast unboxes an Integer, so a flag stored as another number type throws and
                // is logged instead of matching.
                if (item.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{})) && (Integer) item.get(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1) {
                    LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.entryKey);
                    Map<String, Map<String, Boolean>> cache = AdCacheManager.getCache();
                    String key = this.groupKey;
                    Map<String, Boolean> innerMap = cache.get(key);
                    // Creating the inner map on demand keeps entries for other keys in the same
                    // group intact.
                    if (innerMap == null) {
                        innerMap = new HashMap<>();
                    }
                    innerMap.put(this.entryKey, false);
                    AdCacheManager.getCache().put(key, innerMap);
                    return;
                }
            }
        } catch (Exception e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * Failure only logs the status code and message; the cache is not touched.
     */
    @Override
    public final void fail(int statusCode, String message) {
        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode, message));
    }
}
