/*
 * Holds the settings for one request to the SDK's own ad server, a session id made once per
 * loader, and the callback that turns the server's answer into an APIAD. The callback builds JSON
 * from the result map and parses it with APIAD.fromJson. A usable ad goes to the listener carrying
 * the loader's session id, and LOAD_SUCCESS or LOAD_FAILED is tracked on the way.
 */
package com.bradetro.sdk.ad.api;

import android.content.Context;

import com.bradetro.sdk.network.RequestCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * Request settings for loading ads from the SDK's own ad server; AdResponseCallback parses the answer into an APIAD.
 */
public final class APIADLoader {
    public enum APIType { NATIVE, PRELOAD }

    private final Context context;
    public final String appKey;
    public final String appId;
    public final APIType apiType;
    /**
     * A random UUID per loader, so every ad loaded through one loader carries the same session id.
     */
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

    /**
     * These static accessors let the callback reach the loader's private fields.
     */
    public static Context getContext(APIADLoader loader) {
        return loader.context;
    }

    public static String getSessionId(APIADLoader loader) {
        return loader.sessionId;
    }

    /** The asset types asked for, as the request's JSON array. */
    public JSONArray buildAssetList(Integer[] types) {
        // Keeps the order of the types given; an empty array gives an empty JSON array.
        JSONArray array = new JSONArray();
        for (Integer type : types) {
            array.put(type);
        }
        return array;
    }

    public static final class AdResponseCallback implements RequestCallback {
        final APIADLoader loader;
        final AdListener2 listener;

        public AdResponseCallback(APIADLoader loader, AdListener2 listener) {
            this.loader = loader;
            this.listener = listener;
        }

        @Override
        public final void fail(int code, String message) {
            if (listener != null) {
                listener.onClose();
            }
        }

        @Override
        public final void success(Map<String, Object> result) {
            APIAD ad;
            boolean loaded;
            JSONObject json = new JSONObject(result);
            ad = APIAD.fromJson(APIADLoader.getContext(loader), json.toString());
            loaded = false;
            // An ad counts as loaded only with status 200, ad data and, for a web ad, its HTML;
            // for example, a web ad with status 200 and data but no HTML fails.
            if (ad.statusCode != 200 || ad.adData == null) {
                loaded = false;
            } else {
                boolean templateReady = !ad.isWebAd() || (ad.isWebAd() && ad.getHtml() != null);
                if (templateReady) {
                    loaded = true;
                }
            }
            // The listener and session id are set only on success and before onAdLoaded, so the
            // listener receives a fully set ad.
            if (!loaded) {
                ad.track(APIADTracking.API_TRACK_EVENT.LOAD_FAILED, null);
                if (listener != null) {
                    listener.onClose();
                }
            } else {
                ad.track(APIADTracking.API_TRACK_EVENT.LOAD_SUCCESS, null);
                ad.listener = listener;
                ad.sessionId = APIADLoader.getSessionId(loader);
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }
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
    }
}
