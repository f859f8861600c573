/*
 * Shared by the splash and video adapters to start the reflected SDK. Each call reads the config
 * entry for a source key as a JSON object and passes it in with the application context. The SDK
 * is initialised on every call.
 */
package com.bradetro.sdk.ad.platform.c2s.kwai;

import android.content.Context;

import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.utils.AdConfig2;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Method;

import lombok.SneakyThrows;

import org.json.JSONObject;

public final class KwaiSdkInitializer
{
    public static final String sdkInitClassName;
    
    // Initializes the reflected SDK with the application context and the JSON config for the given key.
    @SneakyThrows
    public static void initFromConfig(final String s, final InitCallback initCallback) {
        AdConfig2.getAttributes();
        // The entry must parse as a JSON object. With SneakyThrows, a parse or reflection failure
        // leaves the method unchecked and onSuccess is never called.
        final JSONObject config = new JSONObject(AdConfig2.findEntry(s));
        final Class sdkClass = RefUtils.getClass(KwaiSdkInitializer.sdkInitClassName);
        final Method initMethod = RefUtils.getMethodWithBestTry(sdkClass, StringDecoder.decode(new byte[0], new byte[0]), Context.class, JSONObject.class);
        RefUtils.invokeMethod(sdkClass, initMethod, new Object[] { APCore.getContext(), config });
        // Reached only when every earlier step succeeds. This method has no failure-callback path.
        initCallback.onSuccess();
    }
    
    static {
        sdkInitClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[0], new byte[0]));
    }
}
