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

    private String appId;
    private boolean ready;
    private AdxNative adxNative;
    private boolean videoEnded;


    @Override
    public void initSdk(String platformAppId, String platformAppKey, InitCallback initCallback) {
        logI(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        initCallback.onInitSuccess();
    }

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        appId = getIntegrationHandler().appId;
        String mediaId = getIntegrationHandler().mediaId;
        adxNative = new AdxNative(APAdType.INTERSTITIAL, getPlacementId(), appId, mediaId, new APNativeFitListener() {
            @Override
            public void onNativeLoaded(APINativeBase nativeAd) {
                ready = true;
                adxNative = (AdxNative) nativeAd;
                if (CoreUtils.isNotEmpty(deepLinkTips)) {
                    nativeAd.setDeepLinkTips(deepLinkTips);
                }
                callbackAdFill(adxNative.getAd());
            }

            @Override
            public void onNativeServed(APINativeBase nativeAd) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                reportAdServe((APIBaseAD) nativeAd.getAdData());
                reportAdStartLoad((APIBaseAD) nativeAd.getAdData());
            }

            @Override
            public void onNativeLoadSuccess(APINativeBase nativeAd) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                callbackAdLoadSuccess((APIBaseAD) nativeAd.getAdData());
            }

            @Override
            public void onNativeLoadFailure(APINativeBase nativeAd, String errorMessage) {
                logW(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + errorMessage);
                callbackAdRequestOrLoadFailed(((AdxNative) nativeAd).getAd(), errorMessage, false);
            }

            @Override
            public void onNativeLoadFailedFinal(APINativeBase nativeAd, String errorMessage) {
                logW(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + errorMessage);
                callbackAdRequestOrLoadFailed(((AdxNative) nativeAd).getAd(), errorMessage, true);
            }
        });
        adxNative.eventListener = new NativeEventListener() {
            @Override
            public void onOpenLandingPage(String offerId, List<String> trackingUrls) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                callbackAdOpenLandingPage(offerId, trackingUrls);
            }

            @Override
            public void onCloseLandingPage(String offerId, List<String> trackingUrls) {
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
                callbackAdClicked(((APIBaseAD) nativeAd.getAdData()).touchMetrics);
            }

            @Override
            public void onClose() {
                callbackAdClose(null);
            }

            @Override
            public void onDebugStart(APINativeBase nativeAd) {
                logD(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            @Override
            public void onDeeplinkBegin(APINativeBase nativeAd) {
                callbackApplicationWillEnterBackground();
                reportAdDeeplinkBegin(nativeAd.deeplinkUrl);
            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {
            }
        };

        adxNative.stateListener = new NativeStateListener() {
            @Override
            public void onVideoStart(APINativeBase nativeAd, TouchMetrics touchMetrics) {
                callbackAdVideoStart(touchMetrics);
            }

            @Override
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
                if (videoEnded) {
                    return;
                }
                reportAdVideoPause(touchMetrics, countdown);
            }

            @Override
            public void onDismiss(APINativeBase nativeAd) {
                callbackAdClose(null);
            }

            @Override
            public void onVideoEnd(APINativeBase nativeAd) {
                callbackAdVideoComplete();
            }

            @Override
            public void onStateError(APINativeBase nativeAd, String errorMessage) {
            }

            @Override
            public void onVideoProgress(APINativeBase nativeAd, int duration, int remaining) {
                // Report when the remaining time matches one of the configured percentage points
                for (int point : videoPlayProgressReportPoints) {
                    if (duration - ((int) (duration * (point / 100f))) == remaining) {
                        reportAdVideoProgress(null, remaining);
                    }
                }
            }
        };

        adxNative.adListener = new NativeAdListener() {
            @Override
            public void onAdBegin(APINativeBase nativeAd) {
                logI(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                reportAdDownloadStart(nativeAd.packageName, nativeAd.offerId);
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
        if (adxNative != null) {
            return adxNative.isVideoAd();
        }
        return false;
    }


    @Override
    public void loadNetworkAd() throws Exception {
        if (adxNative != null) {
            adxNative.sourceTag = APConfigManager.getInstance().getSdkConfig().getSourceTag();
            adxNative.integrationConfig = getIntegrationHandler().sessionId;
            adxNative.setMaterialLoadStyle(APINativeBase.MaterialLoadStyle.PRELOAD);
            adxNative.load();
        }
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();

        if (adxNative.isVideoAd()) {
            adxNative.markShown();
            APIVideoADActivity.a(getContext(), adxNative, appId, getPlacementId(), true, isMute());
            reportAdRender(getViewInfo(null));
            callbackAdExposure(adxNative.getAd().touchMetrics);
            return;
        }
        if (adxNative.isHtmlAd()) {
            new WebInterstitial(getActivity(), getPlacementId(), appId).show(
                    adxNative.getAd().getHtmlContent(),
                    interstitialAdListener
            );
            return;
        }
        ImageInterstitial imageInterstitial = new ImageInterstitial(getActivity(), getPlacementId(), appId);
        NativeAdData nativeAdData = new NativeAdData(
                adxNative.getTitle(),
                adxNative.getDescription(),
                adxNative.getIconUrl(),
                adxNative.getImageUrl(),
                adxNative.getCallToAction(),
                adxNative.getAppName(),
                CoreUtils.getRandom(1, 5),
                adxNative.getAd().getLandingUrl(),
                adxNative.getAd().getAdLogoUrl(),
                adxNative.getVideoUrl()
        );
        nativeAdData.extraData = adxNative.getAd().getExtraData();
        imageInterstitial.show(nativeAdData, interstitialAdListener);
    }

    private final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

        @Override
        public void onViewReady(final View view) {
            try {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        TouchMetrics touchMetrics = new TouchMetrics();
                        touchMetrics.viewWidth = view.getWidth();
                        touchMetrics.viewHeight = view.getHeight();
                        touchMetrics.scene = (int) view.getY();
                        touchMetrics.touchCount = (int) view.getX();
                        adxNative.getAd().recordRender(view, touchMetrics);
                        reportAdRender(touchMetrics);
                        callbackAdExposure(touchMetrics);
                        adxNative.markShown();
                    }
                });
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onTouchRecorded(TouchMetrics touchMetrics) {
            adxNative.getAd().recordTouch(touchMetrics);
        }

        @Override
        public void onExposureFailed(String errorMessage) {
            callbackAdExposureFailed(errorMessage);
        }

        @Override
        public void onClose(TouchMetrics touchMetrics) {
            callbackAdClose(touchMetrics);
        }

        @Override
        public void onBindClickViews(ViewGroup container, List<View> clickableViews) {
            adxNative.bindClickViews(container, clickableViews);
        }
    };

}
