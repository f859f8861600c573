/*
 * Initializes the platform SDK by reading a JSON config stored under the ad source key and passing
 * it, together with the Context, to a static platform method found by reflection. Every failure is
 * caught and logged, whether from config lookup, JSON parsing, class or method lookup, or the
 * invoked method, so callers never see an exception.
 */
package com.bradetro.sdk.ad.platform.c2s.bridge;

import android.content.Context;

import com.bradetro.sdk.ad.utils.AdConfig2;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * sdk 初始化
 */
public final class SdkInitializer {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void initialize(Context context, String adSourceKey) {
        try {
            final Object invoke;
            final Object[] args;
            {
                // Called before findValue; its return value is not used.
                AdConfig2.getAttributes();
                String json = AdConfig2.findValue(adSourceKey);
                // A null or malformed config string makes this throw, and the catch below logs it.
                JSONObject jsonObject = new JSONObject(json);
                invoke = context;
                args = new Object[]{invoke, jsonObject};
            }
            // the platform SDK is invoked reflectively through a static (Context, JSONObject) method
            final Class clz = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method refMethod2Exe = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, JSONObject.class);
            // clz is passed as the receiver, which Method.invoke ignores for a static method.
            refMethod2Exe.invoke(clz, args);
        } catch (Throwable e) {
            // Catches Throwable, so linkage errors such as an absent platform library are logged
            // rather than propagated.
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }
}
