/*
 * Serves interstitial ads by wrapping a DspAPNative inside the AdInterstitialWrapBase flow.
 * createNetworkAd builds the native ad and attaches four listener groups that forward fill, load,
 * event, video and download signals to the base class's callback and report methods. loadNetworkAd
 * then sets request configuration and starts loading, and a successful fill swaps in the filled
 * native object and marks the ad ready. showNetworkAd picks one of three renderers: a video
 * activity, an HTML interstitial or an image interstitial. The last two report back through the
 * shared interactionListener. createNetworkAd must run before loadNetworkAd and showNetworkAd,
 * because both use nativeAd without a null check.
 */
package com.bradetro.sdk.ad.platform.dsp;

import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.activity.APIVideoADActivity;
import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.ad.interstitial.ImageInterstitial;
import com.bradetro.sdk.ad.interstitial.InterstitialAdListener;
import com.bradetro.sdk.ad.interstitial.WebInterstitial;
import com.bradetro.sdk.ad.nativ.NativeAdData;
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

public class DspInterstitialAd extends AdInterstitialWrapBase {

    /**
     * Null until createNetworkAd assigns it, then replaced by the filled instance in onFill, so
     * isVideo and two of the interaction callbacks check it for null first.
     */
    private DspAPNative nativeAd;
    /**
     * Set to true only in onFill and never cleared in this class; realIsReady returns it directly.
     */
    private boolean ready;

    /**
     * Captured from the base class in createNetworkAd and reused in showNetworkAd when building
     * the video activity and the interstitial views.
     */
    private String slotId;
    private String placementId;

    /**
     * Set once the video was skipped; later pause events are then ignored.
     */
    private boolean progressReported;

    /**
     * Given to both WebInterstitial and ImageInterstitial, so image and HTML ads share one path
     * for exposure, click, failure, close and click-view binding.
     */
    private final InterstitialAdListener interactionListener = new InterstitialAdListener() {
        @Override
        public void onAdShown(View adView) {
            try {
                // Posting defers the work to a later UI-thread message, so the view has normally
                // been laid out and its width and height are real sizes rather than zero.
                adView.post(new Runnable() {
                    @Override
                    public void run() {
                        TouchMetrics touchMetrics = new TouchMetrics();
                        touchMetrics.viewWidth = adView.getWidth();
                        touchMetrics.viewHeight = adView.getHeight();
                        touchMetrics.scene = (int) adView.getY();
                        touchMetrics.clickAreaPercent = (int) adView.getX();
                        // Stored on the API ad so the event listener's onAdClicked can read the
                        // same metrics later from the ad object.
                        nativeAd.getApiAd().touchMetrics = touchMetrics;
                        reportAdRender(touchMetrics);
                        callbackAdExposure(touchMetrics);
                        // Marked shown only after the render and exposure reports have been sent.
                        nativeAd.markShown();
                    }
                });
            } catch (Exception e) {
            }

        }

        @Override
        public void onAdClicked(TouchMetrics touchMetrics) {
            if (nativeAd != null) {
                // Click handling is delegated to the API ad with the metrics supplied by the
                // interstitial view.
                nativeAd.getApiAd().handleClick(touchMetrics, false);
            }
        }

        @Override
        public void onAdFailed(String landingPageViewId) {
            callbackAdExposureFailed(landingPageViewId);
        }

        @Override
        public void onAdClosed(TouchMetrics touchMetrics) {
            callbackAdClose(touchMetrics);
        }

        @Override
        public void onViewsReady(ViewGroup viewGroup, List<View> views) {
            if (nativeAd != null) {
                // The interstitial supplies its container and clickable views, and the native ad
                // takes over binding them.
                nativeAd.bindClickViews(viewGroup, views);
            }
        }
    };

    @Override
    public boolean isVideo() {
        // Before createNetworkAd has run there is no native ad, so the answer is false.
        if (nativeAd != null) {
            return nativeAd.hasVideo();
        }
        return false;
    }

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        // Slot, placement and app id are read once here and passed into the native ad's
        // constructor.
        placementId = getPlacementId();
        slotId = getSlotId();
        String appId = getIntegrationHandler().requestConfig.appId;

        nativeAd = new DspAPNative(APAdType.INTERSTITIAL, slotId, placementId, appId, new APNativeFitListener() {
            @Override
            public void onFill(APINativeBase nativeBase) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ready = true;
                // The filled object replaces the one built below, so every later call works on the
                // instance that carries the ad content; the cast assumes the filled object is a
                // DspAPNative.
                nativeAd = (DspAPNative) nativeBase;
                // Deep-link tips are passed on only when non-empty, so an empty value never
                // overwrites the native ad's own setting.
                if (CoreUtils.isNotEmpty(deepLinkTips)) {
                    nativeBase.setDeepLinkTips(deepLinkTips);
                }
                callbackAdFill(nativeAd.getApiAd());
            }

            @Override
            public void onStartLoad(APINativeBase nativeBase) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Load start produces two reports, serve and start-load, both built from the same
                // API ad.
                reportAdServe((APIBaseAD) nativeBase.getAd());
                reportAdStartLoad((APIBaseAD) nativeBase.getAd());
            }

            @Override
            public void onAdLoaded(APINativeBase nativeBase) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                callbackAdLoadSuccess((APIBaseAD) nativeBase.getAd());
            }

            @Override
            public void onAdFailed(APINativeBase nativeBase, String deepLinkUrl) {
                logW(StringDecoder.decode(new byte[]{}, new byte[]{}) + deepLinkUrl);
                // The final false marks this as a load failure, while onRequestFailed passes true
                // for a failed request; otherwise the two paths are identical.
                callbackAdRequestOrLoadFailed(((DspAPNative) nativeBase).getApiAd(), deepLinkUrl, false);
            }

            @Override
            public void onRequestFailed(APINativeBase nativeBase, String deepLinkUrl) {
                logW(StringDecoder.decode(new byte[]{}, new byte[]{}) + deepLinkUrl);
                callbackAdRequestOrLoadFailed(((DspAPNative) nativeBase).getApiAd(), deepLinkUrl, true);
            }
        });

        // Maps close, click, deep-link, landing-page and install events onto base-class callbacks
        // and reports; onStart and onPause are ignored.
        nativeAd.eventListener = new NativeEventListener() {

            @Override
            public void onClose() {
                // A close from the native side carries no touch metrics, so null is passed.
                callbackAdClose(null);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onAdClicked(APINativeBase nativeBase) {
                // Click metrics come from the ad object, which holds what onAdShown stored for
                // image and web ads.
                callbackAdClicked(((APIBaseAD) nativeBase.getAd()).touchMetrics);
            }

            @Override
            public void onAdShown(APINativeBase nativeBase) {
                logD(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDeeplinkBegin(APINativeBase nativeBase) {
                callbackApplicationWillEnterBackground();
                reportAdDeeplinkBegin(nativeBase.deeplinkUrl);
            }

            @Override
            public void onDeeplinkSuccess(String landingPageViewId) {
                reportAdDeeplinkSuccess(landingPageViewId);
            }

            @Override
            public void onLandingPageClose(String replacedUrl, List<String> failedUrls) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                callbackAdCloseLandingPage(replacedUrl, failedUrls);
            }

            @Override
            public void onDeeplinkUnable(String landingPageViewId) {
                reportAdDeeplinkUnable(landingPageViewId);
            }

            @Override
            public void onLandingPageOpen(String successfullyToggledUrl, List<String> failedUrls) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                callbackAdOpenLandingPage(successfullyToggledUrl, failedUrls);
            }

            @Override
            public void onInstallComplete(String curUrl, String targetUrl) {
                reportAdInstallComplete(curUrl, targetUrl);
            }

            @Override
            public void onDeeplinkFailed(String curUrl) {
                reportAdDeeplinkFailed(curUrl);
            }

            @Override
            public void onInstallStart(String curUrl, String targetUrl) {
                reportAdInstallStart(curUrl, targetUrl);
            }
        };

        // Video lifecycle handler: stop is treated as a close, and errors and load events are
        // ignored.
        nativeAd.stateListener = new NativeStateListener() {
            @Override
            public void onVideoError(APINativeBase nativeBase, String error) {
            }

            @Override
            public void onVideoComplete(APINativeBase nativeBase) {
                callbackAdVideoComplete();
            }

            @Override
            public void onVideoStop(APINativeBase nativeBase) {
                callbackAdClose(null);
            }

            @Override
            public void onVideoStart(APINativeBase nativeBase, TouchMetrics touchMetrics) {
                callbackAdVideoStart(touchMetrics);
            }

            @Override
            public void onVideoResume(APINativeBase nativeBase, TouchMetrics touchMetrics, double seconds) {
                reportAdVideoResume(touchMetrics, seconds);
            }

            @Override
            public void onVideoPause(APINativeBase nativeBase, TouchMetrics touchMetrics, double seconds) {
                // Once progressReported is true, every later pause event is dropped.
                if (progressReported) {
                    return;
                }
                reportAdVideoPause(touchMetrics, seconds);
            }

            @Override
            public void onVideoProgress(APINativeBase nativeBase, int videoDuration, int cur) {
                // cur counts down; report when it reaches a configured percentage of the duration
                for (int progress : videoPlayProgressReportPoints) {
                    // Example: with a 30-unit duration and a 25 point, pointOffset is (int)(30 *
                    // 0.25) = 7 and reportAt is 23, so a report fires only when cur equals exactly
                    // 23; a countdown that skips 23 sends no report for that point.
                    int pointOffset = (int) (videoDuration * (Integer.valueOf(progress) / 100f));
                    int reportAt = videoDuration - pointOffset;
                    if (cur == reportAt) {
                        // Null metrics are passed, and the report carries the remaining value cur
                        // rather than the percentage.
                        reportAdVideoProgress(null, cur);
                    }
                }
            }

            @Override
            public void onVideoLoad(APINativeBase nativeBase) {
            }

            // The flag is set before the skip callback, so pause events triggered while handling
            // the skip are already suppressed.
            public void onVideoSkip(APINativeBase nativeBase) {
                progressReported = true;
                callbackAdVideoSkip();
            }
        };
        // Download progress events are each logged and forwarded as reports with the URLs or
        // package details they carry.
        nativeAd.adListener = new NativeAdListener() {

            @Override
            public void onDownloadStart(APINativeBase nativeBase) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportAdDownloadStart(nativeBase.downloadUrl, nativeBase.packageName);
            }

            @Override
            public void onDownloadResume(String curUrl, String targetUrl, double seconds) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportAdDownloadResume(curUrl, targetUrl, seconds);
            }

            @Override
            public void onDownloadComplete(String curUrl, String targetUrl) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportAdDownloadComplete(curUrl, targetUrl);
            }

            @Override
            public void onDownloadFailed(String curUrl, String targetUrl) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportAdDownloadFailed(curUrl, targetUrl);
            }

            @Override
            public void onDownloadPause(String curUrl, String targetUrl, double seconds) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportAdDownloadPause(curUrl, targetUrl, seconds);
            }
        };
    }

    /**
     * No network SDK is set up here; success is signalled at once, so initialization never fails
     * on this path.
     */
    @Override
    public void initSdk(String appId, String appKey, InitCallback callback) {
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.onSuccess();
    }

    @Override
    public void loadNetworkAd() throws Exception {

        // The tag, request config and image material style must be set before load, and nativeAd
        // must already exist from createNetworkAd.
        nativeAd.sourceTag = APConfigManager.getInstance().getSdkConfig().getTag();
        nativeAd.integrationConfig = getIntegrationHandler().requestConfig;
        nativeAd.setMaterialLoadStyle(APINativeBase.MaterialLoadStyle.IMAGE);
        nativeAd.load();
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class's show logic runs first, before any renderer is chosen.
        super.showNetworkAd();

        // Video ads bypass interactionListener: they are marked shown before the activity starts,
        // and exposure uses whatever metrics the API ad already holds.
        if (nativeAd.hasVideo()) {
            nativeAd.markShown();
            APIVideoADActivity.start(getContext(), nativeAd, placementId, slotId, true, isMute());
            reportAdRender(getViewInfo(null));
            callbackAdExposure(nativeAd.getApiAd().touchMetrics);
        } else {
            // HTML ads render the API ad's markup and return early, skipping the image path below.
            if (nativeAd.isWebAd()) {
                new WebInterstitial(getActivity(), placementId, slotId).show(nativeAd.getApiAd().getHtml(), interactionListener);
                return;
            }

            ImageInterstitial adDsp = new ImageInterstitial(getActivity(), placementId, slotId);

            // Title, text, icon and image (URLs and bitmaps) plus action text come from the native
            // ad, together with a value drawn from CoreUtils.getRandom(1, 5) and two fixed
            // arguments.
            NativeAdData nativeAdData = new NativeAdData(nativeAd.getTitle(), nativeAd.getDescription(), nativeAd.getIconUrl(), nativeAd.getImageUrl(), nativeAd.getIconBitmap(), nativeAd.getImageBitmap(), CoreUtils.getRandom(1, 5), 0L, false, nativeAd.getActionText());
            // Extra data is carried over from the API ad so the image interstitial receives it
            // along with the creative fields.
            nativeAdData.extraData = nativeAd.getApiAd().getExtraData();
            adDsp.show(nativeAdData, interactionListener);

        }
    }
}
