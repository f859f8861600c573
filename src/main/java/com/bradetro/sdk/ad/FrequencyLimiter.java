/*
 * Decides whether a request under a given key should be throttled, allowing at most maxCount calls
 * in a window of minDelay seconds that begins with the first call. A static map holds one Record
 * per key, shared by all callers in the process. The window is measured from the record's start,
 * not from the last call, and a call after the window has passed replaces the record.
 */
package com.bradetro.sdk.ad;

import com.bradetro.sdk.ad.AdIntegrationManager.AdSettings;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public final class FrequencyLimiter {
    private static Map<String, FrequencyLimiter.Record> entries = new HashMap<>();
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int INITIAL_COUNT = 1;
    /**
     * Start time of the current window and the number of calls counted in it; the call that
     * creates the record counts as the first.
     */
    public static final class Record
    {
        long timestamp;
        int count;

        public Record(long timestamp)
        {
            this.timestamp = timestamp;
            count = INITIAL_COUNT;
        }
    }
    public static boolean isLimited(String key, AdSettings setting) {
        if(setting == null)
        {
            return false;
        }
        // A minDelay of -1 is treated as 0, and either a zero delay or a zero maxCount turns the
        // limit off.
        int minDelay = setting.minDelay == -1 ? 0 : setting.minDelay;
        int maxCount = setting.getMaxCount();
        if(minDelay == 0 || maxCount == 0){
            return false;
        }
        if(!entries.containsKey(key)) {
            // 第一次访问
            entries.put(key, new FrequencyLimiter.Record(System.currentTimeMillis()));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + INITIAL_COUNT);
            return false;
        } else {
            try {
                FrequencyLimiter.Record r = entries.get(key);
                // 距离记录开始时经过的毫秒数
                long interval = System.currentTimeMillis() - r.timestamp;
                LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{})+(interval > (long)minDelay * 1000L));
                // The cast to long keeps minDelay * 1000 from overflowing int for large delays. A
                // negative delay other than -1 makes this test always true, so such a key is never
                // limited.
                if(interval > (long)minDelay * 1000L){
                    // 超过了制定的时间间隔
                    entries.put(key, new FrequencyLimiter.Record(System.currentTimeMillis()));
                    LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                } else {
                    LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + (r.count >= maxCount));
                    // With maxCount 3, calls one to three in a window push count to 1, 2 and 3 and
                    // pass. The fourth sees count 3 and is limited, and limited calls leave the
                    // record unchanged.
                    if(r.count < maxCount) {
                        r.count += 1;
                        LogUtils.d(TAG, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(key).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(r.count).toString());
                        entries.put(key, r);
                        return false;
                    } else {
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any exception lets the request through rather than blocking it.
                return false;
            }
        }
    }
}
