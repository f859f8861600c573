/*
 * Starts the Unity Ads SDK and reports the outcome through an InitCallback. initialize first asks
 * isAlreadyInitialized, which reads the SDK's state by reflection, and if that state is set it
 * calls onSuccess at once. Otherwise it raises the SDK log level and passes UnityAds.initialize a
 * listener that forwards completion or failure to the callback. A Throwable thrown by the
 * initialize call itself is also turned into onFailed, carrying the throwable's text.
 */
package com.bradetro.sdk.ad.platform.unity;

import android.content.Context;

import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.ReflectUtils;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.log.DeviceLog;

public final class UnityAdsInitializer {
    private static final String encodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * callback is dereferenced on every path, including the already-initialized one, so it must
     * not be null.
     */
    public static void initialize(Context context, String gameId, InitCallback callback) {
        if (isAlreadyInitialized()) {
            callback.onSuccess();
        } else {
            // The log level is changed only on the path that actually starts the SDK.
            DeviceLog.setLogLevel(8);
            try {
                UnityAds.initialize(context, gameId, new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        // The SDK's message is logged with a decoded prefix and then passed
                        // unchanged to the callback.
                        callback.onFailed(message);
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
                // This covers failures raised before the listener is ever reached; concatenating
                // with the empty string makes the throwable's text the failure message.
                callback.onFailed("" + t.toString());
            }
        }
    }

    private static boolean isSdkClassPresent() {
        // Returns CoreUtils' answer to whether a class with the decoded name can be found.
        return CoreUtils.isClassExist(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reads the SDK's initialization state by reflection; any failure counts as not initialized
    private static boolean isAlreadyInitialized() {
        boolean isInitialized = false;
        try {
            // The decoded class is wrapped and a decoded method is invoked on it. The result is
            // cast to Boolean and unboxed, so a null result throws NullPointerException and a
            // non-Boolean result throws ClassCastException, and both end in the catch.
            isInitialized = (Boolean) ReflectUtils.wrap(ReflectUtils.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))).invoke(StringDecoder.decode(new byte[]{}, new byte[]{})).object;
        } catch (Exception e) {
        }
        return isInitialized;
    }
}
