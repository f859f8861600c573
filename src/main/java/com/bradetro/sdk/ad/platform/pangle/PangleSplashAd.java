/*
 * Adapts a Pangle feed ad into a splash ad. initSdk starts the shared SdkHelper once, and
 * createNetworkAd builds the AdNative and a one-ad slot and routes the root view's countdown into
 * tick, complete and skip callbacks. loadNetworkAd asks for a feed ad through a reflective
 * listener, keeps the first ad, downloads its first image into bitmap and reports load success.
 * showNetworkAd then renders that ad with SplashAssistant and registers it for clicks, and focus
 * changes pause or resume the timer. createNetworkAd must run before loadNetworkAd, because it
 * sets adNative and adSlot, and showNetworkAd needs feedAd and bitmap from a successful load.
 */
package com.bradetro.sdk.ad.platform.pangle;

import android.graphics.Bitmap;
import android.view.View;

import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.api.splash.SplashAssistant;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.splash.AdSplashWrapBase;
import com.bradetro.sdk.ad.nativ.NativeAdData;
import com.bradetro.sdk.ad.platform.pangle.helper.SdkHelper;
import com.bradetro.sdk.ad.splash.SplashRootView;
import com.bradetro.sdk.ad.utils.ExposureView;
import com.bradetro.sdk.core.utils.BitmapLoader;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.internal.annotation.ApiMarker;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The many public static helpers let the anonymous listeners and proxies read and change this
 * instance's state and call its inherited callbacks through one entry point each.
 */
@ApiMarker
public class PangleSplashAd extends AdSplashWrapBase {
    /**
     * Created in createNetworkAd from the current context and used by loadNetworkAd to send the
     * feed request.
     */
    private TTAdNative adNative;
    /**
     * Built in createNetworkAd with the configured placement id and an ad count of 1.
     */
    private AdSlot adSlot;
    /**
     * The first ad of a successful load, stored before the image-mode check, so a rejected ad is
     * stored too.
     */
    private TTFeedAd feedAd;
    /**
     * First image of the ad, set by the image download and passed to NativeAdData in
     * showNetworkAd.
     */
    private Bitmap bitmap;
    /**
     * Set the first time the interaction proxy sees the callback it treats as a show, so later
     * shows skip the exposure report.
     */
    private boolean exposed;

    public static Bitmap setBitmap(PangleSplashAd splashAd, Bitmap bitmap) {
        splashAd.bitmap = bitmap;
        return bitmap;
    }

    public static TouchMetrics fetchViewInfo(final PangleSplashAd splashAd) {
        return splashAd.getViewInfo();
    }

    public static void triggerTickComplete(final PangleSplashAd splashAd) {
        splashAd.onSplashTickComplete();
    }

    /**
     * Sets the inherited isClicked flag and returns true, the value of the assignment.
     */
    public static boolean markClicked(final PangleSplashAd splashAd) {
        return splashAd.isClicked = true;
    }

    public static void pauseSplashTimer(final PangleSplashAd splashAd) {
        splashAd.pauseTimer();
    }

    /**
     * wasClicked, checkClicked and hasClicked each return the same inherited isClicked flag.
     */
    public static boolean wasClicked(final PangleSplashAd splashAd) {
        return splashAd.isClicked;
    }

    public static boolean checkClicked(final PangleSplashAd splashAd) {
        return splashAd.isClicked;
    }

    public static TTFeedAd getFeedAd(final PangleSplashAd splashAd) {
        return splashAd.feedAd;
    }

    public static boolean markExposed(final PangleSplashAd splashAd) {
        return splashAd.exposed = true;
    }

    public static void haltTimer(final PangleSplashAd splashAd) {
        splashAd.pauseTimer();
    }

    public static boolean hasClicked(final PangleSplashAd splashAd) {
        return splashAd.isClicked;
    }

    public static void suspendTimer(final PangleSplashAd splashAd) {
        splashAd.pauseTimer();
    }

    /**
     * Reports the third-party fill before the image download begins, so the fill report always
     * comes before load success.
     */
    public static void triggerThirdAdFill(final PangleSplashAd splashAd) {
        splashAd.callbackThirdAdFillAndStartLoad(null);
    }

    public static boolean isExposed(final PangleSplashAd splashAd) {
        return splashAd.exposed;
    }

    public static boolean isTimerPaused(final PangleSplashAd splashAd) {
        return splashAd.isPause();
    }

    public static void resumeSplashTimer(final PangleSplashAd splashAd) {
        splashAd.resumeTimer();
    }

    public static void triggerTickSkip(final PangleSplashAd splashAd) {
        splashAd.onSplashTickSkip();
    }

    public static void triggerAdClicked(final PangleSplashAd splashAd) {
        splashAd.callbackAdClicked(null);
    }

    /**
     * Instance form of loadFeedImageOf: only the first image is downloaded, and a null or empty
     * image list fails at once without any network request.
     */
    private void loadFeedImage(final TTFeedAd tfa) {
        final List imageList = tfa.getImageList();
        if (imageList != null && imageList.size() != 0) {
            String imageUrl = ((TTImage) imageList.get(0)).getImageUrl();
            getContext();
            BitmapLoader.load(imageUrl, new BitmapLoader.Callback() {
                @Override
                public final void onLoaded(Bitmap bitmap) {
                    // An exception thrown by the success callback is turned into a failure report
                    // instead of escaping the loader's callback.
                    try {
                        PangleSplashAd.this.bitmap = bitmap;
                        PangleSplashAd.this.callbackAdLoadSuccess(null);
                    } catch (Exception ex) {
                        PangleSplashAd.this.callbackAdRequestOrLoadFailed(null, ex.toString(), true);
                    }
                }
                @Override
                public final void onError() {
                    PangleSplashAd.this.callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                }
            });
            return;
        }
        this.callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Uses only the first TTImage of the list. Example: with three images, only the URL at index 0
     * is downloaded, and success is reported only after its bitmap has been stored.
     */
    public static void loadFeedImageOf(final PangleSplashAd splashAd, final TTFeedAd ttFeedAd) {
        final List imageList = ttFeedAd.getImageList();
        if (imageList != null && imageList.size() != 0) {
            String imageUrl = ((TTImage) imageList.get(0)).getImageUrl();
            splashAd.getContext();
            BitmapLoader.load(imageUrl, new BitmapLoader.Callback() {
                @Override
                public final void onLoaded(Bitmap bitmap) {
                    // setBitmap runs before triggerLoadSuccess so that bitmap is set when the
                    // success callback leads on to a show.
                    try {
                        PangleSplashAd.setBitmap(splashAd, bitmap);
                        PangleSplashAd.triggerLoadSuccess(splashAd);
                    } catch (Exception ex) {
                        reportFillFailure(splashAd, ex.toString());
                    }
                }

                @Override
                public final void onError() {
                    reportViewFailure(splashAd, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            return;
        }
        // This failure is reported at once, with no download attempted, when the ad has no images.
        splashAd.callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public static void triggerTick(final PangleSplashAd splashAd, final long n) {
        splashAd.callbackAdTick(n);
    }

    public static void reportFillFailure(final PangleSplashAd splashAd, final String s) {
        splashAd.callbackAdRequestOrLoadFailed(null, s, true);
    }

    public static void triggerLoadSuccess(final PangleSplashAd splashAd) {
        splashAd.callbackAdLoadSuccess(null);
    }

    public static void reportViewFailure(final PangleSplashAd splashAd, final String s) {
        splashAd.callbackAdRequestOrLoadFailed(null, s, true);
    }

    /**
     * Passes the touch metrics from getViewInfo on to the close callback, as onSkip does.
     */
    public static void triggerClose(final PangleSplashAd splashAd, final TouchMetrics touchMetrics) {
        splashAd.callbackAdClose(touchMetrics);
    }

    public static TTFeedAd setFeedAd(final PangleSplashAd splashAd, final TTFeedAd feedAd) {
        return splashAd.feedAd = feedAd;
    }

    public static void logInfo(final PangleSplashAd pangleSplashAd, final String s, final Object[] array) {
        pangleSplashAd.logI(s, array);
    }

    public static void reportInitFailure(final PangleSplashAd pangleSplashAd, final String s) {
        pangleSplashAd.callbackAdRequestOrLoadFailed(null, s, true);
    }

    public static void reportRequestFailure(final PangleSplashAd pangleSplashAd, final String s) {
        pangleSplashAd.callbackAdRequestOrLoadFailed(null, s, true);
    }

    public static void reportLoadFailure(final PangleSplashAd pangleSplashAd, final String s) {
        pangleSplashAd.callbackAdRequestOrLoadFailed(null, s, true);
    }

    public static void triggerExposure(final PangleSplashAd splashAd) {
        splashAd.callbackAdExposure(null, true);
    }

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        // The native loader is built for the current context and kept for loadNetworkAd.
        adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        final String codeId = getIntegrationHandler().requestConfig.placementId;
        // Asks for a single ad; loadNetworkAd still checks for an empty or null result list.
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .build();
        SplashRootView splashRootView = getSplashRootView();
        // Sets the root view's countdown listener by hand, since
        // allowSplashTickToAutomaticRegistration returns false.
        splashRootView.tickListener = new SplashRootView.SplashTickListener() {
            @Override
            public final void onTick(int tickTime) {
                // Each tick value from the root view goes to callbackAdTick, widened from int to
                // long.
                triggerTick(PangleSplashAd.this, tickTime);
            }
            @Override
            public final void onComplete() {
                triggerTickComplete(PangleSplashAd.this);
            }
            // A skip first ends the countdown and then reports a close with the current touch
            // metrics; the order is kept so the skip is handled before the close.
            @Override
            public final void onSkip() {
                triggerTickSkip(PangleSplashAd.this);
                triggerClose(PangleSplashAd.this, fetchViewInfo(PangleSplashAd.this));
            }
        };
    }

    @Override
    public void initSdk(String appId, String appName, InitCallback callback) {
        // The helper is a process-wide singleton, so its initialized flag is shared by every ad
        // instance.
        SdkHelper.Singleton singleton = SdkHelper.Singleton.INSTANCE;
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}), appId, appName, SdkHelper.Singleton.getHelper(singleton).initialized);
        // When the helper is already initialized, onSuccess is called at once and init is not run
        // again.
        if (SdkHelper.Singleton.getHelper(singleton).initialized) {
            callback.onSuccess();
        } else {
            try {
                SdkHelper.Singleton.getHelper(singleton).init(getContext(), appId, callback);
            } catch (Throwable th) {
                printStackTrace(th);
                callback.onFailed(th.toString());
            }
        }
    }

    public static void triggerTickComplete2(final PangleSplashAd pangleSplashAd) {
        pangleSplashAd.onSplashTickComplete();
    }

    public static void finishTick2(final PangleSplashAd pangleSplashAd) {
        pangleSplashAd.onSplashTickComplete();
    }

    public static void finishTick3(final PangleSplashAd pangleSplashAd) {
        pangleSplashAd.onSplashTickComplete();
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // The listener type is looked up by name at run time, and a proxy stands in for it; the
        // proxy is cast to FeedAdListener, so the loaded class must implement that interface.
        final Class<?> listenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adNative.loadFeedAd(adSlot, (TTAdNative.FeedAdListener) RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
            @Override
            public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // The first branch treats args[0] as a code and args[1] as a message: it logs both
                // and reports args[0] as the failure text.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(method.getName())) {
                    logInfo(PangleSplashAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + args[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + args[1], new Object[0]);
                    reportInitFailure(PangleSplashAd.this, "" + args[0]);
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(method.getName())) {
                    // In the second branch args[0] is the list of loaded ads; a null or empty list
                    // becomes a load failure.
                    final List list = (List) args[0];
                    if (list == null || list.size() == 0) {
                        reportLoadFailure(PangleSplashAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        setFeedAd(PangleSplashAd.this, (TTFeedAd) list.get(0));
                        // These image modes are not rendered as a splash image
                        if (getFeedAd(PangleSplashAd.this).getImageMode() == 5 || getFeedAd(PangleSplashAd.this).getImageMode() == 50) {
                            reportRequestFailure(PangleSplashAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Returns early so that neither the fill report nor the image download
                            // happens for these modes.
                            return null;
                        }
                        triggerThirdAdFill(PangleSplashAd.this);
                        // Loading the image is the last step; load success is reported only from
                        // its callback, so show is never reached without a downloaded bitmap.
                        loadFeedImageOf(PangleSplashAd.this, getFeedAd(PangleSplashAd.this));
                    }
                }
                // Every call, matched or not, returns null, which suits the void listener methods.
                return null;
            }
        }));
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base show runs first, before the ad view is built.
        super.showNetworkAd();
        // A missing icon or image list becomes an empty string URL so that NativeAdData never gets
        // a null there; the bitmap from the load step is passed as well.
        NativeAdData nativeAdData = new NativeAdData(feedAd.getTitle(), feedAd.getDescription(),
                feedAd.getIcon() != null ? feedAd.getIcon().getImageUrl() : "",
                feedAd.getImageList() != null && feedAd.getImageList().size() > 0 ? ((TTImage) feedAd.getImageList().get(0)).getImageUrl() : "",
                null, bitmap, 5, 0, false, feedAd.getButtonText());
        // The container's width and height are cast to int, which drops any fractional part.
        SplashAssistant splashAssistant = new SplashAssistant(getContext(), nativeAdData, getSplashRootView(),
                (int) getSplashRootView().getContainerWidth(),
                (int) getSplashRootView().getContainerHeight());
        View nativeView = splashAssistant.createView();
        // If no view can be built, exposure failure is reported and nothing is added or
        // registered.
        if (nativeView == null) {
            callbackAdExposureFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        getAdContainerView().addView(nativeView);
        final Class<?> listenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object interactionListener = RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
            @Override
            public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Resolve which interaction callback was invoked
                final String methodName = method.getName();
                // The hash is compared first, and equals then guards against a collision; a name
                // that matches none of the three leaves callback at -1 and is ignored.
                final int hashCode = methodName.hashCode();
                int callback = -1;
                if (hashCode == 1452342117 && methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    callback = 0;
                } else if (hashCode == -170172457 && methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    callback = 1;
                } else if (hashCode == 975399039 && methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    callback = 2;
                }
                // Cases 0 and 1 are treated as clicks: the flag is set and the timer paused before
                // the click is reported, so the countdown cannot end while the click is handled.
                if (callback == 0 || callback == 1) {
                    markClicked(PangleSplashAd.this);
                    pauseSplashTimer(PangleSplashAd.this);
                    triggerAdClicked(PangleSplashAd.this);
                } else if (callback == 2) {
                    // Case 2 is treated as a show. Once exposed, a later show only completes the
                    // splash if a click has already happened.
                    if (isExposed(PangleSplashAd.this)) {
                        if (wasClicked(PangleSplashAd.this)) {
                            triggerTickComplete2(PangleSplashAd.this);
                        }
                    } else {
                        // 触发曝光
                        markExposed(PangleSplashAd.this);
                        // On the first show, an ad that was already clicked completes the splash
                        // instead of reporting exposure.
                        if (checkClicked(PangleSplashAd.this)) {
                            finishTick2(PangleSplashAd.this);
                        } else {
                            triggerExposure(PangleSplashAd.this);
                        }
                    }
                }
                return null;
            }
        });
        List<View> clickViews = new ArrayList<>();
        clickViews.add(nativeView);
        // The same one-item list is passed for both view lists, so the rendered native view is the
        // only view registered for clicks.
        feedAd.registerViewForInteraction(getSplashRootView(), clickViews, clickViews, (TTNativeAd.AdInteractionListener) interactionListener);
        // The exposure view is used only for focus changes, because state checking is turned off
        // below.
        ExposureView exposureView = new ExposureView(getContext(), getAdContainerView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        exposureView.setViewShowStateChangeListener(new ExposureView.ViewShowStateListener() {
            @Override
            public final void onViewShown() {

            }
            @Override
            public final void onFocusChanged(boolean hasFocus) {
                // Example: a click pauses the timer and focus is lost; when focus returns,
                // hasClicked is true, so the splash completes and the timer stays paused instead
                // of resuming.
                if (hasFocus) {
                    if (hasClicked(PangleSplashAd.this)) {
                        finishTick3(PangleSplashAd.this);
                        haltTimer(PangleSplashAd.this);
                        return;
                    }
                    // Without a click, the timer is resumed only if it is paused, so a second
                    // resume is not sent.
                    if (isTimerPaused(PangleSplashAd.this)) {
                        resumeSplashTimer(PangleSplashAd.this);
                    }
                } else {
                    // Losing focus always pauses the countdown.
                    suspendTimer(PangleSplashAd.this);
                }
            }
            @Override
            public final void onViewExposed(View view) {

            }
            @Override
            public final void onViewHidden() {

            }
        });
        exposureView.setShouldCheckExposureState(false);
        // The exposure view is added to the root view, not to the ad container.
        getSplashRootView().addView(exposureView);
    }

    @Override
    public boolean allowSplashTickToAutomaticRegistration() {
        return false;
    }

    @Override
    public View getAdView() throws Exception {
        return null;
    }
}
