/*
 * Adapts a byte-response request callback to a VolleyListener, forwarding each lifecycle event to
 * the wrapped listener and turning the response bytes into text.
 */
package com.bradetro.sdk.tick.bridge.noidentical;

import androidx.annotation.Keep;

import com.bradetro.sdk.network.ByteResponseCallback;
import com.bradetro.sdk.tick.bridge.VolleyListener;

@Keep
public class BridgeVolleyListener implements ByteResponseCallback {

    private VolleyListener bridge;

    public BridgeVolleyListener(VolleyListener bridge) {
        this.bridge = bridge;
    }

    @Override
    public void before() {
        this.bridge.before();
    }

    @Override
    public void success(byte[] result) {
        // Bytes are decoded with the platform default charset, not a charset taken from the
        // response.
        bridge.success(new String(result));
    }

    @Override
    public void fail(int apiCode, String errorMsg) {
        bridge.error(errorMsg);
    }

    @Override
    public void after() {
        bridge.after();
    }

    @Override
    public void cancel() {
        bridge.cancel();
    }

}
