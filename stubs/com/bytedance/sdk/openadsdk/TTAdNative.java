// Plain stand-in for the Pangle SDK (ad network, not rebuilt): only the members this project calls.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/** Loads ads for a slot: every load answers no fill through the listener's onError (on the main looper). */
public class TTAdNative {
    /** The code every load is answered with. */
    public static final int NO_FILL = 20001;

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
    }

    public interface FeedAdListener extends ErrorListener {
    }

    public interface RewardVideoAdListener extends ErrorListener {
    }

    private static void noFill(ErrorListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL, "No fill"));
        }
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        noFill(listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        noFill(listener);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        noFill(listener);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        noFill(listener);
    }
}
