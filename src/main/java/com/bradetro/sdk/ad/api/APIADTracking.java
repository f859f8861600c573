/*
 * Parses an ad's tracking JSON into URL lists. Each event is looked up under its enum name in
 * lower case, so VIDEO_START reads video_start, and is stored only when that key holds an array. A
 * separate object maps integer keys to URL arrays for the video progress.
 */
package com.bradetro.sdk.ad.api;

import static com.bradetro.sdk.crypto.StringDecoder.decode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An ad's tracking URLs: a list per event (the event's name in lower case is its key) and, for the video, a list
 * per played percentage.
 */
public final class APIADTracking {
    public enum API_TRACK_EVENT {
        LOAD_SUCCESS, LOAD_FAILED, EXPOSURE, CLICK, CACHED_CLICK, DEEPLINK_START, DEEPLINK_DIALOG, DEEPLINK_FAILED,
        DOWNLOAD_START, DOWNLOAD_COMPLETE, INSTALL_START, INSTALLED, VIDEO_START, VIDEO_PAUSE, VIDEO_COMPLETE
    }

    public static final class Tracking {
        public final List<String> urls = new ArrayList<>();
    }

    /**
     * An EnumMap keyed by event; an event missing from the JSON has no entry, so getTracking
     * returns null for it.
     */
    private final Map<API_TRACK_EVENT, Tracking> trackings = new EnumMap<>(API_TRACK_EVENT.class);
    public final HashMap<Integer, Object> progressUrls = new HashMap<>();

    public void parse(JSONObject json) {
        for (API_TRACK_EVENT event : API_TRACK_EVENT.values()) {
            JSONArray array = json.optJSONArray(event.name().toLowerCase(Locale.ROOT));
            if (array != null) {
                Tracking tracking = new Tracking();
                for (int i = 0; i < array.length(); i++) {
                    // optString turns each entry into text rather than failing on a non-string
                    // value.
                    tracking.urls.add(array.optString(i));
                }
                trackings.put(event, tracking);
            }
        }
        JSONObject progress = json.optJSONObject(decode(new byte[]{}, new byte[]{}));
        if (progress != null) {
            for (Iterator<String> it = progress.keys(); it.hasNext(); ) {
                String key = it.next();
                // Keys that are not integers, or values that are not arrays, are skipped; for
                // example, "25" with an array is stored under 25 while "half" is dropped.
                try {
                    progressUrls.put(Integer.parseInt(key), progress.getJSONArray(key));
                } catch (Exception ignored) {
                }
            }
        }
    }

    public Tracking getTracking(API_TRACK_EVENT event) {
        return trackings.get(event);
    }
}
