/*
 * Adapts a map-returning request callback to a VolleyListener, passing each lifecycle event
 * straight through to the wrapped listener.
 */
package com.bradetro.sdk.tick.bridge.noidentical;

import androidx.annotation.Keep;

import com.bradetro.sdk.network.RequestCallback;
import com.bradetro.sdk.tick.bridge.VolleyListener;

import java.util.Map;

import org.json.JSONObject;

@Keep
public class BridgeAPIListener implements RequestCallback {

    private VolleyListener volleyListener;

    public BridgeAPIListener(VolleyListener volleyListener) {
        this.volleyListener = volleyListener;
    }

    @Override
    public void before() {
        volleyListener.before();
    }

    @Override
    public void success(Map<String, Object> result) {
        String json = null;
        try {
            json = new JSONObject(result).toString();
        } catch (Exception e) {
            // json stays null if the map cannot be serialized
        }
        // If building the JSONObject or calling toString throws, the listener still gets success,
        // but with null, so it must accept a null string.
        volleyListener.success(json);
    }

    @Override
    public void fail(int apiCode, String errorMsg) {
        // The numeric apiCode is dropped; only errorMsg reaches the listener.
        volleyListener.error(errorMsg);
    }

    @Override
    public void after() {
        volleyListener.after();
    }

    @Override
    public void cancel() {
        volleyListener.cancel();
    }
}
