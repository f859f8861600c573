/*
 * Wraps a DSP native ad as a splash ad: createNetworkAd builds a DspAPNative with load, event and
 * download listeners, loadNetworkAd configures and loads it, and onFill stores the delivered
 * material and its ad data for later rendering. getAdView or showNetworkAd then picks a click
 * pattern and calls setupSplashView, which builds the creative view, its clickable views and an
 * ExposureView that drives the countdown. Fields are shared across these callbacks: adData must be
 * set by onFill before any view is built, clickPattern must be set before the view is shown, and
 * skipShown and closed guard exposure and closing. Countdown completion, skip and click each end
 * in dismissing splashAdView.
 */
package com.bradetro.sdk.ad.platform.dsp;

import android.view.View;

import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.APAdUIHelper;
import com.bradetro.sdk.ad.api.APIAD;
import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.api.splash.SplashAssistant;
import com.bradetro.sdk.ad.api.splash.SplashView;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.splash.AdSplashWrapBase;
import com.bradetro.sdk.ad.nativ.NativeAdData;
import com.bradetro.sdk.ad.nativ.fit.APINativeBase;
import com.bradetro.sdk.ad.nativ.fit.APNativeFitListener;
import com.bradetro.sdk.ad.nativ.fit.NativeAdListener;
import com.bradetro.sdk.ad.nativ.fit.NativeEventListener;
import com.bradetro.sdk.ad.platform.dsp.fit.DspAPNative;
import com.bradetro.sdk.ad.AdIntegrationManager.AdSettings;
import com.bradetro.sdk.ad.splash.SplashRootView;
import com.bradetro.sdk.ad.utils.ExposureView;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.ad.cache.AdCacheManager;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.internal.media.PlaybackStats;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash adapter whose lifecycle spans several asynchronous callbacks, so its fields carry state
 * between load, render, exposure and close.
 */
public class DspSplashAd extends AdSplashWrapBase {
    private String largeImageUrl;
    private String posId;
    /**
     * Becomes true after the first exposure so impression, timer start and exposure callback run
     * once.
     */
    private boolean skipShown;
    /**
     * Set on click; the next time the splash is visible again it closes instead of resuming the
     * countdown.
     */
    private boolean closed;
    private DspAPNative nativeAd;
    private APIBaseAD adData;
    private APIBaseAD.MaterialClickPatterns clickPattern;
    private SplashView splashAdView;

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        posId = getIntegrationHandler().requestConfig.appId;
        String slotId = getIntegrationHandler().slotId;
        nativeAd = new DspAPNative(APAdType.SPLASH, getPlacementId(), posId, slotId, new APNativeFitListener() {
            @Override
            public void onAdLoaded(APINativeBase material) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reports load success with the ad object taken from the delivered material.
                callbackAdLoadSuccess((APIBaseAD)material.getAd());

            }

            @Override
            public void onStartLoad(APINativeBase material) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Serve is reported before start-load, so the serve event comes first for each
                // load.
                reportAdServe((APIBaseAD)material.getAd());
                reportAdStartLoad((APIBaseAD)material.getAd());
            }

            @Override
            public void onAdFailed(APINativeBase material, String errorMsg) {
                logW(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Same failure path as a request failure, but the final false marks it as a load
                // failure rather than a request failure.
                callbackAdRequestOrLoadFailed(((DspAPNative)material).getAd(), errorMsg, false);
            }

            @Override
            public void onRequestFailed(APINativeBase material, String errorMsg) {
                logW(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                callbackAdRequestOrLoadFailed(((DspAPNative)material).getAd(), errorMsg, true);
            }

            @Override
            public void onFill(APINativeBase material) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Replaces the adapter's nativeAd with the filled material and caches its ad data,
                // which setupSplashView and the close callbacks later read.
                nativeAd = ((DspAPNative)material);
                adData = nativeAd.getAd();
                // Deep link tips are applied only when non-empty, leaving the material's own value
                // otherwise.
                if (CoreUtils.isNotEmpty(deepLinkTips)) {
                    material.setDeepLinkTips(deepLinkTips);
                }
                callbackAdFill(nativeAd.getAd());

            }
        });
        // Forwards user interaction and deep link or install events to the base class callbacks
        // and reports.
        nativeAd.eventListener = new NativeEventListener() {
            @Override
            public void onClose() {
                // Closes with null touch metrics, unlike the skip and refocus paths, which pass
                // adData.touchMetrics.
                callbackAdClose(null);

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onAdShown(APINativeBase material) {
                logD(StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onDeeplinkBegin(APINativeBase material) {
                // The app is told it will enter the background before the deep link attempt is
                // reported.
                callbackApplicationWillEnterBackground();
                reportAdDeeplinkBegin(material.deeplinkUrl);
            }

            @Override
            public void onAdClicked(APINativeBase material) {
                logD(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Marking closed lets onFocusChanged close the splash when the user returns from
                // the click target.
                closed = true;
                APIAD adData = ((DspAPNative)material).getApiAd();
                // The click is reported with the touch metrics and the URL type of the clicked ad.
                callbackAdClickedAndReportClickType(adData.touchMetrics, adData.adData.urls.type);
                getSplashRootView();
                SplashRootView.dismiss(splashAdView);
            }

            @Override
            public void onDeeplinkSuccess(String packageName) {
                reportAdDeeplinkSuccess(packageName);
            }

            @Override
            public void onDeeplinkFailed(String packageName) {
                reportAdDeeplinkFailed(packageName);
            }

            @Override
            public void onDeeplinkUnable(String packageName) {
                reportAdDeeplinkUnable(packageName);
            }

            @Override
            public void onInstallStart(String pkgName, String apkName) {
                reportAdInstallStart(pkgName, apkName);
            }

            @Override
            public void onLandingPageClose(String pkgName, List<String> clickTracks) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                callbackAdCloseLandingPage(pkgName, clickTracks);
            }

            @Override
            public void onLandingPageOpen(String pkgName, List<String> clickTracks) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                callbackAdOpenLandingPage(pkgName, clickTracks);
            }

            @Override
            public void onInstallComplete(String pkgName, String version) {
                reportAdInstallComplete(pkgName, version);
            }
        };
        // Relays download progress events to the matching report methods with their arguments
        // unchanged.
        nativeAd.adListener = new NativeAdListener() {
            @Override
            public void onDownloadStart(APINativeBase material) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportAdDownloadStart(material.packageName, material.downloadUrl);
            }

            @Override
            public void onDownloadResume(String clickId, String op, double downloadPercent) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportAdDownloadResume(clickId, op, downloadPercent);
            }

            @Override
            public void onDownloadComplete(String clickId, String OS) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportAdDownloadComplete(clickId, OS);
            }

            @Override
            public void onDownloadFailed(String clickId, String op) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportAdDownloadFailed(clickId, op);
            }

            @Override
            public void onDownloadPause(String clickId, String op, double downloadPercent) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportAdDownloadPause(clickId, op, downloadPercent);
            }
        };
    }

    @Override
    public View getAdView() throws Exception {
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // A cached entry or empty ad settings force the FULL pattern, without reading the
            // level.
            if (AdCacheManager.hasEntry(getSlotId(), getPlacementId()) || !CoreUtils.isNotEmpty(getIntegrationHandler().adSettings)) {
                clickPattern = APIBaseAD.MaterialClickPatterns.FULL;
            } else {
                // Map the configured level to a click pattern
                int sdk_ad_level = getIntegrationHandler().adSettings.getLevel();
                // Level 2 gives PARTIAL and level 3 gives MINIMAL; any other level, for example 1
                // or 5, gives FULL.
                clickPattern = sdk_ad_level == 2 ? APIBaseAD.MaterialClickPatterns.PARTIAL : (sdk_ad_level == 3 ? APIBaseAD.MaterialClickPatterns.MINIMAL : APIBaseAD.MaterialClickPatterns.FULL);
            }
            // clickPattern is set first because the shown callback registers clicks with it.
            setupSplashView();
            return getSplashRootView();
        } catch (Exception e) {
            printStackTrace(e);
        }
        return null;
    }

    @Override
    public String getSplashLargeImageUrl() {
        // Falls back to the base class URL when the field is null or empty.
        if (CoreUtils.isNotEmpty(largeImageUrl)) {
            return largeImageUrl;
        }
        return super.getSplashLargeImageUrl();
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback initCallback) {
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Nothing is initialised for this network; success is reported at once.
        initCallback.onSuccess();
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // The SDK tag and request config are attached before load so the request carries them.
        nativeAd.sourceTag = APConfigManager.getInstance().getSdkConfig().getTag();
        nativeAd.integrationConfig = getIntegrationHandler().requestConfig;
        // Material loading uses the image-or-icon style for this splash.
        nativeAd.setMaterialLoadStyle(APINativeBase.MaterialLoadStyle.IMAGE_OR_ICON);
        nativeAd.load();
    }

    @Override
    public void onSplashTickComplete() {
        super.onSplashTickComplete();
        // Countdown end dismisses the splash view without a close callback of its own here; super
        // handles the base tick logic first.
        getSplashRootView();
        SplashRootView.dismiss(splashAdView);
    }

    @Override
    public void onSplashTickSkip() {
        super.onSplashTickSkip();

        // A skip reports close with the ad's touch metrics before dismissing.
        callbackAdClose(adData.touchMetrics);
        getSplashRootView();
        SplashRootView.dismiss(splashAdView);
    }

    @Override
    public void showNetworkAd() throws Exception {
        // Same click pattern selection as getAdView, but the built root view is not returned.
        super.showNetworkAd();
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCacheManager.hasEntry(getSlotId(), getPlacementId()) || !CoreUtils.isNotEmpty(getIntegrationHandler().adSettings)) {
            clickPattern = APIBaseAD.MaterialClickPatterns.FULL;
        } else {
            int sdk_ad_level = getIntegrationHandler().adSettings.getLevel();
            clickPattern = sdk_ad_level == 2 ? APIBaseAD.MaterialClickPatterns.PARTIAL : (sdk_ad_level == 3 ? APIBaseAD.MaterialClickPatterns.MINIMAL : APIBaseAD.MaterialClickPatterns.FULL);
        }
        setupSplashView();
    }

    /**
     * Requires adData from onFill; builds the creative, collects clickable views and attaches an
     * ExposureView that starts the countdown on exposure.
     */
    private void setupSplashView() throws Exception {
        // Ad data is copied into a NativeAdData that SplashAssistant renders.
        NativeAdData nativeAdData = new NativeAdData(adData.getTitle(), adData.getDescription(), adData.getIconUrl(), adData.getImageUrl(),
                adData.iconBitmap, adData.imageBitmap, 0.0F, 0L,
                adData.hasVideo(), adData.getActionText());
        // Extra data is copied only when present, keeping the NativeAdData default otherwise.
        if (nativeAd.getAd().getExtraData() != null) {
            nativeAdData.extraData = nativeAd.getAd().getExtraData();
        }
        // The assistant is sized to the root container, with width and height truncated to int.
        final SplashAssistant splashAssistant = new SplashAssistant(getContext(),
                nativeAdData, getSplashRootView(), (int) getSplashRootView().getContainerWidth(),
                (int) getSplashRootView().getContainerHeight());
        final View assistantView = splashAssistant.createView();
        getAdContainerView().addView(assistantView);
        final List<View> clickables = new ArrayList<>();
        AdSettings adSettings = getIntegrationHandler().adSettings;
        // A deep link view is added as clickable only when the settings carry a non-empty network
        // key; it precedes the assistant view in the list.
        if (CoreUtils.isNotEmpty(adSettings)) {
            String channelKey = adSettings.getNetworkKey();
            if (CoreUtils.isNotEmpty(channelKey)) {
                View deepLinkView = getDeepLinkView();
                deepLinkView.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                clickables.add(deepLinkView);
            }
        }
        assistantView.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        clickables.add(assistantView);
        // The exposure view watches the splash root view, and its callbacks control the timer and
        // reporting.
        final ExposureView exposureView = new ExposureView(getContext(), this.getSplashRootView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        exposureView.setViewShowStateChangeListener(new ExposureView.ViewShowStateListener() {
            @Override
            public void onFocusChanged(boolean isSplashADVisibleForUserPresent) {
                // Losing visibility pauses the countdown; regaining it either resumes it or, after
                // a click, closes and dismisses.
                if (isSplashADVisibleForUserPresent) {
                    if (closed) {
                        callbackAdClose(adData.touchMetrics);
                        getSplashRootView();
                        SplashRootView.dismiss(splashAdView);
                    } else {
                        resumeTimer();
                    }
                } else {
                    pauseTimer();
                }

            }

            @Override
            public void onViewShown() {
                // Clicks are registered only once ad data exists, using the pattern chosen earlier
                // and the collected clickables.
                if (adData != null) {
                    adData.registerViewForInteraction(assistantView, clickables, clickPattern);
                }

            }

            @Override
            public void onViewExposed(View view) {
                if (!skipShown) {
                    logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdSettings adSettings = getIntegrationHandler().adSettings;
                    // Records whether the deep link tips were shown so SplashRootView.show
                    // receives that flag.
                    final boolean[] valid = {false};
                    if (CoreUtils.isNotEmpty(adSettings)) {
                        final String channelKey;
                        int cacheSize = adSettings.getCacheSize();
                        if (CoreUtils.isNotEmpty(channelKey = adSettings.getNetworkKey())) {
                            // A network id of 2 is passed as the boolean flag to the tips view.
                            showDeepLinkTipsView(getContext(), adSettings.getNetworkId() == 2, cacheSize, channelKey);
                            valid[0] = true;
                        }
                        // Only for non-default settings is a SplashView created and shown; this is
                        // where splashAdView gets its value.
                        if (adSettings.isNonDefaultType()) {
                            PlaybackStats playbackStats = new PlaybackStats();
                            // The stats object carries the settings' SDK type, ratio and version
                            // in its retry count, progress and error code fields.
                            playbackStats.retryCount = adSettings.getSdkType();
                            playbackStats.progress = adSettings.getRatio();
                            playbackStats.errorCode = adSettings.getVersion();
                            splashAdView = new SplashView(getSplashRootView().getSplashContainer(), adData);
                            getSplashRootView();
                            SplashRootView.show(splashAdView, playbackStats, valid[0], cacheSize);
                        }
                    }
                    // The ad label is added to the root view before the countdown starts.
                    View preView = APAdUIHelper.createAdLabelView(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    getSplashRootView().addView(preView, APAdUIHelper.getAdLabelParams());
                    startTimer();
                    nativeAd.reportImpression();
                    // Set after reporting so a later exposure of the same view skips this block.
                    skipShown = true;
                    callbackAdExposure(adData.touchMetrics, true);
                }

            }

            @Override
            public void onViewHidden() {
            }
        });
        // Exposure checking is enabled before the view is attached, and render is reported once
        // setup finishes.
        exposureView.setShouldCheckExposureState(true);
        getSplashRootView().addView(exposureView);
        reportAdRender(getViewInfo());
    }
}
