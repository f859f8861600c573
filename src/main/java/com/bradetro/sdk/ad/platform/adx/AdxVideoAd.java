/*
 * Wraps an AdxNative video ad in the AdVideoWrapBase lifecycle and turns its native callbacks into
 * the wrapper's fill, load, click, deeplink, download and playback reports. createNetworkAd builds
 * the AdxNative from the slot, placement and app id and attaches four listeners. loadNetworkAd
 * then configures the native ad and starts the load, and showNetworkAd opens the full-screen video
 * activity. The ready flag is shared between the fill callback and realIsReady, so the ad counts
 * as ready only after a fill that carries video. Calls must come in that order, because load and
 * show do nothing while adxNative is still null.
 */
package com.bradetro.sdk.ad.platform.adx;

import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.activity.APIVideoADActivity;
import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.ad.nativ.fit.APINativeBase;
import com.bradetro.sdk.ad.nativ.fit.APNativeFitListener;
import com.bradetro.sdk.ad.nativ.fit.NativeAdListener;
import com.bradetro.sdk.ad.nativ.fit.NativeEventListener;
import com.bradetro.sdk.ad.nativ.fit.NativeStateListener;
import com.bradetro.sdk.ad.platform.adx.fit.AdxNative;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.List;

public class AdxVideoAd extends AdVideoWrapBase{

    /**
     * Stays null until createNetworkAd runs, so load and show called before it return without
     * doing anything.
     */
    private AdxNative adxNative;

    /**
     * Slot id captured at creation and passed again when the video activity is started in
     * showNetworkAd.
     */
    private String unitId;

    /**
     * Set to true only in onFill when the filled ad has video, and never reset in this class;
     * realIsReady returns it directly.
     */
    private boolean ready;

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        unitId = getSlotId();
        String placementId = getPlacementId();
        String appId = getIntegrationHandler().requestConfig.appId;
        // Built as a VIDEO ad type; the fill listener passed here decides readiness and which fill
        // or failure callback the wrapper receives.
        adxNative = new AdxNative(APAdType.VIDEO,
                placementId,
                unitId,
                appId,
                new APNativeFitListener() {
                    @Override
                    public void onFill(APINativeBase nativeBase) {
                        // A fill without video is reported as a load failure instead of a fill, so
                        // ready stays false and the failure is flagged as non-request (third
                        // argument false).
                        if(nativeBase.hasVideo()) {
                            logI(StringDecoder.decode(new byte[] {}, new byte[] {}), new Object[0]);
                            ready = true;
                            // Deeplink tips are copied onto the native ad only when they are
                            // non-empty, so an empty value leaves the ad's own setting in place.
                            if (CoreUtils.isNotEmpty(deepLinkTips)) {
                                nativeBase.setDeepLinkTips(deepLinkTips);
                            }
                            callbackAdFill(((AdxNative)nativeBase).getAd());
                        } else {
                            logW(StringDecoder.decode(new byte[] {}, new byte[] {}), new Object[0]);
                            callbackAdRequestOrLoadFailed(((AdxNative) nativeBase).getAd(), StringDecoder.decode(new byte[] {}, new byte[] {}), false);
                        }
                    }

                    @Override
                    public void onStartLoad(APINativeBase nativeBase) {
                        logI(StringDecoder.decode(new byte[] {}, new byte[] {}), new Object[]{});
                        // Serve is reported before start-load, and both reports use the same
                        // underlying ad object.
                        reportAdServe((APIBaseAD) nativeBase.getAd());
                        reportAdStartLoad((APIBaseAD) nativeBase.getAd());

                    }

                    @Override
                    public void onAdLoaded(APINativeBase nativeBase) {
                        logI(StringDecoder.decode(new byte[] {}, new byte[] {}), new Object[]{});
                        callbackAdLoadSuccess((APIBaseAD) nativeBase.getAd());
                    }

                    @Override
                    public void onAdFailed(APINativeBase nativeBase, String s) {
                        logW(StringDecoder.decode(new byte[] {}, new byte[] {}) + s, new Object[0]);
                        // The false here and the true in onRequestFailed let the wrapper tell a
                        // load-stage failure from a request-stage one; the message s is forwarded
                        // unchanged in both cases.
                        callbackAdRequestOrLoadFailed(((AdxNative) nativeBase).getAd(), s, false);
                    }

                    @Override
                    public void onRequestFailed(APINativeBase nativeBase, String s) {
                        logW(StringDecoder.decode(new byte[] {}, new byte[] {}) + s, new Object[0]);
                        callbackAdRequestOrLoadFailed(((AdxNative) nativeBase).getAd(), s, true);
                    }
                });
        adxNative.eventListener = (new NativeEventListener() {
            @Override
            public void onLandingPageOpen(String s, List<String> list) {
                callbackAdOpenLandingPage(s, list);

            }

            @Override
            public void onLandingPageClose(String s, List<String> list) {
                callbackAdCloseLandingPage(s, list);
            }

            @Override
            public void onAdClicked(APINativeBase nativeBase) {
                // Forwards the touch metrics stored on the underlying ad, so the cast to APIBaseAD
                // must hold for every ad this native returns.
                callbackAdClicked(((APIBaseAD) nativeBase.getAd()).touchMetrics);

            }

            // Shown, start, pause and close events from the native ad are ignored; exposure is
            // reported from showNetworkAd instead.
            @Override
            public void onAdShown(APINativeBase nativeBase) {

            }

            @Override
            public void onDeeplinkBegin(APINativeBase nativeBase) {
                reportAdDeeplinkBegin(nativeBase.deeplinkUrl);
            }

            @Override
            public void onDeeplinkUnable(String s) {
                reportAdDeeplinkUnable(s);
            }

            @Override
            public void onDeeplinkSuccess(String s) {
                reportAdDeeplinkSuccess(s);
            }

            @Override
            public void onDeeplinkFailed(String s) {
                reportAdDeeplinkFailed(s);
            }

            @Override
            public void onInstallStart(final String downloadUrl, final String appName) {
                reportAdInstallStart(downloadUrl, appName);
            }

            @Override
            public void onInstallComplete(final String downloadUrl, final String appName) {
                reportAdInstallComplete(downloadUrl, appName);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onClose() {

            }
        });
        // Download events are passed straight through to the matching reports.
        adxNative.adListener = (new NativeAdListener() {
            @Override
            public void onDownloadPause(String url, String appName, double percent) {
                reportAdDownloadPause(url, appName, percent);
            }

            @Override
            public void onDownloadResume(String url, String appName, double percent) {
                reportAdDownloadResume(url, appName, percent);
            }

            @Override
            public void onDownloadStart(APINativeBase nativeBase) {
                // The download URL and app name are read from the native ad's fields here rather
                // than from callback arguments.
                reportAdDownloadStart(nativeBase.downloadUrl, nativeBase.appName);
            }

            @Override
            public void onDownloadComplete(String downloadUrl, String appName) {
                reportAdDownloadComplete(downloadUrl, appName);
            }

            @Override
            public void onDownloadFailed(String downloadUrl, String appName) {
                reportAdDownloadFailed(downloadUrl, appName);
            }
        });
        adxNative.stateListener = (new NativeStateListener() {
            @Override
            public void onVideoLoad(APINativeBase nativeBase) {

            }

            @Override
            public void onVideoComplete(APINativeBase nativeBase) {
                logI(StringDecoder.decode(new byte[] {}, new byte[] {}) + nativeBase, new Object[]{});
                // Completion is forwarded with a null argument, while a stop is treated as the ad
                // closing.
                callbackAdVideoComplete(null);
            }

            @Override
            public void onVideoStop(APINativeBase nativeBase) {
                logI(StringDecoder.decode(new byte[] {}, new byte[] {}), new Object[]{});
                callbackAdClose(null);
            }

            @Override
            public void onVideoError(APINativeBase nativeBase, String s) {
                // Video errors are only logged; no failure or close callback reaches the wrapper.
                logW(StringDecoder.decode(new byte[] {}, new byte[] {}) + s, new Object[]{});
            }

            @Override
            public void onVideoStart(APINativeBase nativeBase, TouchMetrics m) {
                callbackAdVideoStart(m);
            }

            @Override
            public void onVideoResume(APINativeBase nativeBase, TouchMetrics m, double time) {
                reportAdVideoResume(m, time);
            }

            @Override
            public void onVideoPause(APINativeBase nativeBase, TouchMetrics m, double time) {
                reportAdVideoPause(m, time);
            }

            @Override
            public void onVideoProgress(APINativeBase nativeBase, int time, int currentTime) {
                // Report progress whenever the time reaches one of the configured percentage points
                for (int playProgressReportPoint : videoPlayProgressReportPoints) {
                    // For a 30-unit video and a 25 point, 0.25 × 30 = 7.5 truncates to 7, giving
                    // 30 − 7 = 23, so that point reports only when currentTime is exactly 23; a
                    // tick that skips 23 sends nothing for it. Points that map to the same value
                    // each report separately.
                    int progress = time - (int) ((playProgressReportPoint / 100f) * time);
                    if (progress == currentTime) {
                        reportAdVideoProgress(null, currentTime);
                    }
                }
            }
        });
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback callback) {
        logI(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // No SDK setup is done: the success callback fires synchronously, and appId and appKey are
        // not used.
        callback.onSuccess();
    }

    @Override
    public void loadNetworkAd() throws Exception {
        if(adxNative != null) {
            // Tag, request config and VIDEO material style are set just before load, so each
            // request uses the config values current at that moment.
            adxNative.sourceTag = APConfigManager.getInstance().getConfig().getTag();
            adxNative.integrationConfig = getIntegrationHandler().requestConfig;
            adxNative.setMaterialLoadStyle(APINativeBase.MaterialLoadStyle.VIDEO);
            adxNative.load();
        }
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class runs first, then the native ad is marked shown before its activity
        // starts.
        super.showNetworkAd();
        if (adxNative != null) {
            adxNative.markShown();
            // Passes the wrapper's mute setting through isMute into the video activity.
            APIVideoADActivity.start(getContext(), adxNative, unitId, getPlacementId(), false, isMute());
            // Render and exposure are reported right after the activity start is requested, with
            // null arguments, without waiting for the video to appear.
            reportAdRender(null);
            callbackAdExposure(null);
        }
    }
}
