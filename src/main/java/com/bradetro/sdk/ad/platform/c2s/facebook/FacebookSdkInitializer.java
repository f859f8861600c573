/*
 * Starts the ad network SDK using configuration kept in AdConfig2. The entry named by the given
 * key is parsed as JSON. An init method taking a Context and a JSONObject is then found on the SDK
 * class and invoked by reflection with the app context and that JSON. The splash and video
 * adapters both call this from initSdk.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

import android.content.Context;

import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookSdkInitializer {

    public static final String sdkClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * 初始化
     */
    public static void initialize(final String integrationKey, InitCallback adSdkInitCallback) {
        com.bradetro.sdk.ad.utils.AdConfig2.getAttributes();
        JSONObject integrationParams;
        try {
            integrationParams = new JSONObject(com.bradetro.sdk.ad.utils.AdConfig2.findValue(integrationKey));
        } catch (JSONException ex) {
            // A config value that is not valid JSON aborts with an unchecked exception, so the
            // callback hears neither success nor failure.
            throw new IllegalStateException(ex);
        }

        // 通过反射调用 SDK 的初始化方法
        Class<?> sdkClass = RefUtils.getClass(sdkClassName);
        Method initMethod = RefUtils.getMethodWithBestTry(sdkClass, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, JSONObject.class);
        RefUtils.invokeMethod(sdkClass, initMethod, new Object[]{APCore.getContext(), integrationParams});
        // Success is reported as soon as the reflective call returns; anything the SDK delivers
        // later is not awaited.
        adSdkInitCallback.onSuccess();
    }
}
