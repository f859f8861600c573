/*
 * Initializes a third-party ad SDK and reports the outcome through an InitCallback. initUnityAds
 * first asks the SDK by reflection whether it is already initialized and, if so, reports success
 * at once. Otherwise it sets the SDK log level and reads a JSON config string from AdConfig2 for
 * the given entry key. The parse helpers pull settings out of nested objects in that config, and
 * the results go to UTSdk.init together with a listener built as a dynamic proxy. That proxy turns
 * one callback into onSuccess and another into onFailed, and any throwable raised during setup
 * also ends in onFailed.
 */
package com.bradetro.sdk.ad.platform.uttick;

import android.content.Context;

import com.apd.sdk.tick.ut.show.UTSdk;
import com.apd.sdk.tick.ut.show.ads.IUnityAdsInitializationListener;
import com.apd.sdk.tick.ut.show.services.core.log.DeviceLog;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.utils.AdConfig2;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.core.utils.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

public final class UnityAdsInitializer {
    private static final String configKey = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void initUnityAds(Context applicationContext, String entryLocateKey, String gameId, final InitCallback callback) {
        // A failed reflective check counts as not initialized, so the full setup path runs instead
        // of an early success.
        boolean isInited = isSdkInitialized();

        if (isInited) {
            callback.onSuccess();
            return;
        }

        int logLevel = LogUtils.isDebug()
                ? 8 : 4;
        // The level is set before UTSdk.init is called, so it is already in place while the SDK
        // initializes.
        DeviceLog.setLogLevel(logLevel);

        try {
            AdConfig2.getAttributes();
            String configJson = AdConfig2.findValue(entryLocateKey);
            // Text that is not a JSON object makes this throw, and the catch below reports it
            // through onFailed.
            JSONObject dto = new JSONObject(configJson);
            String testGameId = parseGameId(dto);
            String appId = parseAppId(dto);
            String cid = parseServerKey(dto);
            int timeout = parseTimeout(dto);
            String ver = parseUnitId(dto);
            String appName = parseAppName(dto);
            // gameId comes from the caller while every other setting comes from the config, and
            // any of those may be null or -1. The arguments are positional, so swapping two String
            // arguments would still compile but pass wrong values.
            UTSdk.init(
                    applicationContext, gameId, testGameId, appId, timeout, cid, ver, appName,
                    (IUnityAdsInitializationListener) RefUtils.newInterfaceInstance(
                            RefUtils.getClass(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{})),
                            new InvocationHandler() {

                                // Default value for the proxied method's return type
                                private Object defaultReturnValue(Method method) {
                                    // A proxy handler's return value is unboxed for primitive
                                    // return types, so returning null for an int or boolean method
                                    // would throw NullPointerException; hence 0 and false.
                                    final Class<?> returnType = method.getReturnType();
                                    if (String.class == returnType) {
                                        return "";
                                    } else if (int.class == method.getReturnType()) {
                                        return 0;
                                    } else if (boolean.class == method.getReturnType()) {
                                        return Boolean.FALSE;
                                    } else {
                                        // Void methods and all object return types other than
                                        // String get null.
                                        return null;
                                    }
                                }

                                @Override
                                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                    // Callbacks are matched only by method name. Any other method
                                    // routed through the proxy, such as toString or hashCode, just
                                    // gets the default value.
                                    if (method.getName().equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        callback.onSuccess();
                                    } else if (method.getName().equals(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        LogUtils.e(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}) + args[1]);
                                        // args[1] is taken as the error message, so this callback
                                        // must pass at least two arguments with a String second,
                                        // or a cast or index exception is thrown from inside the
                                        // SDK's call.
                                        callback.onFailed((String) args[1]);
                                    }

                                    return defaultReturnValue(method);
                                }
                            }
                    )
            );
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Throwable is caught, so linkage errors from missing SDK classes are also reported
            // here, with the exception's toString as the message.
            callback.onFailed("" + throwable.toString());
        }
    }

    private static boolean isSdkAvailable() {
        String classname = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});
        return CoreUtils.isClassExist(classname);
    }

    private static boolean isSdkInitialized() {
        boolean isInit;
        try {
            String className = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String methodName = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // A missing class or method, a null result (unboxing NullPointerException) or a
            // non-Boolean result (ClassCastException) all raise an Exception that is caught below,
            // giving false.
            isInit = (Boolean) ReflectUtils.wrap(ReflectUtils.forName(className))
                    .invoke(methodName).object;
        } catch (Exception e) {
            isInit = false;
        }

        return isInit;
    }

    private static final String parseGameId(JSONObject dto) {
        try {
            // The game id is read from the top level of the config; every other setting sits in
            // nested objects.
            String gameId = dto.getString(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return gameId;
        } catch (Throwable e) {
            return null;
        }
    }

    private static final String parseAppId(JSONObject dto) {
        try {
            // Three keys deep: two nested objects and then a string. A missing key at any level
            // throws, and null is returned.
            String appId = dto.getJSONObject(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getJSONObject(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getString(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return appId;
        } catch (Throwable e) {
            return null;
        }
    }

    private static final String parseServerKey(JSONObject dto) {
        try {
            String testKey = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String testKey1 = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});
            String testKey2 = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // getString coerces non-string values such as numbers to their text, so only a missing
            // key or a JSON null value leads to the null result.
            String serverKey = dto.getJSONObject(testKey).getJSONObject(testKey1).getString(testKey2);
            return serverKey;
        } catch (Throwable e) {
            return null;
        }
    }

    private static final String parseUnitId(JSONObject dto) {
        try {
            String testKey = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String testKey1 = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});
            String testKey2 = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // Same nesting shape as the server key, with its own set of keys.
            String unitId = dto.getJSONObject(testKey).getJSONObject(testKey1).getString(testKey2);
            return unitId;
        } catch (Throwable e) {
            return null;
        }
    }

    private static final int parseTimeout(JSONObject dto) {
        try {
            String testKey = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String testKey1 = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});
            String testKey2 = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{});
            // getInt accepts numbers and numeric strings and truncates decimals, so 2.9 becomes 2.
            // A missing level or a non-numeric value gives -1, which is passed to UTSdk.init
            // unchanged.
            int timeout = dto.getJSONObject(testKey).getJSONObject(testKey1).getInt(testKey2);
            return timeout;
        } catch (Throwable e) {
            return -1;
        }
    }

    private static final String parseAppName(JSONObject dto) {
        try {
            String testKey = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String testKey2 = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // Only one nested object here, unlike the other settings.
            String appName = dto.getJSONObject(testKey).getString(testKey2);
            return appName;
        } catch (Throwable e) {
            return null;
        }
    }
}
