/*
 * Adapts a DSP native ad into the video ad flow that AdVideoWrapBase defines. createNetworkAd
 * builds a DspAPNative and attaches four listeners, which turn its fill, load, interaction,
 * download and playback events into the base class's callback and report methods. loadNetworkAd
 * then configures that object and starts the request, so createNetworkAd must run first. On fill,
 * the ready flag and video URL are stored in this instance, and showNetworkAd later passes the
 * URL, together with the slot id saved at creation, to APIVideoADActivity.
 */
package com.bradetro.sdk.ad.platform.dsp;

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
import com.bradetro.sdk.ad.platform.dsp.fit.DspAPNative;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.List;

public class DspVideoAd extends AdVideoWrapBase {

    /**
     * Changed only through markReady and read by realIsReady; in this class it becomes true only
     * on a fill that has a video, and nothing here sets it back to false.
     */
    private boolean   ready;
    /**
     * Built in createNetworkAd; loadNetworkAd uses it without a null check, while showNetworkAd
     * skips everything when it is null.
     */
    private DspAPNative nativeAd;
    /**
     * Written on fill and again when the shown event fires; whatever it holds when showNetworkAd
     * runs is what the player activity receives.
     */
    private String videoUrl;
    /**
     * Saved here because showNetworkAd needs it after creation has returned.
     */
    private String slotId;

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {

        slotId = getSlotId();
        String adPlatId = getIntegrationHandler().requestConfig.appId;
        String placementId = getPlacementId();
        // The fit listener covers the request stage: fill, start of loading, load success, and the
        // two failure paths, which differ in whether a retry is allowed.
        nativeAd = new DspAPNative(APAdType.VIDEO, adPlatId, slotId, placementId, new APNativeFitListener() {
            @Override
            public void onFill(APINativeBase native2) {
                // A fill with no video is not used, because this wrapper only plays video; it is
                // reported as a request failure with the retryable flag false.
                if (native2.hasVideo()) {
                    logI(StringDecoder.decode(new byte[] {}, new byte[] {}));

                    // The flag is set before notifyFill, so anything that checks realIsReady
                    // during the fill callback already sees true.
                    markReady(true);
                    setVideoUrl(((APIBaseAD) native2.getAd()).getVideoUrl());
                    // getDeepLinkTips and getDeepLinkTipsValue both return the same deepLinkTips
                    // field, so a non-empty value is copied to the native ad unchanged.
                    if (CoreUtils.isNotEmpty(getDeepLinkTips())) {
                        native2.setDeepLinkTips(getDeepLinkTipsValue());
                    }
                    notifyFill(((DspAPNative) native2).getBaseAd());
                } else {
                    logW(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    notifyRequestFailed(((DspAPNative) native2).getBaseAd(),
                            StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onStartLoad(APINativeBase native2) {
                logI(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Serve is reported before start-load, and both reports use the same ad object.
                reportServe((APIBaseAD) native2.getAd());
                reportStartLoad((APIBaseAD) native2.getAd());
            }

            @Override
            public void onAdLoaded(APINativeBase native2) {
                logI(StringDecoder.decode(new byte[] {}, new byte[] {}));
                notifyLoadSuccess((APIBaseAD) native2.getAd());
            }

            @Override
            public void onAdFailed(APINativeBase native2, String errorMessage) {
                logW(StringDecoder.decode(new byte[] {}, new byte[] {})
                        + errorMessage);
                // A load failure calls the shared failure callback with retryable false.
                notifyLoadFailed(((DspAPNative) native2).getBaseAd(), errorMessage);
            }

            @Override
            public void onRequestFailed(APINativeBase native2, String errorMessage) {
                logW(StringDecoder.decode(new byte[] {}, new byte[] {})
                        + errorMessage);
                // A request failure is the only path here that passes retryable true.
                notifyLoadFailedRetryable(((DspAPNative) native2).getBaseAd(), errorMessage);
            }
        });
        // Each listener is assigned straight to a public field once construction is done, so all
        // of them are in place before loadNetworkAd can trigger events.
        nativeAd.eventListener = new NativeEventListener() {

            @Override
            public void onAdShown(APINativeBase native2) {
                logI(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The URL is read again from the ad at show time and replaces the value stored on
                // fill.
                setVideoUrl(((APIBaseAD) native2.getAd()).getVideoUrl());
            }

            @Override
            public void onAdClicked(APINativeBase native2) {

            }

            @Override
            public void onDeeplinkBegin(APINativeBase native2) {
                // The deeplink URL comes from the native object's field, not from a callback
                // argument.
                reportDeeplinkBegin(native2.deeplinkUrl);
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

            @Override
            public void onLandingPageClose(String url, List<String> urls) {
                notifyCloseLandingPage(url, urls);
            }

            @Override
            public void onInstallComplete(String url, String referHost) {
                reportInstallComplete(url, referHost);
            }

            @Override
            public void onDeeplinkFailed(String url) {
                notifyDeeplinkFailed(url);
            }

            @Override
            public void onDeeplinkUnable(String url) {
                reportDeeplinkUnable(url);
            }

            @Override
            public void onLandingPageOpen(String url, List<String> urls) {
                notifyOpenLandingPage(url, urls);
            }

            @Override
            public void onInstallStart(String url, String referHost) {
                reportInstallStart(url, referHost);
            }

            @Override
            public void onDeeplinkSuccess(String deeplink) {
                reportDeeplinkSuccess(deeplink);
            }
        };

        // Download events are passed on with their own arguments, except start, which takes the
        // package name and URL from the native object.
        nativeAd.adListener = new NativeAdListener() {

            @Override
            public void onDownloadResume(String apkPackageName, String targetUrl, double allSize) {
                reportDownloadResume(apkPackageName, targetUrl, allSize);
            }

            @Override
            public void onDownloadComplete(String apkPackageName, String url) {
                reportDownloadComplete(apkPackageName, url);
            }

            @Override
            public void onDownloadStart(APINativeBase native2) {
                reportDownloadStart(native2.packageName, native2.downloadUrl);
            }

            @Override
            public void onDownloadFailed(String apkPackageName, String url) {
                reportDownloadFailed(apkPackageName, url);
            }

            @Override
            public void onDownloadPause(String apkPackageName, String targetUrl, double allSize) {
                reportDownloadPause(apkPackageName, targetUrl, allSize);
            }
        };

        // Playback state events become video callbacks and reports; a stop is treated as the ad
        // closing.
        nativeAd.stateListener = new NativeStateListener() {

            @Override
            public void onVideoLoad(APINativeBase native2) {

            }

            @Override
            public void onVideoComplete(APINativeBase native2) {
                logI(
                        StringDecoder.decode(new byte[] {}, new byte[] {})
                                + native2);
                notifyVideoComplete();
            }

            @Override
            public void onVideoStop(APINativeBase native2) {
                logI(StringDecoder.decode(new byte[] {}, new byte[] {}));
                notifyAdClose();
            }

            @Override
            public void onVideoError(APINativeBase native2, String errorMessage) {
                // A playback error is only logged; no failure or close callback is raised for it.
                logW(
                        StringDecoder.decode(new byte[] {}, new byte[] {})
                                + errorMessage);
            }

            @Override
            public void onVideoStart(APINativeBase native2, TouchMetrics touchMetrics) {
                notifyVideoStart(touchMetrics);
            }

            @Override
            public void onVideoResume(APINativeBase native2, TouchMetrics touchMetrics, double playTime) {
                reportVideoResume(touchMetrics, playTime);
            }

            @Override
            public void onVideoPause(APINativeBase native2, TouchMetrics touchMetrics, double playTime) {
                reportVideoPause(touchMetrics, playTime);
            }

            @Override
            public void onVideoProgress(APINativeBase native2, int allTime, int currentTime) {
                // Every configured point is tested on every progress tick, and a report fires only
                // on an exact match. For example, with allTime 30 and point 50, 30*0.5f is 15.0,
                // which casts to 15, and 30-15 gives 15, so the report fires when currentTime is
                // 15. With allTime 100 and point 25, 100-25 gives 75. A tick that skips the target
                // value sends no report, and a point listed twice reports twice.
                for (int point : videoPlayProgressReportPoints) {
                    // 命中上报节点时上报进度
                    if (allTime - (int) (allTime * (point / 100f)) == currentTime) {
                        reportVideoProgress(currentTime);
                    }
                }
            }
        };
    }

    @Override
    public void initSdk(String partnerID, String applicationKey, InitCallback callback) {

        logI(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Nothing is set up for this platform; success is reported at once, so callback must not
        // be null.
        callback.onSuccess();
    }

    @Override
    public void loadNetworkAd() throws Exception {

        // The tag and request config are copied onto the native ad just before load so the request
        // carries them, and the material style asks for video.
        nativeAd.sourceTag = APConfigManager.getInstance().getConfig().getTag();
        nativeAd.integrationConfig = getIntegrationHandler().requestConfig;
        nativeAd.setMaterialLoadStyle(APINativeBase.MaterialLoadStyle.VIDEO);
        nativeAd.load();
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class's show logic runs first, before the activity is started.
        super.showNetworkAd();

        // If createNetworkAd never ran, nothing is shown and no render or exposure is reported.
        if (nativeAd != null) {
            // The ad is marked as shown before the activity starts. The activity receives the ad
            // object, the slot id, the URL stored on fill, false for the fifth argument, and the
            // current mute setting.
            nativeAd.markShown();
            // 传给APIVideoADActivity
            APIVideoADActivity.start(getContext(), nativeAd, slotId, videoUrl, false, isMute());
            // Render and exposure are reported with null straight after the start call, not when
            // the activity actually shows anything.
            reportAdRender(null);
            callbackAdExposure(null);
        }
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDeepLinkTips() {
        return deepLinkTips;
    }

    /**
     * Returns the same field as getDeepLinkTips; the fill handler uses one to test for emptiness
     * and the other to read the value.
     */
    public String getDeepLinkTipsValue() {
        return deepLinkTips;
    }

    /**
     * 上报视频 播放进度
     *
     * @param currentTime 播放的时间节点
     */
    private void reportVideoProgress(double currentTime) {
        // The progress handler passes an int, which widens to double here.
        reportAdVideoProgress(null, currentTime);
    }

    /**
     * Returns the value that was passed in, so it can be used inside a condition.
     */
    public boolean markReady(boolean ready) {
        this.ready = ready;
        return ready;
    }

    /**
     * 上报AdServe
     *
     * @param apibasead apibasead
     */
    private void reportServe(APIBaseAD apibasead) {
        reportAdServe(apibasead);
    }

    /**
     * 上报Ad Start Load
     *
     * @param apibasead apibasead
     */
    private void reportStartLoad(APIBaseAD apibasead) {
        reportAdStartLoad(apibasead);
    }

    private void notifyVideoComplete() {
        callbackAdVideoComplete(null);
    }

    private void notifyLoadSuccess(APIBaseAD apibasead) {
        callbackAdLoadSuccess(apibasead);
    }

    private void notifyFill(APIBaseAD apibasead) {
        callbackAdFill(apibasead);
    }

    /**
     * Matches notifyRequestFailed, since both pass retryable false; only notifyLoadFailedRetryable
     * passes true.
     */
    private void notifyLoadFailed(APIBaseAD baseAd, String errorMessage) {
        callbackAdRequestOrLoadFailed(baseAd, errorMessage, false);
    }

    private void notifyLoadFailedRetryable(APIBaseAD apibasead, String errorMessage) {
        callbackAdRequestOrLoadFailed(apibasead, errorMessage, true);
    }

    private void notifyDeeplinkFailed(String errorMessage) {
        reportAdDeeplinkFailed(errorMessage);
    }

    private void notifyAdClose() {
        callbackAdClose(null);
    }

    /**
     * Used only for a fill that lacks a video.
     */
    private void notifyRequestFailed(APIBaseAD apibasead, String errorMessage) {
        callbackAdRequestOrLoadFailed(apibasead, errorMessage, false);
    }

    /**
     * The touch metrics from the playback start event are passed through unchanged.
     */
    private void notifyVideoStart(TouchMetrics touchMetrics) {
        callbackAdVideoStart(touchMetrics);
    }

    /**
     * 上报 无法唤起 deeplink
     *
     * @param url url
     */
    private void reportDeeplinkUnable(String url) {
        reportAdDeeplinkUnable(url);
    }

    /**
     * 上报下载失败
     *
     * @param apkPackageName apkPackageName
     * @param url            url
     */
    private void reportDownloadFailed(String apkPackageName, String url) {
        reportAdDownloadFailed(apkPackageName, url);
    }

    private void notifyClicked(final TouchMetrics touchMetrics) {
        callbackAdClicked(touchMetrics);
    }

    /**
     * The resume position comes from the state listener as a double.
     */
    private void reportVideoResume(final TouchMetrics touchMetrics, final double playTime) {
        reportAdVideoResume(touchMetrics, playTime);
    }

    private void reportDownloadStart(String apkPackageName, String url) {
        reportAdDownloadStart(apkPackageName, url);
    }

    private void reportVideoPause(final TouchMetrics touchMetrics, final double playTime) {
        reportAdVideoPause(touchMetrics, playTime);
    }

    private void reportDeeplinkBegin(String url) {
        reportAdDeeplinkBegin(url);
    }

    private void reportInstallStart(String url, String referHost) {
        reportAdInstallStart(url, referHost);
    }

    private void reportInstallComplete(String url, String referHost) {
        reportAdInstallComplete(url, referHost);
    }

    private void reportDownloadPause(String apkPackageName, String url, double allSize) {
        reportAdDownloadPause(apkPackageName, url, allSize);
    }

    private void reportDownloadResume(String apkPackageName, String url, double allSize) {
        reportAdDownloadResume(apkPackageName, url, allSize);
    }

    private void notifyOpenLandingPage(String url, List<String> urlChainList) {
        callbackAdOpenLandingPage(url, urlChainList);
    }

    private void reportDeeplinkSuccess(String deeplink) {
        reportAdDeeplinkSuccess(deeplink);

    }

    /**
     * Receives the URL chain list that the event listener's landing page close handler supplies.
     */
    private void notifyCloseLandingPage(String url, List<String> urlChainList) {
        callbackAdCloseLandingPage(url, urlChainList);
    }

    private void reportDownloadComplete(String apkPackageName, String url) {
        reportAdDownloadComplete(apkPackageName, url);
    }

}
