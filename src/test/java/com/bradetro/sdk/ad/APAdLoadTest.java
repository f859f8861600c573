/*
 * Exercises the ad slots (banner, interstitial, splash, native, reward video) under Robolectric
 * with no ad config present, using small fake network adapters where a loaded ad is needed. A
 * dynamic-proxy recorder stands in for each listener interface and writes into one shared list, so
 * most tests compare that list with the exact expected sequence of calls. Tests that need a loaded
 * ad wire a handler and an integration manager by hand, point the handler at the slot, and bind an
 * adapter to it. Before each test the core is given the application context and an app id.
 */
package com.bradetro.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bradetro.sdk.ad.activity.APADViewActivity;
import com.bradetro.sdk.ad.api.AdTrackListener;
import com.bradetro.sdk.ad.banner.APAdBanner;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.ad.base.nativ.AdNativeWrapBase;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.ad.interstitial.APAdInterstitial;
import com.bradetro.sdk.ad.listener.APAdInterstitialListener;
import com.bradetro.sdk.ad.listener.APAdNativeListener;
import com.bradetro.sdk.ad.listener.APAdNativeVideoViewListener;
import com.bradetro.sdk.ad.listener.APAdRewardVideoListener;
import com.bradetro.sdk.ad.listener.APAdSplashListener;
import com.bradetro.sdk.ad.nativ.APAdNative;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.ad.nativ.APAdNativeVideoState;
import com.bradetro.sdk.ad.nativ.APAdNativeVideoView;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;
import com.bradetro.sdk.ad.splash.APAdSplash;
import com.bradetro.sdk.ad.video.APAdRewardVideo;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.others.APAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Loads of each ad type with no ad config here, and the present guards. */
@RunWith(RobolectricTestRunner.class)
public class APAdLoadTest {
    /** "method:code" of each listener call that carries an error */
    private final List<String> calls = new ArrayList<>();

    /**
     * Each slot reads the core's context and app id, so these are set before any slot is created.
     */
    @Before
    public void setUp() {
        APCore.setContext(RuntimeEnvironment.getApplication());
        APCore.setAppId("app-1", false);
    }

    /** A listener of the given interface that records the calls carrying an APAdError. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // The handler only records and answers every call with null; args is null for a method
        // with no arguments, hence the empty-array substitute.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            for (Object arg : args == null ? new Object[0] : args) {
                // An error argument is recorded as "method:code", so a failure callback shows as,
                // for example, "onApAdInterstitialLoadFail:51003".
                if (arg instanceof APAdError) calls.add(method.getName() + ":" + ((APAdError) arg).getCode());
            }
            // A call with exactly one argument, such as onAPAdSplashLoadSuccess below, is also
            // recorded by its name alone; a one-argument call whose argument is an APAdError would
            // therefore appear twice.
            if (args != null && args.length == 1) calls.add(method.getName());
            return null;
        });
    }

    @Test
    public void eachAdTypeReportsTheLoadTimeoutWhenNoConfigArrives() {
        List<Integer> bannerCodes = new ArrayList<>();
        // The banner's listener takes a plain int code rather than an APAdError, so it is
        // collected in its own list instead of through the proxy.
        new APAdBanner("b", new FrameLayout(RuntimeEnvironment.getApplication()), new APAdBanner.BannerListener() {
            public void onAdShown() {
            }

            public void onAdFailed(int code, String msg) {
                bannerCodes.add(code);
            }

            public void onAdClosed() {
            }

            public void onAdClicked() {
            }
        }).load();
        new APAdInterstitial("i", recorder(APAdInterstitialListener.class)).load();
        new APAdSplash("s", recorder(APAdSplashListener.class)).load();
        new APAdNative("n", recorder(APAdNativeListener.class)).load();
        new APAdRewardVideo("v", recorder(APAdRewardVideoListener.class)).load();
        // After 2 seconds no slot has reported anything, so the timeout lies beyond that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList(), calls);

        // By 4 seconds in all every slot has given up: the banner gets ERROR_TIMEOUT and the other
        // four report 51003, in the order they were loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList(APBaseAD.ERROR_TIMEOUT), bannerCodes);
        assertEquals(Arrays.asList("onApAdInterstitialLoadFail:51003", "onAPAdSplashLoadFail:51003",
                "onApAdNativeDidLoadFail:51003", "onAPAdRewardVideoLoadFail:51003"), calls);
    }

    @Test
    public void interstitialThatIsNotLoadedRefusesToPresent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Presenting before any load succeeds makes each slot report 51006 to its present-failure
        // callback, and nothing more.
        new APAdInterstitial("i", recorder(APAdInterstitialListener.class)).presentWithActivity(activity);
        new APAdRewardVideo("v", recorder(APAdRewardVideoListener.class)).presentWithViewContainer(activity);
        assertEquals(Arrays.asList("onApAdInterstitialPresentFail:51006", "onAPAdRewardVideoPresentFail:51006"), calls);
    }

    @Test
    public void splashRefusesAContainerUnderThreeQuartersOfTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        // The container is fixed at 100 pixels tall, well under three quarters of the activity's
        // height.
        root.addView(container, new FrameLayout.LayoutParams(-1, 100));
        activity.setContentView(root);
        // Idling lets layout run, so the container has its measured height before the splash
        // checks it.
        shadowOf(Looper.getMainLooper()).idle();

        APAdSplash splash = new APAdSplash("s", recorder(APAdSplashListener.class));
        splash.loadAndPresentWithViewContainer(container);
        // a source of the slot reports it loaded: the splash presents into the container
        splash.onHandlerLoaded(new APADIntegrationHandler("r", "s", "splash", new HashMap<>(), null));
        shadowOf(Looper.getMainLooper()).idle();

        // The load is reported as a success, yet presenting into the short container fails with
        // 51011.
        assertEquals(Arrays.asList("onAPAdSplashLoadSuccess", "onAPAdSplashPresentFail:51011"), calls);
    }

    /** A network that loads at once and, when shown, plays its video to the end and closes. */
    static final class PlayThroughVideo extends AdVideoWrapBase {
        @Override
        public void initSdk(String appId, String appKey, InitCallback callback) {
            // Reports the network ready at once, so loading carries on without waiting.
            callback.onSuccess();
        }

        @Override
        public void createNetworkAd(AdSize2 adSize) {
        }

        @Override
        public void loadNetworkAd() {
            callbackAdLoadSuccess(null);
        }

        @Override
        public boolean realIsReady() {
            return true;
        }

        @Override
        public void showNetworkAd() {
            // Exposure, completion and close in this order, which the reward test sees as present
            // success, play complete and dismiss.
            callbackAdExposure(null);
            callbackAdVideoComplete(null);
            callbackAdClose(null);
        }
    }

    @Test
    public void rewardVideoFromASourceThatLoadsGivesTheRewardWhenPlayedThrough() {
        APAdRewardVideo video = new APAdRewardVideo("v", recorder(APAdRewardVideoListener.class));
        APADIntegrationHandler handler = new APADIntegrationHandler("r", "v", "video", new HashMap<>(), null);
        // No config supplies a handler or manager here, so both are wired by hand and the handler
        // points back at the slot.
        handler.ad = video;
        video.integrationManager = AdIntegrationManager.create(new HashMap<>());
        video.integrationManager.handlers.add(handler);

        // The adapter loads during binding, so the load-success callback comes before the present
        // call.
        video.bindAdWrapper(handler, new PlayThroughVideo());
        video.presentWithViewContainer(Robolectric.buildActivity(Activity.class).setup().get());

        // The reward shows as the play-complete callback, between present success and dismiss.
        assertEquals(Arrays.asList("onAPAdRewardVideoLoadSuccess", "onAPAdRewardVideoPresentSuccess",
                "onAPAdRewardVideoDidPlayComplete", "onAPAdRewardVideoDismiss"), calls);
    }

    @Test
    public void slotWhoseSourcesHaveNoAdapterReportsNoFill() {
        APAdInterstitial interstitial = new APAdInterstitial("i", recorder(APAdInterstitialListener.class));
        // Two sources for the slot, neither with an adapter bound.
        interstitial.integrationManager = AdIntegrationManager.create(new HashMap<>());
        interstitial.integrationManager.handlers.add(new APADIntegrationHandler("r", "i", "interstitial", new HashMap<>(), null));
        interstitial.integrationManager.handlers.add(new APADIntegrationHandler("r", "i", "interstitial", new HashMap<>(), null));

        interstitial.prepareLoad();
        interstitial.startLoad();
        // Within 4 seconds both sources have failed and the slot reports 51004 once, not once per
        // source.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(Arrays.asList("onApAdInterstitialLoadFail:51004"), calls);
    }

    /** A network interstitial that loads at once. */
    static final class LoadedInterstitial extends AdInterstitialWrapBase {
        @Override
        public void initSdk(String appId, String appKey, InitCallback callback) {
            callback.onSuccess();
        }

        @Override
        public void createNetworkAd(AdSize2 adSize) {
        }

        @Override
        public void loadNetworkAd() {
            callbackAdLoadSuccess(null);
        }

        @Override
        public boolean realIsReady() {
            return true;
        }

        /**
         * Showing does nothing; the mute test never presents this ad.
         */
        @Override
        public void showNetworkAd() {
        }
    }

    @Test
    public void muteSetWhileAnAdIsReadyAlsoMutesTheNextLoadedAd() {
        APAdInterstitial interstitial = new APAdInterstitial("i", recorder(APAdInterstitialListener.class));
        APADIntegrationHandler handler = new APADIntegrationHandler("r", "i", "interstitial", new HashMap<>(), null);
        handler.ad = interstitial;
        interstitial.integrationManager = AdIntegrationManager.create(new HashMap<>());
        interstitial.integrationManager.handlers.add(handler);
        interstitial.bindAdWrapper(handler, new LoadedInterstitial());

        // Mute is set while the first adapter is bound and must carry over to the adapter bound
        // next.
        interstitial.setMute(true);
        LoadedInterstitial next = new LoadedInterstitial();
        // A second handler and adapter stand for the next loaded ad.
        interstitial.bindAdWrapper(new APADIntegrationHandler("r", "i", "interstitial", new HashMap<>(), null), next);

        assertTrue(next.isMute());

        APAdRewardVideo video = new APAdRewardVideo("v", recorder(APAdRewardVideoListener.class));
        APADIntegrationHandler videoHandler = new APADIntegrationHandler("r", "v", "video", new HashMap<>(), null);
        videoHandler.ad = video;
        video.integrationManager = AdIntegrationManager.create(new HashMap<>());
        video.integrationManager.handlers.add(videoHandler);
        video.bindAdWrapper(videoHandler, new PlayThroughVideo());

        // The same rule is checked for the reward-video slot with its own adapter.
        video.setMute(true);
        PlayThroughVideo nextVideo = new PlayThroughVideo();
        video.bindAdWrapper(new APADIntegrationHandler("r", "v", "video", new HashMap<>(), null), nextVideo);

        assertTrue(nextVideo.isMute());
    }

    @Test
    public void eachLandingPageLaunchStartsWithAnEmptyPageHistory() {
        List<List<String>> opened = new ArrayList<>();
        AdTrackListener listener = new AdTrackListener() {
            public void onEventList(String url, List<String> pages) {
                opened.add(pages);
            }

            public void onTrackList(String url, List<String> pages) {
            }
        };
        // Each launch gets its own page list; the null arguments are not needed for this check.
        APADViewActivity.launch(RuntimeEnvironment.getApplication(), "https://a.test/", "a", null, null, null, listener);
        // the first session's web view visits a page
        APADViewActivity.getPageHistory().add("https://a.test/page");
        APADViewActivity.launch(RuntimeEnvironment.getApplication(), "https://b.test/", "b", null, null, null, listener);

        // The first list holds the page its session visited and the second is empty, so the second
        // launch did not carry over the first one's history.
        assertEquals(Arrays.asList("https://a.test/page"), opened.get(0));
        assertEquals(Arrays.asList(), opened.get(1));
    }

    /** A network native video ad that loads at once. */
    static final class LoadedNativeVideo extends AdNativeWrapBase {
        @Override
        public void initSdk(String appId, String appKey, InitCallback callback) {
            callback.onSuccess();
        }

        @Override
        public void createNetworkAd(AdSize2 adSize) {
        }

        @Override
        public void loadNetworkAd() {
            callbackAdLoadSuccess(null);
        }

        @Override
        public void realBindAdToView(APAdNativeAdContainer container, List<View> clickableViews) {
        }

        @Override
        public String realGetTitle() {
            return null;
        }

        @Override
        public String realGetDesc() {
            return null;
        }

        @Override
        public String realGetActionText() {
            return null;
        }

        @Override
        public String realGetIconUrl() {
            return null;
        }

        @Override
        public String realGetImageUrl() {
            return null;
        }

        @Override
        public Drawable realGetIcon() {
            return null;
        }

        @Override
        public Drawable realGetScreenshot() {
            return null;
        }

        /**
         * Marks the ad as a video, which the state-listener test needs.
         */
        @Override
        public boolean realIsVideoADType() {
            return true;
        }

        @Override
        public APNativeVideoController realGetVideoController() {
            return null;
        }
    }

    @Test
    public void eachNativeVideoViewReportsToItsOwnListener() {
        List<String> states = new ArrayList<>();
        List<LoadedNativeVideo> videos = new ArrayList<>();
        for (String name : new String[]{"first", "second"}) {
            APAdNative ad = new APAdNative(name, recorder(APAdNativeListener.class));
            APADIntegrationHandler handler = new APADIntegrationHandler("r", name, "native", new HashMap<>(), null);
            handler.ad = ad;
            ad.integrationManager = AdIntegrationManager.create(new HashMap<>());
            ad.integrationManager.handlers.add(handler);
            LoadedNativeVideo video = new LoadedNativeVideo();
            ad.bindAdWrapper(handler, video);
            // Each slot gets its own listener that records that slot's name.
            ad.getAPAdVideo().setApAdNativeVideoViewListener(new APAdNativeVideoViewListener() {
                public void onAPAdNativeVideoViewDidChangeState(APAdNativeVideoView videoView, APAdNativeVideoState state) {
                    states.add(name);
                }

                public void onAPAdNativeVideoViewDidPlayFinish(APAdNativeVideoView videoView) {
                }
            });
            videos.add(video);
        }

        // Only the first adapter starts its video, so only the first listener may be told; a
        // shared or overwritten listener would record "second" instead.
        videos.get(0).callbackAdVideoStart(null);

        assertEquals(Arrays.asList("first"), states);
    }
}
