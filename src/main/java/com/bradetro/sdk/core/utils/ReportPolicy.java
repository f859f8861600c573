/*
 * Decides whether analytics actions may be reported, using per-action-type rules read from the
 * remote config, and fetches per-event lists from a server into the shared ResultCache. The static
 * block registers a config listener and loads once at once, so the maps are filled on first class
 * access and refilled on each config load or update. loadConfig fills several maps keyed by action
 * type (enabled flag, raw group array, label, description, item summary), plus valueMap keyed by
 * group ID. reportEvents sends one request per event through fetchRemoteEvents and counts them
 * down so the caller's Callback runs after the last one. isAllowed later reads the cached lists to
 * decide a single action.
 */
package com.bradetro.sdk.core.utils;

import android.text.TextUtils;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.analytics.EventType;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.network.RequestCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportPolicy {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returned by getStore, but the lookups in this class call ResultCache's static get2, put2 and
     * contains rather than methods on this instance.
     */
    private static ResultCache store = new ResultCache();

    /**
     * Read by isEnabled on any thread while loadConfig may rewrite it, hence the concurrent map;
     * loadConfig only adds or overwrites entries, so an action type dropped from the config keeps
     * its last values.
     */
    private static Map<String, Boolean> enabledFlags = new ConcurrentHashMap<>();
    /**
     * These four maps share the action-type key with enabledFlags and are filled in the same loop
     * pass, so one entry in the config list sets all five.
     */
    private static Map<String, JSONArray> eventsByKey = new HashMap<>();
    private static Map<String, String> labels = new HashMap<>();
    private static Map<String, String> descriptions = new HashMap<>();
    private static Map<String, String> itemSummaries = new HashMap<>();
    /**
     * Keyed by group ID across all action types, so a group ID listed under two action types keeps
     * the code from whichever entry is parsed later.
     */
    private static Map<String, String> valueMap = new HashMap<>();

    static {
        // onFailed does nothing, so a failed config fetch leaves the previously loaded maps in
        // use.
        APConfigManager.getInstance().addListener(new APConfigManager.ConfigListener() {
            @Override
            public final void onLoaded() {
                reload();
            }

            @Override
            public final void onUpdated() {
                reload();
            }

            @Override
            public final void onFailed() {
            }
        });
        // Runs once at class load so rules exist before any listener event; if the config lacks
        // the list, the exception is caught and logged and the maps stay as they were.
        loadConfig();
    }

    public static void reload() {
        loadConfig();
    }

    public static ResultCache getStore() {
        return store;
    }

    private static void loadConfig() {
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject config = APConfigManager.getInstance().getConfig().getJson();
        try {
            // getJSONArray throws when the key is absent; the outer catch then logs and skips the
            // whole load.
            JSONArray reportList = config.getJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

            for (int i = 0; i < reportList.length(); i++) {
                // Per-entry catch: an entry missing a required string is skipped and the rest of
                // the list still loads.
                try {
                    JSONObject entry = reportList.getJSONObject(i);
                    // Action type and label are required via getString; description, group array
                    // and the nested object are optional and come back empty or null when absent.
                    String actionType = entry.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String desp = entry.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String actionLabel = entry.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    JSONArray groupInfo = entry.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    JSONObject importantObj = entry.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // An action type counts as enabled only when the nested int is exactly 1; 0, 2
                    // or a missing object all give false.
                    boolean important = false;
                    if (importantObj != null) {
                        int importantVal = importantObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        important = (importantVal == 1);
                    }

                    enabledFlags.put(actionType, important);
                    eventsByKey.put(actionType, groupInfo);
                    labels.put(actionType, actionLabel);
                    descriptions.put(actionType, desp);
                    // A null group array still yields a summary, "[]", so every stored action type
                    // has one.
                    itemSummaries.put(actionType, summarizeItems(groupInfo));

                    if (groupInfo != null && groupInfo.length() > 0) {
                        for (int j = 0; j < groupInfo.length(); j++) {
                            try {
                                JSONObject item = groupInfo.getJSONObject(j);
                                // A group item missing either string is skipped without affecting
                                // its siblings.
                                String groupID = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String actionCode = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                valueMap.put(groupID, actionCode);
                            } catch (Throwable t) {
                            }
                        }
                    }
                } catch (Throwable t) {
                }
            }
        } catch (Throwable t) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), t);
        }
    }

    /**
     * False for a null key, an unknown action type or a stored false, so unknown types are treated
     * as disabled.
     */
    private static final boolean isEnabled(final String actionType) {
        return actionType != null && enabledFlags.containsKey(actionType) && enabledFlags.get(actionType) != null && enabledFlags.get(actionType).booleanValue();
    }

    private static final void invokeCallback(final Callback callback) {
        if (callback != null) callback.onFinished();
    }

    /**
     * Public entry to the countdown so the anonymous Callback built in reportEvents can decrement
     * the shared counter.
     */
    public static void countDown(AtomicInteger counter, Callback callback) {
        decrementAndNotify(counter, callback);
    }

    private static List<Map<String, Object>> queryEvents(String actionType, String event) {
        return ResultCache.get2(actionType, event);
    }

    /**
     * Same parsing as the inner loop of loadConfig: each group item's two string fields become one
     * valueMap entry, and malformed items are skipped.
     */
    private static void loadValueMap(JSONArray groupInfo) {
        if (groupInfo != null && groupInfo.length() > 0) {
            for (int i = 0; i < groupInfo.length(); i++) {
                try {
                    JSONObject item = groupInfo.getJSONObject(i);
                    String key = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String value = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    valueMap.put(key, value);
                } catch (Throwable t) {
                }
            }
        }
    }

    /**
     * optString yields an empty string for a missing field, so each object item adds one tag; e.g.
     * items with tags x, none, y give "[x, , y]". Non-object items are skipped.
     */
    private static String summarizeItems(JSONArray groupInfo) {
        List<String> tags = new ArrayList<>();
        if (groupInfo != null && groupInfo.length() > 0) {
            for (int i = 0; i < groupInfo.length(); i++) {
                try {
                    JSONObject item = groupInfo.getJSONObject(i);
                    String tag = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tags.add(tag);
                } catch (Throwable t) {
                }
            }
        }
        return tags.toString();
    }

    /**
     * Only the call that brings the counter to exactly 0 invokes the callback; further calls drive
     * it negative and invoke nothing.
     */
    private static void decrementAndNotify(AtomicInteger counter, Callback callback) {
        int remaining = counter.decrementAndGet();
        if (remaining == 0) {
            invokeCallback(callback);
        }
    }

    private static boolean checkPolicy(String actionType, String event) {
        return ResultCache.contains(actionType, event);
    }

    /**
     * Defaults to allowing: a disabled or unknown action type is allowed, and so is an enabled one
     * with no cached list for this pair. A cached but null or empty list denies, and a non-empty
     * list allows only on a matching record. Any exception also allows.
     */
    public static boolean isAllowed(String actionType, String groupID, String event, String actionCode) {
        boolean allowed = true;
        try {
            LogUtils.v(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + actionCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueMap.get(groupID));
            if (!isEnabled(actionType)) {
                allowed = true;
                LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType);
            } else {
                if (ResultCache.contains(actionCode, actionType)) {
                    List<Map<String, Object>> events = queryEvents(actionCode, actionType);
                    LogUtils.v(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + actionCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + events);

                    // Starts denied and flips to allowed on the first record matching both event
                    // and group ID.
                    allowed = false;
                    if (events != null && events.size() > 0) {
                        for (int i = 0; i < events.size(); i++) {
                            Map<String, Object> record = events.get(i);
                            String eventName = (String) record.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String valueCode = (String) record.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

                            // Both comparisons ignore case, e.g. event "Click" and group "g1"
                            // match a record holding "click" and "G1"; a null event or group ID
                            // throws here and the outer catch allows.
                            if (event.equalsIgnoreCase(eventName) && groupID.equalsIgnoreCase(valueCode)) {
                                allowed = true;
                                break;
                            }
                        }

                        if (allowed) {
                            allowed = true;
                            LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + actionCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueMap.get(groupID));
                        } else {
                            allowed = false;
                            LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + actionCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueMap.get(groupID));
                        }
                    } else {
                        // Cached but empty or null list: nothing can match, so the action is
                        // denied.
                        allowed = false;
                        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + actionCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    allowed = true;
                    LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + actionCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Throwable t) {
            // Errors fail open, so a parsing or cast problem never blocks the action.
            allowed = true;
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), t);
        }
        return allowed;
    }

    /**
     * Builds one request from app and device settings plus the action type's label, description
     * and group items, then caches the returned list under this event and action type; the
     * callback runs from after().
     */
    private static void fetchRemoteEvents(String actionType, String event, Callback callback) {
        LogUtils.v(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType);

        String appID = APCore.getAppID();
        String channelID = AppSettings.getInstance().getChannelId();
        String openID = AppSettings.getInstance().openId;
        String pkgVersion = AppSettings.getInstance().packageVersion;
        String deviceID = AppSettings.getInstance().deviceId;
        String pkgName = AppSettings.getInstance().packageName;

        String label = labels.get(actionType);
        String desp = descriptions.get(actionType);

        // One parameter map per object item in the action type's group array; non-object items are
        // skipped, and an unknown type sends an empty list.
        List<Map<String, Object>> groupList = new ArrayList<>();
        if (eventsByKey.containsKey(actionType)) {
            JSONArray events = eventsByKey.get(actionType);
            if (events != null && events.length() > 0) {
                for (int i = 0; i < events.length(); i++) {
                    JSONObject item = events.optJSONObject(i);
                    if (item != null) {
                        String[]stringArray = new String[3];
                        stringArray[0] =StringDecoder.decode(new byte[]{}, new byte[]{});
                        stringArray[1] =StringDecoder.decode(new byte[]{}, new byte[]{});
                        stringArray[2] =StringDecoder.decode(new byte[]{}, new byte[]{});

                        groupList.add(CoreUtils.buildParams(stringArray, new String[]{}));
                    }
                }
            }
        }

        String[]keys=new String[]{};
        // Values are passed to buildParams in this order: app, channel, open ID, package version,
        // device ID, package name, action type, label, group list, event.
        Object[]values=new Object[] {
                appID, channelID, openID, pkgVersion, deviceID, pkgName, actionType, label, groupList, event};
        Map<String, Object> paras = CoreUtils.buildParams(keys,values);

        CoreUtils.requestAPIWithoutCommonParams(StringDecoder.decode(new byte[]{}, new byte[]{}), paras,
                new RequestCallback() {
                    @Override
                    public final void before() {
                    }

                    @Override
                    public final void success(Map<String, Object> response) {
                        try {
                            List<Map<String, Object>> eventList = new ArrayList<>();
                            // If the response lacks the list key, an empty list is still cached,
                            // so later checks see this pair as already fetched.
                            if (response.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                try {
                                    eventList = (List<Map<String, Object>>) response.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } catch (Throwable t) {
                                    LogUtils.v(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                            event + StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType);
                                    eventList = new ArrayList<>();
                                }
                            }

                            ReportPolicy.getStore();
                            // Stored as (event, actionType), the same order reportEvents uses in
                            // its FETCH_ONCE check.
                            ResultCache.put2(event, actionType, eventList);

                            LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventList);
                        } catch (Throwable t) {
                            LogUtils.w(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                            event, t);
                        }
                    }

                    @Override
                    public final void cancel() {
                    }

                    @Override
                    public final void fail(int errorCode, String errorMsg) {
                        // A failed request caches nothing, so a later FETCH_ONCE call for this
                        // pair will request again.
                        LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    }

                    @Override
                    public final void after() {
                        // The countdown in reportEvents advances only from here; if after() is not
                        // called for a request, its counter never reaches zero.
                        if (callback != null) callback.onFinished();
                    }
                });
    }

    /**
     * Callback is invoked exactly once for a null or empty event list, a null action type or a
     * disabled action type; otherwise it runs when the per-event countdown reaches zero.
     */
    public static final void reportEvents(final String actionType, final Callback callback, final String... events) {
        String itemSummary = null;
        try {
            // A missing action type gives a null summary, which is only logged.
            itemSummary = itemSummaries.get(actionType);
        } catch (Throwable t) {
        }
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(events) + StringDecoder.decode(new byte[]{}, new byte[]{}) + itemSummary);

        // Checked before isEnabled so a null action type never reaches the map lookups below.
        if (events == null || events.length == 0 || actionType == null) {
            LogUtils.v(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            invokeCallback(callback);
            return;
        }

        if (!isEnabled(actionType)) {
            LogUtils.v(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + actionType);
            invokeCallback(callback);
            return;
        }

        // The callback fires once every event has been handled.
        final AtomicInteger counter = new AtomicInteger(events.length);

        // Example: events {"", FETCH_ONCE already cached, "x"} start the counter at 3; the first
        // two drop it to 1 at once and the request for "x" drops it to 0 in after(). Duplicate
        // events are counted and fetched separately, and if no event needs a request the callback
        // runs before this method returns.
        for (final String event : events) {
            if (TextUtils.isEmpty(event)) {
                decrementAndNotify(counter, callback);
            } else if (event.equals(EventType.Keys.FETCH_ONCE) && ResultCache.contains(event, actionType)) {
                LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + actionType + StringDecoder.decode(new byte[]{}, new byte[]{}));
                decrementAndNotify(counter, callback);
            } else {
                fetchRemoteEvents(actionType, event, new Callback() {
                    @Override
                    public final void onFinished() {
                        // Counts down the shared counter rather than calling the outer callback
                        // directly, so it fires once, after the last event.
                        ReportPolicy.countDown(counter, callback);
                    }
                });
            }
        }
    }

    // 回调接口
    public interface Callback {
        /**
         * Called with no result; callers learn only that processing has ended, not whether
         * requests succeeded.
         */
        void onFinished();
    }
}
