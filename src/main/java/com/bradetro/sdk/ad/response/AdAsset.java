package com.bradetro.sdk.ad.response;

import static com.bradetro.sdk.crypto.StringDecoder.decode;

import org.json.JSONObject;

/**
 * A media file of the ad content; its type tells icon (5) from image (6).
 */
public final class AdAsset {
    public int type;
    public String url;
    public int width;
    public int height;

    public AdAsset(JSONObject json) {
        type = json.optInt(decode(new byte[]{}, new byte[]{}));
        url = json.optString(decode(new byte[]{}, new byte[]{}));
        width = json.optInt(decode(new byte[]{}, new byte[]{}));
        height = json.optInt(decode(new byte[]{}, new byte[]{}));
    }
}
