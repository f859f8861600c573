/*
 * Wraps a DspAPNative ad so that it runs through the AdNativeWrapBase lifecycle. createNetworkAd
 * must run first: it builds nativeAd from the integration handler's slot and request config and
 * attaches four listeners that turn the ad's events into the base class's callback and report
 * methods. loadNetworkAd then stamps the source tag and request config onto the ad and starts
 * loading. Once the ad is filled, realBindAdToView and the real* getters read straight from
 * nativeAd. Every method after createNetworkAd dereferences nativeAd, so calling one before it
 * would throw.
 */
package com.bradetro.sdk.ad.platform.dsp;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.api.APIAD;
import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.nativ.AdNativeWrapBase;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;
import com.bradetro.sdk.ad.nativ.fit.APINativeBase;
import com.bradetro.sdk.ad.nativ.fit.APNativeFitListener;
import com.bradetro.sdk.ad.nativ.fit.NativeAdListener;
import com.bradetro.sdk.ad.nativ.fit.NativeEventListener;
import com.bradetro.sdk.ad.nativ.fit.NativeStateListener;
import com.bradetro.sdk.ad.platform.dsp.fit.DspAPNative;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.internal.annotation.ApiMarker;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.List;

@ApiMarker
public class DspNativeAdWrapper extends AdNativeWrapBase {
    /**
     * Set only in createNetworkAd from the integration handler and passed to the DspAPNative
     * constructor; appId below is set the same way.
     */
    private String slotId;
    /**
     * Null until createNetworkAd runs. onFill replaces it with the instance the callback reports,
     * so the getters read the filled ad.
     */
    private DspAPNative nativeAd;
    private String appId;


    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        slotId = getIntegrationHandler().slotId;
        appId = getIntegrationHandler().requestConfig.appId;
        // The request config's appKey is passed as the bundle id, the fourth constructor argument.
        String bundleId = getIntegrationHandler().requestConfig.appKey;
        // The fit listener given here carries the request and load outcome. The event, download
        // and state listeners are assigned as fields afterwards, before loadNetworkAd calls load.
        nativeAd = new DspAPNative(APAdType.NATIVE, appId, slotId, bundleId,
                new APNativeFitListener() {
                    @Override
                    public void onAdFailed(APINativeBase nativeBase, String errorMsg) {
                        logW(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        // Passes false as the last argument to mark a load failure.
                        // onRequestFailed below passes true for the same callback to mark a
                        // request failure.
                        callbackAdRequestOrLoadFailed(((DspAPNative) nativeBase).getBaseAd(), errorMsg, false);
                    }

                    @Override
                    public void onRequestFailed(APINativeBase nativeBase, String errorMsg) {
                        logW(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        callbackAdRequestOrLoadFailed(((DspAPNative) nativeBase).getBaseAd(), errorMsg, true);
                    }

                    @Override
                    public void onFill(APINativeBase nativeBase) {
                        // deepLinkTips is applied only when it is non-empty, and before
                        // callbackAdFill, so the tips are already set on the ad when the fill is
                        // reported.
                        nativeAd = (DspAPNative) nativeBase;
                        if (CoreUtils.isNotEmpty(deepLinkTips)) {
                            nativeBase.setDeepLinkTips(deepLinkTips);
                        }
                        callbackAdFill(nativeAd.getBaseAd());
                    }

                    @Override
                    public void onStartLoad(APINativeBase nativeBase) {
                        logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Serve is reported before start-load, both for the same underlying ad
                        // from getAd().
                        reportAdServe((APIBaseAD) nativeBase.getAd());
                        reportAdStartLoad((APIBaseAD) nativeBase.getAd());
                    }

                    @Override
                    public void onAdLoaded(APINativeBase nativeBase) {
                        logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        callbackAdLoadSuccess((APIBaseAD) nativeBase.getAd());
                    }
                });
        // onStart, onClose and onPause are left empty, so those events produce no callback or
        // report.
        nativeAd.eventListener = new NativeEventListener() {
            @Override
            public void onAdClicked(APINativeBase basead) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Click and exposure forward the touchMetrics held on the ad object, not any value
                // from the event itself.
                callbackAdClicked(((APIBaseAD) basead.getAd()).touchMetrics);
            }

            @Override
            public void onAdShown(APINativeBase basead) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                callbackAdExposure(((APIBaseAD) basead.getAd()).touchMetrics);
            }

            @Override
            public void onDeeplinkBegin(APINativeBase nativeBase) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The background callback fires before the deeplink report, which uses the
                // deeplinkUrl field of the callback's ad.
                callbackApplicationWillEnterBackground();
                reportAdDeeplinkBegin(nativeBase.deeplinkUrl);
            }

            @Override
            public void onDeeplinkUnable(String urlKey) {
                reportAdDeeplinkUnable(urlKey);
            }

            @Override
            public void onDeeplinkSuccess(String urlKey) {
                reportAdDeeplinkSuccess(urlKey);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLandingPageOpen(String packageName, List<String> clickUrls) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                callbackAdOpenLandingPage(packageName, clickUrls);
            }

            @Override
            public void onLandingPageClose(String packageNameOrUrl, List<String> clickUrls) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                callbackAdCloseLandingPage(packageNameOrUrl, clickUrls);
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onInstallStart(String packageName, String appName) {
                reportAdInstallStart(packageName, appName);
            }

            @Override
            public void onInstallComplete(String packageName, String appName) {
                reportAdInstallComplete(packageName, appName);
            }

            @Override
            public void onDeeplinkFailed(String packageName) {
                reportAdDeeplinkFailed(packageName);
            }

            @Override
            public void onPause() {

            }
        };
        // Forwards download lifecycle events to the matching report methods. onDownloadStart takes
        // the package and app names from the ad's fields because its callback carries only the ad.
        nativeAd.adListener = new NativeAdListener() {

            @Override
            public void onDownloadComplete(String packageName, String appName) {
                reportAdDownloadComplete(packageName, appName);
            }

            @Override
            public void onDownloadResume(String packageName, String appName, double downloadedSystemSize) {
                reportAdDownloadResume(packageName, appName, downloadedSystemSize);
            }

            @Override
            public void onDownloadStart(APINativeBase nativeBase) {
                reportAdDownloadStart(nativeBase.packageName, nativeBase.appName);
            }

            @Override
            public void onDownloadFailed(String packageName, String appName) {
                reportAdDownloadFailed(packageName, appName);
            }

            @Override
            public void onDownloadPause(String packageName, String appName, double downloadedSystemSize) {
                reportAdDownloadPause(packageName, appName, downloadedSystemSize);
            }
        };

        // onVideoStop and onVideoLoad are empty. The other video events map one-to-one to base
        // callbacks.
        nativeAd.stateListener = new NativeStateListener() {
            @Override
            public void onVideoStop(APINativeBase basead) {

            }

            @Override
            public void onVideoComplete(APINativeBase basead) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                callbackAdVideoComplete(((APIAD) basead.getAd()).touchMetrics);
            }

            @Override
            public void onVideoError(APINativeBase basead, String reason) {
                logW(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                callbackAdVideoShowFailed(reason);
            }

            @Override
            public void onVideoStart(APINativeBase basead, TouchMetrics netInfo) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Forwards the metrics passed with the event rather than reading them from the ad,
                // unlike the click and exposure handlers.
                callbackAdVideoStart(netInfo);
            }

            @Override
            public void onVideoResume(APINativeBase nativeBase, TouchMetrics clickInfo, double progress) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                callbackAdVideoContinuePlay(clickInfo, progress);
            }

            @Override
            public void onVideoPause(APINativeBase nativeBase, TouchMetrics clickInfo, double progress) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
                callbackAdVideoPause(clickInfo, progress);
            }

            @Override
            public void onVideoProgress(APINativeBase nativeBase, int playDuration, int videoProgress) {
                // Percentages taken from the base class. Each one is checked against every
                // progress tick, so two points can report on the same tick.
                int[] reportPoints = videoPlayProgressReportPoints;
                // report when the value matches one of the configured percentage points
                for (int progress : reportPoints) {
                    // For playDuration 30 and point 25: (float) 25 / 100 is 0.25, and 30 * 0.25 is
                    // 7.5, truncated to 7. sizeToPlay becomes 30 - 7 = 23, so a report fires when
                    // videoProgress is exactly 23. An exact match is needed, so a tick that skips
                    // that value is never reported.
                    int actualThreshold = (int) (playDuration * (Float.valueOf((float) progress / 100)));
                    int sizeToPlay = playDuration - actualThreshold;
                    if (sizeToPlay == videoProgress) {
                        // Sends null as the first argument and only the progress value that
                        // matched.
                        reportAdVideoProgress(null, videoProgress);
                    }
                }
            }

            @Override
            public void onVideoLoad(APINativeBase basead) {

            }

        };
    }


    @Override
    public void initSdk(String appId, String apiKey, InitCallback callback) {
        // No network setup is done here, so initialization reports success at once, on the calling
        // thread.
        callback.onSuccess();
    }


    @Override
    public void loadNetworkAd() throws Exception {
        // The tag, the request config and the DIRECT material style must be set before load(),
        // because the load reads them.
        nativeAd.sourceTag = APConfigManager.getInstance().getConfig().getTag();
        nativeAd.integrationConfig = getIntegrationHandler().requestConfig;
        nativeAd.setMaterialLoadStyle(APINativeBase.MaterialLoadStyle.DIRECT);
        nativeAd.load();
    }

    @Override
    public void realBindAdToView(APAdNativeAdContainer viewContainer, List<View> clickAbleViews) throws Exception {
        // The render is reported with the container's view info before the click views are bound,
        // so it is recorded even if binding throws.
        reportAdRender(getViewInfo(viewContainer));
        nativeAd.bindClickViews(viewContainer, clickAbleViews);
    }

    @Override
    public Drawable realGetScreenshot() throws Exception {
        // getImageBitmap is read twice: once to test it and once to wrap it. When no bitmap is
        // available the method returns null instead of an empty drawable.
        if (nativeAd.getImageBitmap() != null) {
            BitmapDrawable bd = new BitmapDrawable(nativeAd.getImageBitmap());
            return bd;
        }
        return null;
    }

    @Override
    public Drawable realGetIcon() throws Exception {
        // Same pattern as the screenshot: the icon bitmap is wrapped in a BitmapDrawable, or null
        // is returned when the ad has no icon bitmap.
        if (nativeAd.getIconBitmap() != null) {
            BitmapDrawable bd = new BitmapDrawable(nativeAd.getIconBitmap());
            return bd;
        }
        return null;
    }

    @Override
    public String realGetIconUrl() throws Exception {
        // The URL and text getters below pass through whatever the filled ad holds, with no
        // fallback value.
        return nativeAd.getIconUrl();
    }

    @Override
    public String realGetImageUrl() throws Exception {
        return nativeAd.getImageUrl();
    }

    @Override
    public String realGetTitle() throws Exception {
        return nativeAd.getTitle();
    }

    @Override
    public String realGetDesc() throws Exception {
        return nativeAd.getDescription();
    }

    @Override
    public String realGetActionText() throws Exception {
        return nativeAd.getActionText();
    }

    @Override
    public boolean realIsVideoADType() throws Exception {
        // The video type is decided only by whether the filled ad reports a video.
        return nativeAd.hasVideo();
    }

    @Override
    public APNativeVideoController realGetVideoController() throws Exception {
        // Returns the ad's own controller, so video playback control goes straight to DspAPNative.
        return nativeAd.getVideoController();
    }

}
