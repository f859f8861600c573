/*
 * Initializes an SDK that is reached only by reflection. It parses the JSON config stored for an
 * app id, takes seven arguments (the app context plus six values read from fixed keys) and calls
 * the SDK's init method through RefUtils, then reports success to the caller. Each reader catches
 * any failure and returns null or 0, so a missing key only yields a default argument. Only a
 * config string that is not valid JSON aborts the call. A private check reports whether the SDK
 * class can be found and logs the result.
 */
package com.bradetro.sdk.ad.platform.tpntick;

import android.content.Context;

import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.utils.AdConfig2;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class TpnTickHelper {
    /**
     * Resolved once when the class loads and used as the log tag in isTpnTickAvailable.
     */
    private static final String TAG;

    static {
        byte[] dataBytes = new byte[]{};
        byte[] keyBytes = new byte[]{};
        TAG = StringDecoder.decode(dataBytes, keyBytes);
    }

    /**
     * Walks two nested objects and then reads a string. Any step that fails, such as a missing key
     * or a value of the wrong type, returns null instead of throwing.
     */
    private static final String readNestedString(JSONObject json) {
        try {
            JSONObject child = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return child.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Top-level string lookup that returns null whenever getString throws.
     */
    private static final String readRootString(JSONObject json) {
        try {
            return json.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            return null;
        }
    }

    private static final String readNestedStringValue(JSONObject json) {
        try {
            JSONObject child = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return child.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Same two-level walk, but it reads an int and returns 0 on any failure. A 0 argument can
     * therefore mean either a configured 0 or a missing value.
     */
    private static final int readNestedInt(JSONObject json) {
        try {
            JSONObject child = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return child.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            return 0;
        }
    }

    private static final String readStringField(JSONObject json) {
        try {
            return json.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            return null;
        }
    }

    private static final String readStringValue(JSONObject json) {
        try {
            return json.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            return null;
        }
    }

    public static void initTpnTick(String appId, InitCallback callback) {
        // Called only for its effect, and the returned value is discarded.
        AdConfig2.getAttributes();
        JSONObject json;
        try {
            json = new JSONObject(AdConfig2.findValue(appId));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Class clazz = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The parameter list must match the target signature exactly: Context, three Strings, a
        // primitive int (Integer.TYPE, not Integer.class), then two Strings. The args array below
        // fills the same seven slots in the same order.
        Method method = RefUtils.getMethod(clazz, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class, String.class, String.class, Integer.TYPE, String.class, String.class);
        Object[] args = new Object[7];
        args[0] = APCore.getContext();
        args[1] = readRootString(json);
        args[2] = readNestedString(json);
        args[3] = readNestedStringValue(json);
        // The int is boxed into the Object array, and reflective invocation unboxes it for the
        // primitive parameter.
        args[4] = readNestedInt(json);
        args[5] = readStringField(json);
        args[6] = readStringValue(json);
        RefUtils.invokeMethod(clazz, method, args);
        // onSuccess is called right after invokeMethod returns, with no check of any result.
        callback.onSuccess();
    }

    /**
     * Looks the SDK class up by name, logs a decoded message with the boolean appended, and
     * returns that boolean.
     */
    private static boolean isTpnTickAvailable() {
        boolean classExists = CoreUtils.isClassExist(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + classExists);
        return classExists;
    }
}
