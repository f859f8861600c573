/*
 * Turns on debug tools when the fetched module config asks for them. stuffAfterConfigFetched reads
 * an integer flag. When the flag is 1, it logs, shows a long toast, posts the ongoing debug
 * notification and registers the debug receiver through DebugUtils.
 */
package com.bradetro.sdk.debug;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.APFuncModule;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import org.json.JSONObject;

public class APDebug extends APFuncModule {

    /**
     * Taken once, when the object is built, so APCore must already hold a context when init runs.
     */
    private Context context = APCore.getContext();
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Keep
    public static void init() {
        // The new instance is not stored here.
        new APDebug();
    }

    /**
     * Runs the same steps as the enabled branch of stuffAfterConfigFetched.
     */
    private void enableDebugMode() {
        LogUtils.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();

        DebugUtils.showDebugNotification();
        DebugUtils.registerCoreDebugReceiver();
    }

    @Override
    public String getModuleConfigKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void stuffInConstructor() {

    }

    @Override
    public void stuffAfterConfigFetched(JSONObject configJson) {
        try {
            // getInt throws when the key is missing or not numeric; the catch below then only logs
            // an error and debug stays off. Any other value, such as 0 or 2, takes the else
            // branch.
            int debug = configJson.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (debug == 1) {
                LogUtils.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();

                DebugUtils.showDebugNotification();
                DebugUtils.registerCoreDebugReceiver();
            } else {
                LogUtils.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            LogUtils.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

}
