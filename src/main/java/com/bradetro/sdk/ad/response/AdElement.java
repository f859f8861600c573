package com.bradetro.sdk.ad.response;

import static com.bradetro.sdk.crypto.StringDecoder.decode;

import org.json.JSONObject;

/**
 * A text of the ad content; its type tells title (9) from description (11).
 */
public final class AdElement {
    public int type;
    public String value;

    public AdElement(JSONObject json) {
        type = json.optInt(decode(new byte[]{}, new byte[]{}));
        value = json.optString(decode(new byte[]{}, new byte[]{}));
    }
}
