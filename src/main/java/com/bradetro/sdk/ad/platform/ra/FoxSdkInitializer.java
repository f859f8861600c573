/*
 * Runs the SDK's setup once it has succeeded: it loads a class by name and reflectively invokes a
 * named method with the app id and an empty string. After a success, every later call succeeds at
 * once; a failure leaves the flag false, so the next call tries again.
 */
package com.bradetro.sdk.ad.platform.ra;

import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.core.utils.ReflectUtils;
import com.bradetro.sdk.crypto.StringDecoder;

public final class FoxSdkInitializer {
    private static boolean initialized;

    public static void initialize(String appId, InitCallback completion) {
        if (initialized) {
            completion.onSuccess();
            return;
        }
        try {
            Class<?> foxSdkCls = ReflectUtils.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ReflectUtils.wrap(foxSdkCls).invoke(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{appId, ""});
            initialized = true;
            completion.onSuccess();
        } catch (Throwable tr) {
            // Appending an empty string turns a null message into the text "null", so onFailed
            // gets a string either way.
            completion.onFailed(tr.getMessage() + "");
        }
    }
}
