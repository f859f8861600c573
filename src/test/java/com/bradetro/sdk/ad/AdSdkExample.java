/*
 * Runs the SDK's public flow once under Robolectric. It initializes the core with an app id,
 * initializes the ad module, then builds and loads one ad for each of five kinds, each on its own
 * slot name. Every listener is a dynamic proxy made by printing, so the callbacks the SDK fires
 * are written to standard output and never asserted. Last, the main looper is advanced by five
 * seconds of virtual time so that callbacks posted there can run before the test ends.
 */
package com.bradetro.sdk.ad;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bradetro.sdk.ad.banner.APAdBanner;
import com.bradetro.sdk.ad.interstitial.APAdInterstitial;
import com.bradetro.sdk.ad.listener.APAdInterstitialListener;
import com.bradetro.sdk.ad.listener.APAdNativeListener;
import com.bradetro.sdk.ad.listener.APAdRewardVideoListener;
import com.bradetro.sdk.ad.listener.APAdSplashListener;
import com.bradetro.sdk.ad.nativ.APAdNative;
import com.bradetro.sdk.ad.splash.APAdSplash;
import com.bradetro.sdk.ad.video.APAdRewardVideo;
import com.bradetro.sdk.core.APSDK;
import com.bradetro.sdk.core.utils.APSDKListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

/** README's example: init the SDK, ask for each ad type, print what each listener hears. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkExample {

    /** A listener of the given type that prints each call. */
    @SuppressWarnings("unchecked")
    static <T> T printing(Class<T> type) {
        // The handler returns null for every method, so these proxies only fit listener methods
        // that return void or an object.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // args is null for a call with no arguments, so onSDKInitializeSuccess prints as just
            // APSDKListener.onSDKInitializeSuccess, with nothing after the name.
            System.out.println(type.getSimpleName() + "." + method.getName()
                    + (args == null ? "" : " " + Arrays.toString(args)));
            return null;
        });
    }

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        APSDK.init(context, "example-app", printing(APSDKListener.class));
        // APAD.init runs after APSDK.init, so the core has its context and app id before the ad
        // module starts.
        APAD.init();

        new APAdBanner("banner-slot", new FrameLayout(context), printing(APAdBanner.BannerListener.class)).load();
        new APAdInterstitial("interstitial-slot", printing(APAdInterstitialListener.class)).load();
        new APAdSplash("splash-slot", printing(APAdSplashListener.class)).load();
        new APAdNative("native-slot", printing(APAdNativeListener.class)).load();
        new APAdRewardVideo("reward-slot", printing(APAdRewardVideoListener.class)).load();

        // idleFor runs main-looper tasks that are due within five seconds of virtual time, delayed
        // ones included; without it, callbacks posted to the looper would not run before the test
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
