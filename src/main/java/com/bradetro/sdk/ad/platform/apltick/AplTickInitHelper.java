/*
 * Initializes a third-party ad SDK for one config key. init parses that key's config entry as JSON
 * and reads five values from it with the private readers. It passes them, along with the app
 * context, to a static method that it finds by reflection, then reports success to the callback.
 * Each reader catches every failure and returns null, or 0 for the integer, so a missing key
 * reaches the SDK call as a null or zero argument instead of an exception.
 */
package com.bradetro.sdk.ad.platform.apltick;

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

public final class AplTickInitHelper {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Walks two nested objects down to a string. A missing level, a non-object level or a
     * non-string leaf all end in the catch and yield null.
     */
    private static final String getStringValue(JSONObject jSONObject) {
        try {
            return jSONObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable th) {
            return null;
        }
    }

    private static final String getStringField(JSONObject jSONObject) {
        try {
            return jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable th) {
            return null;
        }
    }

    private static final String getNestedString(JSONObject jSONObject) {
        try {
            return jSONObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Any failure yields 0, so a missing value can't be told apart from a real zero.
     */
    private static final int getNestedInt(JSONObject jSONObject) {
        try {
            return jSONObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable th) {
            return 0;
        }
    }

    private static final String getSecondStringField(JSONObject jSONObject) {
        try {
            return jSONObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable th) {
            return null;
        }
    }

    public static void init(String str, InitCallback initCallback) {
        AdConfig2.getAttributes();
        JSONObject jSONObject;
        try {
            // A JSONException is rethrown unchecked, so a malformed entry escapes init before the
            // callback is ever called.
            jSONObject = new JSONObject(AdConfig2.findValue(str));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Calls the SDK's static init method through reflection with values read from the config entry
        Class clazz = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The argument array must match the looked-up signature position by position: Context,
        // String, String, int, String, String. Integer.TYPE selects a primitive int parameter, and
        // the boxed Integer is unboxed by the reflective call.
        RefUtils.invokeMethod(clazz, RefUtils.getMethod(clazz, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class, String.class, Integer.TYPE, String.class, String.class), new Object[]{APCore.getContext(), getStringValue(jSONObject), getStringField(jSONObject), Integer.valueOf(getNestedInt(jSONObject)), getNestedString(jSONObject), getSecondStringField(jSONObject)});
        // Success is reported as soon as the reflective call returns; no result from it is checked
        // here.
        initCallback.onSuccess();
    }

    private static boolean isSdkAvailable() {
        // The lookup result is logged as well as returned, so the log shows whether the class is
        // present.
        boolean isClassExist = CoreUtils.isClassExist(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isClassExist);
        return isClassExist;
    }
}
