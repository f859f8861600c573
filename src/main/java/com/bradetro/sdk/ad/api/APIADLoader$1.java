package com.bradetro.sdk.ad.api;

import com.bradetro.sdk.network.RequestCallback;

import java.util.Map;

import org.json.JSONObject;

public final class APIADLoader$1 implements RequestCallback {
    final APIADLoader loader;
    final AdListener2 listener;

    public APIADLoader$1(APIADLoader loader, AdListener2 listener) {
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
        if (ad.statusCode != 200 || ad.adData == null) {
            loaded = false;
        } else {
            boolean templateReady = !ad.isWebAd() || (ad.isWebAd() && ad.getHtml() != null);
            if (templateReady) {
                loaded = true;
            }
        }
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
