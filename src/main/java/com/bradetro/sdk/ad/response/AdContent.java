/*
 * Parses the ad content JSON into four lists: text elements, media assets, videos (also read as
 * AdAsset) and result statuses. Each list comes from its own array under a decoded key.
 */
package com.bradetro.sdk.ad.response;

import static com.bradetro.sdk.crypto.StringDecoder.decode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad's content: texts, images, videos and the messages shown with it.
 */
public final class AdContent {
    public final List<AdElement> elements = new ArrayList<>();
    public final List<AdAsset> assets = new ArrayList<>();
    public final List<AdAsset> videos = new ArrayList<>();
    public final List<ResultStatus> statuses = new ArrayList<>();

    /**
     * An absent array leaves its list empty instead of failing, because the loop condition checks
     * for null. The lists are filled only here, in array order; an object with two assets and no
     * videos gives assets of size 2 and an empty videos list.
     */
    public AdContent(JSONObject json) {
        JSONArray array = json.optJSONArray(decode(new byte[]{}, new byte[]{}));
        for (int i = 0; array != null && i < array.length(); i++) {
            elements.add(new AdElement(array.optJSONObject(i)));
        }
        array = json.optJSONArray(decode(new byte[]{}, new byte[]{}));
        for (int i = 0; array != null && i < array.length(); i++) {
            assets.add(new AdAsset(array.optJSONObject(i)));
        }
        array = json.optJSONArray(decode(new byte[]{}, new byte[]{}));
        for (int i = 0; array != null && i < array.length(); i++) {
            videos.add(new AdAsset(array.optJSONObject(i)));
        }
        array = json.optJSONArray(decode(new byte[]{}, new byte[]{}));
        for (int i = 0; array != null && i < array.length(); i++) {
            statuses.add(new ResultStatus(array.optJSONObject(i)));
        }
    }
}
