/*
 * Adapts an ADX native ad to the interstitial wrapper. createNetworkAd builds the AdxNative and
 * attaches listeners that turn its fill, load, failure, landing-page, deeplink, video and download
 * events into the base class's callbacks and reports. loadNetworkAd then configures the ad and
 * starts the request, and showNetworkAd presents it as a video activity, a web interstitial or an
 * image interstitial. createNetworkAd must run first: loadNetworkAd does nothing while adxNative
 * is null, and showNetworkAd dereferences it directly. The ready and videoEnded flags are written
 * by the listeners and read by realIsReady and the pause handler.
 */
package com.bradetro.sdk.ad.platform.adx;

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
import com.bradetro.sdk.ad.platform.adx.fit.AdxNative;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.List;

public class AdxInterstitialAdapter extends AdInterstitialWrapBase {

    /**
     * Read from the request config in createNetworkAd and passed to every presentation path in
     * showNetworkAd.
     */
    private String appId;
    /**
     * Set to true only in onFill and never cleared in this class, so realIsReady stays true after
     * the first fill.
     */
    private boolean ready;
    /**
     * Replaced in onFill by the instance the listener hands back, so later show and click handling
     * use the filled ad.
     */
    private AdxNative adxNative;
    /**
     * Set once the video finishes; after that, onVideoPause stops reporting pauses.
     */
    private boolean videoEnded;


    @Override
    public void initSdk(String platformAppId, String platformAppKey, InitCallback initCallback) {
        logI(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // Reports success at once; neither the platform app id nor the key is used here.
        initCallback.onSuccess();
    }

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        appId = getIntegrationHandler().requestConfig.appId;
        // The config's appKey is passed to AdxNative as its media id.
        String mediaId = getIntegrationHandler().requestConfig.appKey;
        adxNative = new AdxNative(APAdType.INTERSTITIAL, getPlacementId(), appId, mediaId, new APNativeFitListener() {
            @Override
            public void onFill(APINativeBase nativeAd) {
                ready = true;
                // Assumes the filled ad is an AdxNative; any other APINativeBase subclass would
                // throw ClassCastException here.
                adxNative = (AdxNative) nativeAd;
                // The inherited deep-link tips are forwarded only when non-empty, leaving the ad's
                // own default otherwise.
                if (CoreUtils.isNotEmpty(deepLinkTips)) {
                    nativeAd.setDeepLinkTips(deepLinkTips);
                }
                callbackAdFill(adxNative.getAd());
            }

            @Override
            public void onStartLoad(APINativeBase nativeAd) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                // The serve report is sent before the start-load report, both against the same ad
                // object.
                reportAdServe((APIBaseAD) nativeAd.getAd());
                reportAdStartLoad((APIBaseAD) nativeAd.getAd());
            }

            @Override
            public void onAdLoaded(APINativeBase nativeAd) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                callbackAdLoadSuccess((APIBaseAD) nativeAd.getAd());
            }

            @Override
            public void onAdFailed(APINativeBase nativeAd, String errorMessage) {
                logW(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + errorMessage);
                // The final false marks this as a load failure, in contrast to the request failure
                // below, which passes true.
                callbackAdRequestOrLoadFailed(((AdxNative) nativeAd).getAd(), errorMessage, false);
            }

            @Override
            public void onRequestFailed(APINativeBase nativeAd, String errorMessage) {
                logW(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + errorMessage);
                callbackAdRequestOrLoadFailed(((AdxNative) nativeAd).getAd(), errorMessage, true);
            }
        });
        adxNative.eventListener = new NativeEventListener() {
            @Override
            public void onLandingPageOpen(String offerId, List<String> trackingUrls) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                callbackAdOpenLandingPage(offerId, trackingUrls);
            }

            @Override
            public void onLandingPageClose(String offerId, List<String> trackingUrls) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                callbackAdCloseLandingPage(offerId, trackingUrls);
            }

            @Override
            public void onInstallStart(String packageName, String offerId) {
                reportAdInstallStart(packageName, offerId);
            }

            @Override
            public void onInstallComplete(String packageName, String offerId) {
                reportAdInstallComplete(packageName, offerId);
            }

            @Override
            public void onDeeplinkSuccess(String offerId) {
                reportAdDeeplinkSuccess(offerId);
            }

            @Override
            public void onDeeplinkFailed(String offerId) {
                reportAdDeeplinkFailed(offerId);
            }

            @Override
            public void onDeeplinkUnable(String offerId) {
                reportAdDeeplinkUnable(offerId);
            }

            @Override
            public void onAdClicked(APINativeBase nativeAd) {
                logD(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                // Click metrics come from the ad object itself, not from the listener arguments.
                callbackAdClicked(((APIBaseAD) nativeAd.getAd()).touchMetrics);
            }

            @Override
            public void onClose() {
                // Closing from the native event path carries no touch metrics.
                callbackAdClose(null);
            }

            @Override
            public void onAdShown(APINativeBase nativeAd) {
                logD(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            @Override
            public void onDeeplinkBegin(APINativeBase nativeAd) {
                // The host is told the app is about to go to the background before the deeplink
                // start is reported with its URL.
                callbackApplicationWillEnterBackground();
                reportAdDeeplinkBegin(nativeAd.deeplinkUrl);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {
            }
        };

        adxNative.stateListener = new NativeStateListener() {
            @Override
            public void onVideoStart(APINativeBase nativeAd, TouchMetrics touchMetrics) {
                callbackAdVideoStart(touchMetrics);
            }

            @Override
            public void onVideoLoad(APINativeBase nativeAd) {
            }

            // Finishing playback sets videoEnded and reports it through the skip callback.
            public void onVideoFinish(APINativeBase nativeAd) {
                videoEnded = true;
                callbackAdVideoSkip();
            }

            @Override
            public void onVideoResume(APINativeBase nativeAd, TouchMetrics touchMetrics, double countdown) {
                reportAdVideoResume(touchMetrics, countdown);
            }

            @Override
            public void onVideoPause(APINativeBase nativeAd, TouchMetrics touchMetrics, double countdown) {
                // Pause events that arrive after the finish are ignored, so only pauses during
                // playback reach the report.
                if (videoEnded) {
                    return;
                }
                reportAdVideoPause(touchMetrics, countdown);
            }

            @Override
            public void onVideoStop(APINativeBase nativeAd) {
                // A stopped video is treated as the ad closing, with no touch metrics.
                callbackAdClose(null);
            }

            @Override
            public void onVideoComplete(APINativeBase nativeAd) {
                callbackAdVideoComplete();
            }

            @Override
            public void onVideoError(APINativeBase nativeAd, String errorMessage) {
            }

            @Override
            public void onVideoProgress(APINativeBase nativeAd, int duration, int remaining) {
                // Report when the remaining time matches one of the configured percentage points
                for (int point : videoPlayProgressReportPoints) {
                    // Example: with duration 30 and point 25, 30 * 0.25 = 7.5 truncates to 7, and
                    // the report fires when remaining is 23; point 100 fires at remaining 0. The
                    // match is exact, so a tick that skips that value sends no report, and a
                    // duplicated point reports twice.
                    if (duration - ((int) (duration * (point / 100f))) == remaining) {
                        reportAdVideoProgress(null, remaining);
                    }
                }
            }
        };

        adxNative.adListener = new NativeAdListener() {
            @Override
            public void onDownloadStart(APINativeBase nativeAd) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                reportAdDownloadStart(nativeAd.packageName, nativeAd.downloadUrl);
            }

            @Override
            public void onDownloadPause(String packageName, String offerId, double progress) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                reportAdDownloadPause(packageName, offerId, progress);
            }

            @Override
            public void onDownloadResume(String packageName, String offerId, double progress) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                reportAdDownloadResume(packageName, offerId, progress);
            }

            @Override
            public void onDownloadComplete(String packageName, String offerId) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                reportAdDownloadComplete(packageName, offerId);
            }

            @Override
            public void onDownloadFailed(String packageName, String offerId) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                reportAdDownloadFailed(packageName, offerId);
            }
        };
    }

    @Override
    public boolean isVideo() {
        // Before createNetworkAd has run, the ad is not treated as video.
        if (adxNative != null) {
            return adxNative.hasVideo();
        }
        return false;
    }


    @Override
    public void loadNetworkAd() throws Exception {
        if (adxNative != null) {
            // The source tag, the integration config and the image material style are all set
            // before load() so the request runs with them.
            adxNative.sourceTag = APConfigManager.getInstance().getSdkConfig().getTag();
            adxNative.integrationConfig = getIntegrationHandler().requestConfig;
            adxNative.setMaterialLoadStyle(APINativeBase.MaterialLoadStyle.IMAGE);
            adxNative.load();
        }
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class's show logic runs before any presentation is chosen.
        super.showNetworkAd();

        // Video is checked first, so a video ad never reaches the web or image paths. This path
        // marks the ad shown before the activity starts and reports render and exposure right
        // away, instead of going through interstitialAdListener.
        if (adxNative.hasVideo()) {
            adxNative.markShown();
            APIVideoADActivity.start(getContext(), adxNative, appId, getPlacementId(), true, isMute());
            reportAdRender(getViewInfo(null));
            callbackAdExposure(adxNative.getAd().touchMetrics);
            return;
        }
        // For web ads the HTML is handed to WebInterstitial; render and exposure reports arrive
        // later through the shared listener's onAdShown.
        if (adxNative.isWebAd()) {
            new WebInterstitial(getActivity(), getPlacementId(), appId).show(
                    adxNative.getAd().getHtml(),
                    interstitialAdListener
            );
            return;
        }
        // Any ad that is neither video nor web falls through to the image interstitial.
        ImageInterstitial imageInterstitial = new ImageInterstitial(getActivity(), getPlacementId(), appId);
        // The data takes its text, URLs, bitmaps and action text from adxNative, plus fixed
        // arguments and a value from CoreUtils.getRandom(1, 5).
        NativeAdData nativeAdData = new NativeAdData(
                adxNative.getTitle(),
                adxNative.getDescription(),
                adxNative.getIconUrl(),
                adxNative.getImageUrl(),
                adxNative.getIconBitmap(),
                adxNative.getImageBitmap(),
                CoreUtils.getRandom(1, 5),
                0L,
                false,
                adxNative.getActionText()
        );
        // Extra data is not a constructor argument, so it is copied onto the object afterward.
        nativeAdData.extraData = adxNative.getAd().getExtraData();
        imageInterstitial.show(nativeAdData, interstitialAdListener);
    }

    /**
     * Shared by the web and image interstitials to route their display, click, failure and close
     * events back into the adapter.
     */
    private final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

        @Override
        public void onAdShown(final View view) {
            try {
                // Posting defers the work until the view has normally been laid out, so its width
                // and height reflect its real size. The surrounding catch only covers scheduling;
                // exceptions inside run() are not caught there.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        TouchMetrics touchMetrics = new TouchMetrics();
                        touchMetrics.viewWidth = view.getWidth();
                        touchMetrics.viewHeight = view.getHeight();
                        // The view's Y and X positions, truncated to int, are stored in scene and
                        // clickAreaPercent.
                        touchMetrics.scene = (int) view.getY();
                        touchMetrics.clickAreaPercent = (int) view.getX();
                        // Stored on the ad so later clicks and reports reuse these measurements.
                        adxNative.getAd().touchMetrics = touchMetrics;
                        reportAdRender(touchMetrics);
                        callbackAdExposure(touchMetrics);
                        // Here the ad is marked shown only after render and exposure are reported,
                        // unlike the video path.
                        adxNative.markShown();
                    }
                });
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onAdClicked(TouchMetrics touchMetrics) {
            // Clicks are passed to the ad's own handler along with the view's touch metrics.
            adxNative.getAd().handleClick(touchMetrics, false);
        }

        @Override
        public void onAdFailed(String errorMessage) {
            // A display failure is reported as an exposure failure, not as a load failure.
            callbackAdExposureFailed(errorMessage);
        }

        @Override
        public void onAdClosed(TouchMetrics touchMetrics) {
            callbackAdClose(touchMetrics);
        }

        @Override
        public void onViewsReady(ViewGroup container, List<View> clickableViews) {
            // The interstitial's container and clickable views are bound to the ad so that it can
            // handle their clicks.
            adxNative.bindClickViews(container, clickableViews);
        }
    };

}
