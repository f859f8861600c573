package com.bradetro.sdk.ad.api;

import com.bradetro.sdk.core.utils.MapJsonConverter;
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
        JSONObject json = MapJsonConverter.toJsonObject(result);
        ad = APIAD.create(APIADLoader.getContext(loader), json.toString());
        loaded = false;
        if (ad.statusCode != 200 || ad.data == null) {
            loaded = false;
        } else {
            boolean templateReady = !ad.isValid() || (ad.isValid() && ad.getTemplate() != null);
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
            if (listener != null) {
                listener.onAdShown(ad);
            }
            ad.listener = listener;
            ad.sessionId = APIADLoader.getSessionId(loader);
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
