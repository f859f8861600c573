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

    private DspAPNative nativeAd;
    private boolean ready;

    private String slotId;
    private String placementId;

    /**
     * Set once the video was skipped; later pause events are then ignored.
     */
    private boolean progressReported;

    private final InterstitialAdListener interactionListener = new InterstitialAdListener() {
        @Override
        public void onShow(View adView) {
            try {
                adView.post(new Runnable() {
                    @Override
                    public void run() {
                        TouchMetrics touchMetrics = new TouchMetrics();
                        touchMetrics.viewWidth = adView.getWidth();
                        touchMetrics.viewHeight = adView.getHeight();
                        touchMetrics.scene = (int) adView.getY();
                        touchMetrics.touchCount = (int) adView.getX();
                        nativeAd.getApiAd().trackShow(adView, touchMetrics);
                        reportAdRender(touchMetrics);
                        callbackAdExposure(touchMetrics);
                        nativeAd.markShown();
                    }
                });
            } catch (Exception e) {
            }

        }

        @Override
        public void onClick(TouchMetrics touchMetrics) {
            if (nativeAd != null) {
                nativeAd.getApiAd().handleClick(touchMetrics);
            }
        }

        @Override
        public void onShowFailed(String landingPageViewId) {
            callbackAdExposureFailed(landingPageViewId);
        }

        @Override
        public void onClose(TouchMetrics touchMetrics) {
            callbackAdClose(touchMetrics);
        }

        @Override
        public void onRegisterViews(ViewGroup viewGroup, List<View> views) {
            if (nativeAd != null) {
                nativeAd.registerViews(viewGroup, views);
            }
        }
    };

    @Override
    public boolean isVideo() {
        if (nativeAd != null) {
            return nativeAd.isVideo();
        }
        return false;
    }

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        placementId = getIntegrationHandler().placementId;
        slotId = getIntegrationHandler().slotConfig.slotId;
        String appId = getIntegrationHandler().appId;

        nativeAd = new DspAPNative(APAdType.INTERSTITIAL, slotId, placementId, appId, new APNativeFitListener() {
            @Override
            public void onFill(APINativeBase nativeBase) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ready = true;
                nativeAd = (DspAPNative) nativeBase;
                if (CoreUtils.isNotEmpty(deepLinkTips)) {
                    nativeBase.setDeepLinkTips(deepLinkTips);
                }
                callbackAdFill(nativeAd.getApiAd());
            }

            @Override
            public void onRequestStart(APINativeBase nativeBase) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportAdServe((APIBaseAD) nativeBase.getAdObject());
                reportAdStartLoad((APIBaseAD) nativeBase.getAdObject());
            }

            @Override
            public void onLoadSuccess(APINativeBase nativeBase) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                callbackAdLoadSuccess((APIBaseAD) nativeBase.getAdObject());
            }

            @Override
            public void onLoadFailed(APINativeBase nativeBase, String deepLinkUrl) {
                logW(StringDecoder.decode(new byte[]{}, new byte[]{}) + deepLinkUrl);
                callbackAdRequestOrLoadFailed(((DspAPNative) nativeBase).getApiAd(), deepLinkUrl, false);
            }

            @Override
            public void onRequestFailed(APINativeBase nativeBase, String deepLinkUrl) {
                logW(StringDecoder.decode(new byte[]{}, new byte[]{}) + deepLinkUrl);
                callbackAdRequestOrLoadFailed(((DspAPNative) nativeBase).getApiAd(), deepLinkUrl, true);
            }
        });

        nativeAd.eventListener = new NativeEventListener() {

            @Override
            public void onClose() {
                callbackAdClose(null);
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFailed() {
            }

            @Override
            public void onClick(APINativeBase nativeBase) {
                callbackAdClicked(((APIBaseAD) nativeBase.getAdObject()).touchMetrics);
            }

            @Override
            public void onExposure(APINativeBase nativeBase) {
                logD(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLeaveApplication(APINativeBase nativeBase) {
                callbackApplicationWillEnterBackground();
                callbackAdExposure(nativeBase.touchMetrics);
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

        nativeAd.stateListener = new NativeStateListener() {
            @Override
            public void onVideoError(APINativeBase nativeBase, String error) {
            }

            @Override
            public void onVideoComplete(APINativeBase nativeBase) {
                callbackAdVideoComplete();
            }

            @Override
            public void onClose(APINativeBase nativeBase) {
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
                if (progressReported) {
                    return;
                }
                reportAdVideoPause(touchMetrics, seconds);
            }

            @Override
            public void onVideoProgress(APINativeBase nativeBase, int videoDuration, int cur) {
                // cur counts down; report when it reaches a configured percentage of the duration
                for (int progress : videoPlayProgressReportPoints) {
                    int pointOffset = (int) (videoDuration * (Integer.valueOf(progress) / 100f));
                    int reportAt = videoDuration - pointOffset;
                    if (cur == reportAt) {
                        reportAdVideoProgress(null, cur);
                    }
                }
            }

            @Override
            public void onVideoSkip(APINativeBase nativeBase) {
                progressReported = true;
                callbackAdVideoSkip();
            }
        };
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

    @Override
    public void initSdk(String appId, String appKey, InitCallback callback) {
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.onSuccess();
    }

    @Override
    public void loadNetworkAd() throws Exception {

        nativeAd.materialLoadTimeout = APConfigManager.getInstance().getAdConfig().getMaterialLoadTimeout();
        nativeAd.slotConfig = getIntegrationHandler().slotConfig;
        nativeAd.setMaterialLoadStyle(APINativeBase.MaterialLoadStyle.PRELOAD);
        nativeAd.load();
    }

    @Override
    public boolean realIsReady() {
        return ready;
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();

        if (nativeAd.isVideo()) {
            nativeAd.markShown();
            APIVideoADActivity.start(getContext(), nativeAd, placementId, slotId, true, isMute());
            reportAdRender(getViewInfo(null));
            callbackAdExposure(nativeAd.getApiAd().touchMetrics);
        } else {
            if (nativeAd.isWebAd()) {
                new WebInterstitial(getActivity(), placementId, slotId).show(nativeAd.getApiAd().getHtml(), interactionListener);
                return;
            }

            ImageInterstitial adDsp = new ImageInterstitial(getActivity(), placementId, slotId);

            NativeAdData nativeAdData = new NativeAdData(nativeAd.getIconUrl(), nativeAd.getTitle(), nativeAd.getDescription(), nativeAd.getImageUrl(), nativeAd.getActionText(), nativeAd.getVideoUrl(), CoreUtils.getRandom(1, 5), nativeAd.getApiAd().getAdMarkText(), nativeAd.getApiAd().getAdLogoUrl(), nativeAd.getImageList());
            nativeAdData.extraData = nativeAd.getApiAd().getExtraData();
            adDsp.show(nativeAdData, interactionListener);

        }
    }
}
