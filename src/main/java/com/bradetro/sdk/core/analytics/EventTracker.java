/*
 * Adds analytics events to the EventCache under the SDK's package, with the current time and a
 * JSON string of details.
 */
package com.bradetro.sdk.core.analytics;

import com.bradetro.sdk.core.config.Config;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/** Records the SDK's analytics events in the {@link EventCache}. */
public final class EventTracker {

    private EventTracker() {
    }

    public static void track(EventType type, Map<String, Object> params) {
        // The enum constant's name is used as the action, and the params map becomes its JSON
        // body.
        EventCache.getInstance().addEvent(Config.SDK_MAIN_PKG, type.name(),
                new JSONObject(params).toString(), System.currentTimeMillis(), false);
    }

    /** Records {@code action} with a free-text detail. */
    public static void track(String detail, String action) {
        // String.valueOf turns a null detail into "null" under the "msg" key.
        EventCache.getInstance().addEvent(Config.SDK_MAIN_PKG, action,
                new JSONObject(Collections.singletonMap("msg", String.valueOf(detail))).toString(),
                System.currentTimeMillis(), false);
    }
}
