// Plain stand-in for the Bigo Ads SDK (ad network, not rebuilt): only the members this project calls.
package sg.bigo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.api.AdConfig;

/** Initialization succeeds (on the main looper); every ad load answers no fill. */
public final class BigoAdSdk {
    private static volatile boolean initialized;

    private BigoAdSdk() {
    }

    public interface InitListener {
        void onInitialized();
    }

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onInitialized();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getSDKVersionName() {
        return "0.0.0-standin";
    }
}
