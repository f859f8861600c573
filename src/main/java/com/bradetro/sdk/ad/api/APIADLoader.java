package com.bradetro.sdk.ad.api;

import android.content.Context;

import org.json.JSONArray;

import java.util.UUID;

/**
 * Request settings for loading ads from the SDK's own ad server; APIADLoader$1 parses the answer into an APIAD.
 */
public final class APIADLoader {
    public enum APIType { NATIVE, PRELOAD }

    private final Context context;
    public final String appKey;
    public final String appId;
    public final APIType apiType;
    private final String sessionId = UUID.randomUUID().toString();
    public int adWidth;
    public int adHeight;
    public String renderType;
    public String sourceTag;
    public boolean preload;

    public APIADLoader(Context context, String appKey, String appId, APIType apiType) {
        this.context = context;
        this.appKey = appKey;
        this.appId = appId;
        this.apiType = apiType;
    }

    public static Context getContext(APIADLoader loader) {
        return loader.context;
    }

    public static String getSessionId(APIADLoader loader) {
        return loader.sessionId;
    }

    /** The asset types asked for, as the request's JSON array. */
    public JSONArray buildAssetList(Integer[] types) {
        JSONArray array = new JSONArray();
        for (Integer type : types) {
            array.put(type);
        }
        return array;
    }
}
