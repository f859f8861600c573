/*
 * Initializes the underlying ad library once for both wrappers and reports the outcome through the
 * given InitCallback. If a reflective status check says setup is already done, success is reported
 * at once. Otherwise the encoded config is decoded to JSON, an app id, an app key and a positive
 * integer are read from it, and init is called with a proxy listener that maps two callback names
 * to onSuccess and onFailed. A missing value fails before init, and any throwable along the way is
 * printed and reported as a failure.
 */
package com.bradetro.sdk.ad.platform.c2s.vg;

import android.content.Context;
import android.text.TextUtils;

import com.apd.sdk.c2s.vg.show.C2SVgApi;
import com.apd.sdk.c2s.vg.show.error.VgException;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.utils.ConfigDecoder;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.core.utils.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

public final class VgSdkInitializer {

    public static void initVgSdk(Context context, String encodedConfig, String appOid, InitCallback initCB) {
        if (isSdkInitialized())
            initCB.onSuccess();
        else {
            try {
                // The decoder is initialized before it decodes the encoded config into JSON text.
                ConfigDecoder.init();
                JSONObject sdkConfig = new JSONObject(ConfigDecoder.decode(encodedConfig));
                String appId = parseAppId(sdkConfig),
                        appKey = parseAppKey(sdkConfig);
                int appChannel = parseAppVersion(sdkConfig);
                // The parsers return null or -1 when a key is absent, so a missing id or key, or a
                // number of 0 or below, fails here; a lookup that leaves -1, for example, ends in
                // onFailed.
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || appChannel <= 0)
                    initCB.onFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                else {
                    // The init listener interface is looked up by name and implemented through a proxy.
                    Class<?> initCallbackType = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Object initListener = RefUtils.newInterfaceInstance(
                            initCallbackType,
                            new InvocationHandler() {
                                @Override
                                public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                    if (method.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                                        initCB.onSuccess();
                                    else if (method.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                                        initCB.onFailed(((VgException) args[0]).getMessage());
                                    return null;
                                }
                            });
                    // The parsed id, key and number are wrapped in AppInfo, with appOid passed
                    // alongside; the proxy is cast to the listener type init expects.
                    C2SVgApi.init(context, appOid, new C2SVgApi.AppInfo(appId, appKey, appChannel), (C2SVgApi.OnInitListener) initListener);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // Concatenating with an empty literal turns a null message into the text null
                // instead of passing null to onFailed.
                initCB.onFailed("" + throwable.getMessage());
            }
        }
    }

    private static boolean isSdkInitialized() {
        try {
            // The class and method names are decoded, the method is invoked reflectively with no
            // arguments, and its result is cast to boolean.
            return (boolean) ReflectUtils.wrap(ReflectUtils.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))).invoke(StringDecoder.decode(new byte[]{}, new byte[]{})).object;
        } catch (Exception e) {
            // Any reflection failure counts as not initialized, so a full init is attempted.
            return false;
        }
    }

    private static String parseAppId(JSONObject mediaConfig) {
        String appId = null;
        try {
            // A missing key or a wrong type is swallowed, leaving null for the caller to reject.
            appId = mediaConfig.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable ignored) {
        }
        return appId;
    }

    private static String parseAppKey(JSONObject mediaConfig) {
        String appKey = null;
        try {
            // The key is read two objects deep; a gap at any level is swallowed and leaves null.
            appKey = mediaConfig.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable ignored) {
        }
        return appKey;
    }

    private static int parseAppVersion(JSONObject mediaConfig) {
        int appVersion = -1;
        try {
            // Read two objects deep like the app key; any failure keeps the -1 default, which the
            // caller rejects.
            appVersion = mediaConfig.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable ignored) {
        }
        return appVersion;
    }

}
