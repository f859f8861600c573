/*
 * Drives one ad source through its life for every platform adapter. constructObject starts the
 * network SDK and then builds the network ad, loadAd and showAd call the subclass's network hooks,
 * and destroy marks the wrapper dead before the subclass cleans up. Subclasses report network
 * events through the callback methods, each of which sends a tracker event via report and then
 * notifies the typed listener, and some also notify the integration handler. A throw from any hook
 * is caught and turned into the matching failure callback; the handler and listener stored by
 * constructObject are the state every callback reads.
 */
package com.bradetro.sdk.ad.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.codecs.config.DynamicConfig;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.analytics.EventTracker;
import com.bradetro.sdk.core.utils.LogUtils;

import java.util.List;

/**
 * Base of every platform adapter: builds the network's ad for one source, loads and shows it, and turns the
 * network's events into the listener callbacks and reports.
 */
@Keep
public abstract class WrapADBase<T extends AdCore> {
    protected String TAG = getClass().getSimpleName();
    public String deepLinkTips;
    public int[] videoPlayProgressReportPoints = {25, 50, 75};
    /**
     * Start of rendering in milliseconds; reportAdRender reports the time elapsed since this
     * value, so it has to be stamped before the ad is drawn.
     */
    public long mRenderStartTime;
    private String platformName;
    private DynamicConfig dynamicConfig;
    private APADIntegrationHandler integrationHandler;
    private T listener;
    private Activity activity;
    /**
     * Volatile so a destroy made on one thread is seen by isDestroyed on any other thread.
     */
    private volatile boolean destroyed;

    public abstract void initSdk(String appId, String appKey, InitCallback callback);

    public abstract void createNetworkAd(AdSize2 adSize) throws Exception;

    public abstract void loadNetworkAd() throws Exception;

    public void showNetworkAd() throws Exception {
    }

    public void onDestroy() throws Exception {
    }

    /**
     * Must run before loadAd or showAd, because it stores the handler and listener that every
     * callback uses. The handler must not be null: its requestConfig is read outside the try
     * block, so a null handler throws instead of reaching the failure callback.
     */
    public void constructObject(APADIntegrationHandler handler, final AdSize2 adSize, T listener) {
        this.integrationHandler = handler;
        this.listener = listener;
        APADIntegrationHandler.AdRequestConfig config = handler.requestConfig;
        try {
            // Creating the network ad waits until the SDK reports a successful start, whether
            // initSdk calls back at once or later.
            initSdk(config.appId, config.appKey, new InitCallback() {
                @Override
                public void onSuccess() {
                    try {
                        createNetworkAd(adSize);
                        if (getListener() != null) getListener().onConstructSuccess(getIntegrationHandler());
                    } catch (Throwable e) {
                        callbackAdConstructObjectFailed(String.valueOf(e));
                    }
                }

                @Override
                public void onFailed(String message) {
                    callbackAdConstructObjectFailed(message);
                }
            });
        } catch (Throwable e) {
            // Catches a throw from initSdk itself, before it has called back.
            callbackAdConstructObjectFailed(String.valueOf(e));
        }
    }

    public void loadAd() {
        // The start_load event goes out before the network call, so it is recorded even when
        // loadNetworkAd throws at once.
        reportAdStartLoad(null);
        try {
            loadNetworkAd();
        } catch (Throwable e) {
            // No ad object exists yet, so null is passed; report is true so the failure reaches
            // the tracker as load_failed.
            callbackAdRequestOrLoadFailed(null, String.valueOf(e), true);
        }
    }

    public void showAd() {
        try {
            showNetworkAd();
        } catch (Throwable e) {
            // A throw from showNetworkAd counts as a failed exposure: it is reported as
            // exposure_failed and sent to onShowFail.
            callbackAdExposureFailed(String.valueOf(e));
        }
    }

    public void destroy() {
        // Set first, so isDestroyed is already true while onDestroy runs and stays true if it
        // throws; such a throw is only logged.
        destroyed = true;
        try {
            onDestroy();
        } catch (Throwable e) {
            logW(String.valueOf(e));
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public T getListener() {
        return listener;
    }

    public APADIntegrationHandler getIntegrationHandler() {
        return integrationHandler;
    }

    public Context getContext() {
        // Prefers the activity set by the host or adapter, and falls back to the context from
        // APCore when none is set.
        return activity != null ? activity : APCore.getContext();
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getSlotId() {
        return integrationHandler == null ? null : integrationHandler.slotId;
    }

    public String getPlacementId() {
        return integrationHandler == null ? null : integrationHandler.requestConfig.placementId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public DynamicConfig getDynamicConfig() {
        return dynamicConfig;
    }

    public void setDynamicConfig(DynamicConfig dynamicConfig) {
        this.dynamicConfig = dynamicConfig;
    }

    public void setDeepLinkTips(String deepLinkTips) {
        this.deepLinkTips = deepLinkTips;
    }

    public TouchMetrics getViewInfo(View view) {
        TouchMetrics touchMetrics = new TouchMetrics();
        if (view != null) {
            touchMetrics.viewWidth = view.getWidth();
            touchMetrics.viewHeight = view.getHeight();
        }
        return touchMetrics;
    }

    /**
     * The listener hears onConstructFail before the handler gets onFailed(0); each is skipped when
     * null.
     */
    public void callbackAdConstructObjectFailed(String message) {
        logE(message);
        if (listener != null) listener.onConstructFail(integrationHandler, message);
        if (integrationHandler != null) integrationHandler.onFailed(0);
    }

    /**
     * With report set to false, the listener and handler are still told, but no load_failed event
     * reaches the tracker.
     */
    public void callbackAdRequestOrLoadFailed(APIBaseAD ad, String message, boolean report) {
        logE(message);
        if (report) report("load_failed", message);
        if (listener != null) listener.onLoadFail(integrationHandler, message);
        if (integrationHandler != null) integrationHandler.onFailed(0);
    }

    /**
     * A fill that is still loading only records the fill; the load result has to follow through
     * callbackAdLoadSuccess or callbackAdRequestOrLoadFailed.
     */
    public void callbackThirdAdFillAndStartLoad(APIBaseAD ad) {
        callbackAdFill(ad);
    }

    public void callbackAdFill(APIBaseAD ad) {
        reportAdServe(ad);
        if (listener != null) listener.onAdRequest(integrationHandler);
    }

    /**
     * The fill is recorded before load success, so the tracker sees serve, then load_success, and
     * the listener gets onAdRequest, then onLoadSuccess.
     */
    public void callbackThirdAdFillAndLoadSuccess(APIBaseAD ad) {
        callbackAdFill(ad);
        callbackAdLoadSuccess(ad);
    }

    public void callbackAdLoadSuccess(APIBaseAD ad) {
        report("load_success", null);
        if (listener != null) listener.onLoadSuccess(integrationHandler);
        // The handler learns of the load after the listener, the same order as on the failure
        // paths.
        if (integrationHandler != null) integrationHandler.onLoaded();
    }

    public void callbackAdExposure(TouchMetrics touchMetrics) {
        report("exposure", touchMetrics);
        // The state becomes SHOWN before the listener runs, so a listener that reads the handler
        // already sees the ad as shown.
        if (integrationHandler != null) integrationHandler.loadState = APADIntegrationHandler.APIntegrationLoadState.SHOWN;
        if (listener != null) {
            listener.onAdExposure(integrationHandler);
            listener.onPresentSuccess(integrationHandler);
        }
    }

    public void callbackAdExposureFailed(String message) {
        report("exposure_failed", message);
        if (listener != null) listener.onShowFail(integrationHandler, message);
    }

    public void callbackAdClicked(TouchMetrics touchMetrics) {
        report("click", touchMetrics);
        if (listener != null) listener.onClick(integrationHandler);
    }

    public void callbackAdClickedAndReportClickType(TouchMetrics touchMetrics, int clickType) {
        // The click type goes out as its own click_type event, ahead of the ordinary click event
        // and the listener call.
        report("click_type", clickType);
        callbackAdClicked(touchMetrics);
    }

    public void callbackAdClose(TouchMetrics touchMetrics) {
        reportAdClose(touchMetrics);
        if (listener != null) listener.onAdClose(integrationHandler);
    }

    public void callbackApplicationWillEnterBackground() {
        if (listener != null) listener.onApplicationWillEnterBackground(integrationHandler);
    }

    public void callbackAdOpenLandingPage(String url, List<String> urls) {
        // The tracker gets the landing URL before the listener hears onDidPresentLanding.
        reportAdLanding(url);
        if (listener != null) listener.onDidPresentLanding(integrationHandler);
    }

    public void callbackAdCloseLandingPage(String url, List<String> urls) {
        if (listener != null) listener.onDidDismissLanding(integrationHandler);
    }

    public void reportAdStartLoad(APIBaseAD ad) {
        report("start_load", null);
    }

    public void reportAdServe(APIBaseAD ad) {
        report("serve", null);
    }

    public void reportAdRender(TouchMetrics touchMetrics) {
        // Sends the render time in milliseconds: with mRenderStartTime stamped at 1,000 and the
        // render at 1,350, the value is 350.
        report("render", System.currentTimeMillis() - mRenderStartTime);
        if (listener != null) listener.onAdRender(integrationHandler);
    }

    public void reportAdClose(TouchMetrics touchMetrics) {
        report("close", touchMetrics);
    }

    public void reportAdSkip(TouchMetrics touchMetrics) {
        report("skip", touchMetrics);
    }

    public void reportAdSkipPassive(TouchMetrics touchMetrics) {
        report("skip_passive", touchMetrics);
    }

    public void reportAdLanding(String url) {
        report("landing", url);
    }

    public void reportAdVideoStart(TouchMetrics touchMetrics) {
        report("video_start", touchMetrics);
    }

    public void reportAdVideoComplete(TouchMetrics touchMetrics) {
        report("video_complete", touchMetrics);
    }

    public void reportAdVideoPause(TouchMetrics touchMetrics, double position) {
        report("video_pause", position);
    }

    public void reportAdVideoResume(TouchMetrics touchMetrics, double position) {
        report("video_resume", position);
    }

    public void reportAdVideoProgress(TouchMetrics touchMetrics, double position) {
        report("video_progress", position);
    }

    public void reportAdDeeplinkBegin(String url) {
        report("deeplink_begin", url);
    }

    public void reportAdDeeplinkSuccess(String url) {
        report("deeplink_success", url);
    }

    public void reportAdDeeplinkFailed(String url) {
        report("deeplink_failed", url);
    }

    public void reportAdDeeplinkUnable(String url) {
        report("deeplink_unable", url);
    }

    public void reportAdDownloadStart(String packageName, String url) {
        report("download_start", url);
    }

    public void reportAdDownloadPause(String packageName, String url, double size) {
        report("download_pause", url);
    }

    public void reportAdDownloadResume(String packageName, String url, double size) {
        report("download_resume", url);
    }

    public void reportAdDownloadFailed(String packageName, String url) {
        report("download_failed", url);
    }

    public void reportAdDownloadComplete(String packageName, String url) {
        report("download_complete", url);
    }

    public void reportAdInstallStart(String url, String host) {
        report("install_start", url);
    }

    public void reportAdInstallComplete(String url, String host) {
        report("install_complete", url);
    }

    /** Sends one ad event of this source to the SDK's event tracker. */
    private void report(String event, Object value) {
        // The source is the request config's text form, or null when there is no handler. The
        // value may be a message, a position, a URL or TouchMetrics, and concatenation turns it
        // into text.
        String source = integrationHandler == null ? null : integrationHandler.requestConfig.toString();
        // Joins the record with pipes, with the event name passed alongside: for platform alpha,
        // source text cfg and value 350 the record is alpha|cfg|350, and any null part prints as
        // the word null.
        EventTracker.track(platformName + "|" + source + "|" + value, event);
    }

    public void logI(String format, Object... args) {
        // With no arguments the text is logged as given and is not passed to String.format, so a
        // percent sign in a message such as exception text cannot break formatting; the other log
        // helpers follow the same rule.
        LogUtils.i(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public void logD(String format, Object... args) {
        LogUtils.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public void logW(String format, Object... args) {
        LogUtils.w(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public void printStackTrace(Throwable throwable) {
        LogUtils.w(TAG, String.valueOf(throwable), throwable);
    }

    public void logE(String format, Object... args) {
        LogUtils.e(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
