/*
 * Turns an Adx native ad into a splash ad. createNetworkAd builds an AdxNative and attaches three
 * listeners that pass fill, load, click, deeplink, landing page and download events to the base
 * class callbacks and reports. loadNetworkAd then starts the request, and getAdView or
 * showNetworkAd picks a click pattern and builds the splash view. An ExposureView on the root view
 * does the first-exposure work (skip view, timer, impression) and pauses, resumes or closes on
 * focus changes. The fields carry state between these callbacks, so createNetworkAd must run
 * before any load or show.
 */
package com.bradetro.sdk.ad.platform.adx;

import android.view.View;

import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.APAdUIHelper;
import com.bradetro.sdk.ad.AdIntegrationManager;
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
import com.bradetro.sdk.ad.platform.adx.fit.AdxNative;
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
 * {@link AdxSplashAd} 适配层 - 开屏广告适配层
 * Adx开屏广告对接
 */
public class AdxSplashAd extends AdSplashWrapBase {

    /**
     * Created in createNetworkAd and replaced by the filled instance in onFill; every later method
     * dereferences it.
     */
    private AdxNative nativeAd;

    /**
     * Holds requestConfig.appId, passed to the AdxNative constructor.
     */
    private String adSlotId;

    /**
     * When non-empty, getSplashLargeImageUrl returns this value instead of the base class value.
     */
    private String largeImageUrl;

    /**
     * Set by getAdView or showNetworkAd, then passed to registerViewForInteraction each time the
     * splash view is shown.
     */
    private APIBaseAD.MaterialClickPatterns clickPattern;
    /**
     * Set on a click, so the next return to full visibility closes the ad instead of resuming the
     * countdown.
     */
    private boolean skipEnabled;
    /**
     * Keeps onViewExposed to a single run of its exposure work per instance.
     */
    private boolean exposed;

    /**
     * Built only on first exposure when settings report a non-default type, so it can still be
     * null when a dismiss path passes it to SplashRootView.dismiss.
     */
    private SplashView splashAssistant;

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        // Both ids come from the integration handler and go to the AdxNative constructor together
        // with the placement id.
        adSlotId = getIntegrationHandler().requestConfig.appId;
        final String slotId = getIntegrationHandler().slotId;
        // The fill listener forwards load lifecycle events to the base class, casting the reported
        // ad back to AdxNative where the Adx ad is needed.
        nativeAd = new AdxNative(APAdType.SPLASH, getPlacementId(), adSlotId, slotId, new APNativeFitListener() {
            @Override
            public void onFill(APINativeBase errorAd) {
                logI(StringDecoder.decode(new byte[]{},new byte[]{}));
                final AdxNative errorAdxAd = (AdxNative) errorAd;
                // Later show, click and close paths read nativeAd, so it is pointed at the
                // instance that was actually filled before the fill callback runs.
                nativeAd = errorAdxAd;
                if (CoreUtils.isNotEmpty(deepLinkTips)) {
                    errorAd.setDeepLinkTips(deepLinkTips);
                }
                callbackAdFill(errorAdxAd.getAdxAd());
            }

            @Override
            public void onStartLoad(APINativeBase errorAd) {
                logI(StringDecoder.decode(new byte[]{},new byte[]{}));
                // Serve is reported before start-load for the same ad object.
                reportAdServe((APIBaseAD) errorAd.getAd());
                reportAdStartLoad((APIBaseAD) errorAd.getAd());
            }

            @Override
            public void onAdLoaded(APINativeBase errorAd) {
                logI(StringDecoder.decode(new byte[]{},new byte[]{}));
                callbackAdLoadSuccess((APIBaseAD) errorAd.getAd());
            }

            @Override
            public void onAdFailed(APINativeBase errorAd, String msg) {
                logW(StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                AdxNative errorAdxAd = (AdxNative) errorAd;
                // The final false marks a load failure. The request-failure path below passes true
                // for the same callback.
                callbackAdRequestOrLoadFailed(errorAdxAd.getAdxAd(), msg, false);
            }

            @Override
            public void onRequestFailed(APINativeBase errorAd, String msg) {
                logW(StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                AdxNative errorAdxAd = (AdxNative) errorAd;
                callbackAdRequestOrLoadFailed(errorAdxAd.getAdxAd(), msg, true);
            }
        });

        // Forwards user interaction, deeplink, landing page and install events. The onStart and
        // onPause hooks are left empty.
        nativeAd.eventListener = new NativeEventListener() {
            @Override
            public void onClose() {
                // Closes with null touch metrics, unlike the skip and focus paths, which pass the
                // ad's metrics.
                callbackAdClose(null);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onAdClicked(APINativeBase errorAd) {
                // Clicking leaves the app, so the flag makes onFocusChanged close the splash when
                // the user comes back.
                skipEnabled = true;
                APIAD errorAdxAd = ((AdxNative) errorAd).getApiAd();
                // Reports the click with the ad's touch metrics and the type taken from its URL
                // data, then dismisses any shown splash assistant.
                callbackAdClickedAndReportClickType(errorAdxAd.touchMetrics, errorAdxAd.adData.urls.type);
                getSplashRootView();
                SplashRootView.dismiss(splashAssistant);
            }

            @Override
            public void onAdShown(APINativeBase errorAd) {
                logD(StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onDeeplinkBegin(APINativeBase errorAd) {
                // Tells the host the app is going to background before the deeplink attempt is
                // reported.
                callbackApplicationWillEnterBackground();
                reportAdDeeplinkBegin(errorAd.deeplinkUrl);
            }

            @Override
            public void onDeeplinkSuccess(String ta) {
                reportAdDeeplinkSuccess(ta);
            }

            @Override
            public void onLandingPageClose(String url, List<String> list) {
                logI(StringDecoder.decode(new byte[]{},new byte[]{}));
                callbackAdCloseLandingPage(url, list);
            }

            @Override
            public void onInstallComplete(String packageName, String source) {
                reportAdInstallComplete(packageName, source);
            }

            @Override
            public void onDeeplinkFailed(String ta) {
                reportAdDeeplinkFailed(ta);
            }

            @Override
            public void onDeeplinkUnable(String ta) {
                reportAdDeeplinkUnable(ta);
            }

            @Override
            public void onLandingPageOpen(String url, List<String> reasons) {
                logI(StringDecoder.decode(new byte[]{},new byte[]{}));
                callbackAdOpenLandingPage(url, reasons);
            }

            @Override
            public void onInstallStart(String packageName, String url) {
                reportAdInstallStart(packageName, url);
            }
        };
        // Turns each download lifecycle step into the matching report, passing package name, URL
        // and progress location through unchanged.
        nativeAd.adListener = new NativeAdListener() {
            @Override
            public void onDownloadStart(APINativeBase errorAd) {
                logI(StringDecoder.decode(new byte[]{},new byte[]{}));
                reportAdDownloadStart(errorAd.packageName, errorAd.downloadUrl);
            }

            @Override
            public void onDownloadResume(String packageName, String downloadUrl, double location) {
                logI(StringDecoder.decode(new byte[]{},new byte[]{}));
                reportAdDownloadResume(packageName, downloadUrl, location);
            }

            @Override
            public void onDownloadComplete(String packageName, String downloadUrl) {
                logI(StringDecoder.decode(new byte[]{},new byte[]{}));
                reportAdDownloadComplete(packageName, downloadUrl);
            }

            @Override
            public void onDownloadFailed(String packageName, String downloadUrl) {
                logI(StringDecoder.decode(new byte[]{},new byte[]{}));
                reportAdDownloadFailed(packageName, downloadUrl);
            }

            @Override
            public void onDownloadPause(String packageName, String downloadUrl, double location) {
                logI(StringDecoder.decode(new byte[]{},new byte[]{}));
                reportAdDownloadPause(packageName, downloadUrl, location);
            }
        };
    }

    @Override
    public View getAdView() throws Exception {
        try {
            // Picks the click pattern. With no cache entry and settings present, level 2 gives
            // PARTIAL, level 3 gives MINIMAL and any other level gives FULL. Missing settings or a
            // cached entry give FULL. For example, level 3 with no cache entry yields MINIMAL.
            if (!AdCacheManager.hasEntry(getSlotId(), getPlacementId())) {
                if (CoreUtils.isNotEmpty(getIntegrationHandler().adSettings)) {
                    int viewType = getIntegrationHandler().adSettings.getLevel();
                    if (viewType == 2) {
                        clickPattern = APIBaseAD.MaterialClickPatterns.PARTIAL;
                    } else if (viewType == 3) {
                        clickPattern = APIBaseAD.MaterialClickPatterns.MINIMAL;
                    } else {
                        clickPattern = APIBaseAD.MaterialClickPatterns.FULL;
                    }
                } else {
                    clickPattern = APIBaseAD.MaterialClickPatterns.FULL;
                }
            } else {
                clickPattern = APIBaseAD.MaterialClickPatterns.FULL;
            }
            // Builds the splash view, then returns the root view that now contains it.
            setupSplashView();
            return getSplashRootView();
        } catch (Exception e) {
            // Any failure while building is printed, and null is returned instead of a view.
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
    public void initSdk(String appId, String appKey, InitCallback callback) {
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No network SDK setup is done, and success is reported at once to the caller.
        callback.onSuccess();
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // The source tag, request config and image-or-icon material style are set on the ad before
        // load() starts the request.
        nativeAd.sourceTag = APConfigManager.getInstance().getConfig().getTag();
        nativeAd.integrationConfig = getIntegrationHandler().requestConfig;
        nativeAd.setMaterialLoadStyle(APINativeBase.MaterialLoadStyle.IMAGE_OR_ICON);
        nativeAd.load();
    }

    @Override
    public void onSplashTickComplete() {
        // After the base countdown handling, any shown splash assistant is dismissed. No close
        // callback is sent here.
        super.onSplashTickComplete();
        getSplashRootView();
        SplashRootView.dismiss(splashAssistant);
    }

    @Override
    public void onSplashTickSkip() {
        super.onSplashTickSkip();
        // Skipping closes with the ad's touch metrics, then dismisses the assistant.
        callbackAdClose(nativeAd.getAdxAd().touchMetrics);
        getSplashRootView();
        SplashRootView.dismiss(splashAssistant);
    }

    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        // Uses the same click-pattern choice as getAdView, but only builds the view without
        // returning it.
        if (!AdCacheManager.hasEntry(getSlotId(), getPlacementId())) {
            if (CoreUtils.isNotEmpty(getIntegrationHandler().adSettings)) {
                int viewType = getIntegrationHandler().adSettings.getLevel();
                if (viewType == 2) {
                    clickPattern = APIBaseAD.MaterialClickPatterns.PARTIAL;
                } else if (viewType == 3) {
                    clickPattern = APIBaseAD.MaterialClickPatterns.MINIMAL;
                } else {
                    clickPattern = APIBaseAD.MaterialClickPatterns.FULL;
                }
            } else {
                clickPattern = APIBaseAD.MaterialClickPatterns.FULL;
            }
        } else {
            clickPattern = APIBaseAD.MaterialClickPatterns.FULL;
        }
        setupSplashView();
    }

    private void setupSplashView() throws Exception {
        // Wraps the loaded material in NativeAdData. The two numeric arguments are fixed at zero.
        NativeAdData sdkItem = new NativeAdData(
                nativeAd.getTitle(),
                nativeAd.getDescription(),
                nativeAd.getIconUrl(),
                nativeAd.getImageUrl(),
                nativeAd.getIconBitmap(),
                nativeAd.getImageBitmap(),
                0.0F,
                0L,
                nativeAd.hasVideo(),
                nativeAd.getActionText()
        );
        sdkItem.extraData = nativeAd.getAdxAd().getExtraData();
        // The assistant is sized to the root view's container, with float sizes cast down to int.
        SplashAssistant assistant = new SplashAssistant(getContext(),
                sdkItem,
                getSplashRootView(),
                (int) getSplashRootView().getContainerWidth(),
                (int) getSplashRootView().getContainerHeight());
        final View adView = assistant.createView();
        // The ad view goes into the ad container, while exposure tracking and the skip view go on
        // the root view.
        getAdContainerView().addView(adView);
        // Views registered for interaction: the deep link tips view first, when a network key is
        // set, then the ad view.
        final List<View> views = new ArrayList<>();

        AdIntegrationManager.AdSettings settings = getIntegrationHandler().adSettings;
        if (CoreUtils.isNotEmpty(settings)) {
            if (CoreUtils.isNotEmpty(settings.getNetworkKey())) {
                View dpTips = getDeepLinkView();
                dpTips.setTag(StringDecoder.decode(new byte[]{},new byte[]{}));
                views.add(dpTips);
            }
        }
        adView.setTag(StringDecoder.decode(new byte[]{},new byte[]{}));
        views.add(adView);
        // Tracks visibility of the root view and drives registration, exposure, the timer and
        // close from its callbacks.
        final ExposureView exposureView = new ExposureView(getContext(),
                getSplashRootView(),
                StringDecoder.decode(new byte[]{},new byte[]{}));
        exposureView.setViewShowStateChangeListener(new ExposureView.ViewShowStateListener() {
            @Override
            public void onViewShown() {
                if (nativeAd != null) {
                    // Runs on every show event, re-registering the ad view and views list with the
                    // chosen click pattern.
                    nativeAd.getAdxAd().registerViewForInteraction(adView, views, clickPattern);
                }
            }

            @Override
            public void onViewHidden() {
            }

            @Override
            public void onViewExposed(View view) {
                // Only the first exposure runs this block, even if the view is exposed again.
                if (!exposed) {
                    exposed = true;
                    logI(StringDecoder.decode(new byte[]{},new byte[]{}));

                    boolean hasExposure = false;
                    AdIntegrationManager.AdSettings settings = getIntegrationHandler().adSettings;
                    if (CoreUtils.isNotEmpty(settings)) {
                        // The cache size setting is passed on as the ratio to both the tips view
                        // and SplashRootView.show.
                        int ratio = settings.getCacheSize();

                        if (CoreUtils.isNotEmpty(settings.getNetworkKey())) {
                            hasExposure = true;
                            // The boolean is true only when the network id equals 2.
                            showDeepLinkTipsView(getContext(),
                                    settings.getNetworkId() == 2,
                                    ratio,
                                    settings.getNetworkKey());
                        }
                        // The extra splash assistant is built only for a non-default type, and its
                        // playback config is filled from the sdk type, ratio and version settings.
                        if (settings.isNonDefaultType()) {
                            PlaybackStats config = new PlaybackStats();
                            config.retryCount = settings.getSdkType();
                            config.progress = settings.getRatio();
                            config.errorCode = settings.getVersion();

                            splashAssistant = new SplashView(getSplashRootView().getSplashContainer(),
                                    nativeAd.getAdxAd());

                            getSplashRootView();
                            // hasExposure tells show whether the deep link tips view was shown in
                            // this exposure.
                            SplashRootView.show(splashAssistant, config, hasExposure, ratio);
                        }
                    }

                    // The skip view is added before the countdown starts. The impression and
                    // exposure callback follow the timer start.
                    View realSkipView = APAdUIHelper.createSkipView(StringDecoder.decode(new byte[]{},new byte[]{}), false);
                    getSplashRootView().addView(realSkipView, APAdUIHelper.createSkipViewLayoutParams());
                    // 启动计时
                    startTimer();
                    nativeAd.reportImpression();
                    callbackAdExposure(getViewInfo(), true);
                }
            }

            @Override
            public void onFocusChanged(boolean isVisibleTotal) {
                // Full visibility resumes the countdown, or closes and dismisses after a click.
                // Losing it pauses the countdown.
                if (isVisibleTotal) {
                    if (skipEnabled) {
                        callbackAdClose(nativeAd.getAdxAd().touchMetrics);
                        getSplashRootView();
                        SplashRootView.dismiss(splashAssistant);
                        return;
                    }
                    resumeTimer();
                } else {
                    pauseTimer();
                }
            }
        });
        // Exposure checking is turned on before the view is attached to the root.
        exposureView.setShouldCheckExposureState(true);
        getSplashRootView().addView(exposureView);
        // Render is reported with the ad view info once setup is done, before any exposure
        // callback can fire.
        reportAdRender(getViewInfo(adView));
    }
}
