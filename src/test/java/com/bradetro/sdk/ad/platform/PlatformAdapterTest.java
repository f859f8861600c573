/*
 * Checks how AdManager maps a platform name and an ad type to a concrete adapter class. It then
 * drives three adapters through construct and load with no working ad source, and expects each to
 * report construction, then a load failure, and to leave its handler's loadState at FAILED. Each
 * load test first gives APCore the application context and idles the main looper so posted
 * callbacks arrive before the recorded calls are compared. The last test hands the gam rewarded
 * and interstitial adapters a loaded ad through their LoadCallback, and checks that readiness
 * drops once the ad has been shown and dismissed.
 */
package com.bradetro.sdk.ad.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.base.AdManager;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialListener;
import com.bradetro.sdk.ad.base.nativ.AdNativeListener;
import com.bradetro.sdk.ad.base.splash.SplashCallback;
import com.bradetro.sdk.ad.platform.gam.BannerAd;
import com.bradetro.sdk.ad.platform.gam.Interstitial;
import com.bradetro.sdk.ad.platform.gam.NativeAD;
import com.bradetro.sdk.ad.platform.gam.SplashAD;
import com.bradetro.sdk.ad.platform.dsp.DspNativeAdWrapper;
import com.bradetro.sdk.ad.platform.dsp.DspSplashAd;
import com.bradetro.sdk.ad.platform.gam.VideoAd;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.crypto.StringDecoder;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The registered platforms' adapters, as the SDK core finds and drives them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformAdapterTest {

    @Test
    public void adManagerFindsTheRegisteredPlatformsAdapterForEachAdType() {
        // every provider names its platform by the same undecoded hidden string: the last listed (gam) stands
        String platform = StringDecoder.decode(new byte[]{}, new byte[]{});
        AdManager manager = AdManager.getInstance();
        // Every lookup passes "image" and the same platform, so only the APAdType decides which
        // adapter class comes back.
        assertEquals(BannerAd.class, manager.getWrappedAD(platform, "image", APAdType.BANNER).getClass());
        assertEquals(Interstitial.class, manager.getWrappedAD(platform, "image", APAdType.INTERSTITIAL).getClass());
        assertEquals(SplashAD.class, manager.getWrappedAD(platform, "image", APAdType.SPLASH).getClass());
        assertEquals(VideoAd.class, manager.getWrappedAD(platform, "image", APAdType.VIDEO).getClass());
        assertEquals(NativeAD.class, manager.getWrappedAD(platform, "image", APAdType.NATIVE).getClass());
        // The platform must also be listed as supporting NATIVE, not just resolve through
        // getWrappedAD.
        assertTrue(manager.getSupportedPlatforms(APAdType.NATIVE).contains(platform));
    }

    @Test
    public void gamInterstitialLoadReachesTheWrappersFailureCallback() {
        APCore.setContext(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        // The handler gets an empty parameter map; the test later reads its public loadState to
        // see the outcome the adapter set.
        APADIntegrationHandler handler = new APADIntegrationHandler("r1", "slot-1", "interstitial", new HashMap<>(), null);
        Interstitial ad = new Interstitial();
        // Only construction and load failure are recorded; the presenting, shown, closed and
        // expired callbacks stay empty because a failed load should not reach them.
        ad.constructObject(handler, new AdSize2(), new AdInterstitialListener() {
            public void onConstructSuccess(APADIntegrationHandler h) {
                calls.add("constructed");
            }

            public void onLoadFail(APADIntegrationHandler h, String message) {
                calls.add("loadFail");
            }

            public void onPresenting() {
            }

            public void onShown() {
            }

            public void onClosed() {
            }

            public void onExpired(APADIntegrationHandler h) {
            }
        });
        // This idle lets a construction callback posted to the main looper run before loadAd,
        // which keeps the recorded order as construct, then fail.
        shadowOf(Looper.getMainLooper()).idle();
        ad.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two entries, in this order: one construction report and one failure, with no
        // second failure and no success.
        assertEquals(List.of("constructed", "loadFail"), calls);
        assertEquals(APADIntegrationHandler.APIntegrationLoadState.FAILED, handler.loadState);
    }

    @Test
    public void dspNativeLoadWithNoServerReportsFailure() {
        APCore.setContext(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        // every hidden config key reads the one value, so the request is built and sent: no server answers it
        Map<String, Object> params = new HashMap<>(Map.of(StringDecoder.decode(new byte[]{}, new byte[]{}), "1"));
        // Map.of gives an immutable map, so it is copied into a HashMap to hand the handler a
        // mutable one.
        APADIntegrationHandler handler = new APADIntegrationHandler("r1", "slot-1", "native", params, null);
        DspNativeAdWrapper ad = new DspNativeAdWrapper();
        ad.constructObject(handler, new AdSize2(), new AdNativeListener() {
            public void onConstructSuccess(APADIntegrationHandler h) {
                calls.add("constructed");
            }

            public void onLoadFail(APADIntegrationHandler h, String message) {
                calls.add("loadFail");
            }

            public void onVideoStart(APADIntegrationHandler h) {
            }

            public void onVideoComplete(APADIntegrationHandler h) {
            }

            public void onVideoPause(APADIntegrationHandler h) {
            }

            public void onVideoResume(APADIntegrationHandler h) {
            }

            public void onVideoFailed(APADIntegrationHandler h, String error) {
            }
        });
        // Unlike the interstitial test, there is no idle between constructObject and loadAd, yet
        // "constructed" is still expected to come first.
        ad.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("constructed", "loadFail"), calls);
        assertEquals(APADIntegrationHandler.APIntegrationLoadState.FAILED, handler.loadState);
    }

    @Test
    public void splashLoadWithoutAnAdSourceReachesTheSplashFailureCallback() {
        APCore.setContext(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        // An empty parameter map gives the splash adapter no ad source, so the load is expected to
        // fail.
        APADIntegrationHandler handler = new APADIntegrationHandler("r1", "slot-1", "splash", new HashMap<>(), null);
        DspSplashAd ad = new DspSplashAd();
        ad.constructObject(handler, new AdSize2(), new SplashCallback() {
            public void onConstructSuccess(APADIntegrationHandler h) {
                calls.add("constructed");
            }

            public void onLoadFail(APADIntegrationHandler h, String message) {
                calls.add("loadFail");
            }

            public void onSkip() {
            }

            public void onComplete() {
            }

            public void onShow(APADIntegrationHandler h) {
            }

            public void onTick(long millisUntilFinished) {
            }
        });
        ad.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("constructed", "loadFail"), calls);
        assertEquals(APADIntegrationHandler.APIntegrationLoadState.FAILED, handler.loadState);
    }

    @Test
    public void gamFullScreenAdsAreNotReadyOnceShownAndDismissed() {
        APCore.setContext(RuntimeEnvironment.getApplication());
        VideoAd ad = new VideoAd();
        // Each adapter gets an Activity before showAd, because the fake ads' show methods take
        // one.
        ad.setActivity(Robolectric.buildActivity(Activity.class).get());
        // LoadCallback is an inner class, so it is created through the adapter; calling onAdLoaded
        // directly gives the adapter a loaded ad without any network request.
        ad.new LoadCallback().onAdLoaded(new RewardedAd() {
            private FullScreenContentCallback callback;

            // show relies on this setter having been called first; show then fires the dismissal
            // callback at once, so showing and dismissing both happen inside the one showAd call.
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        // Ready right after onAdLoaded, and not ready after showAd, which by then has already run
        // the dismissal.
        assertTrue(ad.isReady());
        ad.showAd();
        assertFalse(ad.isReady());

        Interstitial interstitial = new Interstitial();
        interstitial.setActivity(Robolectric.buildActivity(Activity.class).get());
        // Same pattern for the interstitial, whose show takes only an Activity.
        interstitial.new LoadCallback().onAdLoaded(new AdManagerInterstitialAd() {
            private FullScreenContentCallback callback;

            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            public void show(Activity activity) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        assertTrue(interstitial.isReady());
        interstitial.showAd();
        assertFalse(interstitial.isReady());
    }
}
