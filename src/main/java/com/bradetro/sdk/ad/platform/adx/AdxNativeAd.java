/*
 * Adapts an AdxNative source to the AdNativeWrapBase native-ad wrapper. createNetworkAd builds the
 * source from the integration handler's app and slot IDs and wires four listener sets.
 * loadNetworkAd stamps the tag and config, then starts loading, and the real* methods read
 * creative fields back from the source. Source events come back either as wrapper callbacks (fill,
 * load success, failure, click, exposure, video state) or as report calls (serve, start load,
 * deeplink, install, download, video progress). Every method shares the adxNative field, so
 * createNetworkAd must run before loading, binding or any getter.
 */
package com.bradetro.sdk.ad.platform.adx;

import android.graphics.Bitmap;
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
import com.bradetro.sdk.ad.platform.adx.fit.AdxNative;
import com.bradetro.sdk.internal.annotation.ApiMarker;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.List;

@ApiMarker
public class AdxNativeAd extends AdNativeWrapBase {
    /**
     * Read from the request config in createNetworkAd and kept only in this field; no other method
     * of this class reads it.
     */
    private String appId;
    /**
     * Created in createNetworkAd and replaced by the filled instance in onFill; binding and every
     * getter below read whichever object it holds at call time.
     */
    private AdxNative adxNative;

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        String adSpaceId;
        // 获取应用ID
        appId = getIntegrationHandler().requestConfig.appId;
        // 获取广告位ID
        adSpaceId = getIntegrationHandler().slotId;
        // The constructor takes only the fill listener; the event, download and state listeners
        // are assigned right after it, which is before any callback can arrive, because loading
        // starts only in loadNetworkAd.
        adxNative = new AdxNative(APAdType.NATIVE, getPlacementId(), appId, adSpaceId, new APNativeFitListener() {
            @Override
            public void onFill(APINativeBase iyNativeBase) {
                // Switches the field to the instance that was filled, so later getters and binding
                // use that object's creative.
                adxNative = (AdxNative)iyNativeBase;
                // Tips are passed only when non-empty, and before callbackAdFill, so they are
                // already set on the source when the fill is announced.
                if (CoreUtils.isNotEmpty(deepLinkTips)) {
                    iyNativeBase.setDeepLinkTips(deepLinkTips);
                }

                callbackAdFill(((AdxNative) iyNativeBase).getAdxAd());
            }

            @Override
            public void onStartLoad(APINativeBase iyNativeBase) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                // Serve is reported before start-load, and both reports use the same underlying ad
                // object.
                reportAdServe((APIBaseAD) iyNativeBase.getAd());

                reportAdStartLoad((APIBaseAD) iyNativeBase.getAd());

            }

            @Override
            public void onAdLoaded(APINativeBase iyNativeBase) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                callbackAdLoadSuccess((APIBaseAD) iyNativeBase.getAd());
            }

            @Override
            public void onRequestFailed(APINativeBase iyNativeBase, String s) {
                logW(StringDecoder.decode(new byte[]{}, new byte[]{}) + s, new Object[0]);
                // Request failures and load failures take the same path with the same arguments,
                // each passing false as the third argument.
                callbackAdRequestOrLoadFailed(((AdxNative) iyNativeBase).getAdxAd(), s, false);
            }

            @Override
            public void onAdFailed(APINativeBase iyNativeBase, String s) {
                logW(StringDecoder.decode(new byte[]{}, new byte[]{}) + s, new Object[0]);
                callbackAdRequestOrLoadFailed(((AdxNative) iyNativeBase).getAdxAd(), s, false);
            }
        });
        // Clicks and exposures pass on the ad's touchMetrics; deeplink, install and landing-page
        // events go straight to the matching report or callback with their arguments unchanged.
        adxNative.eventListener = new NativeEventListener() {
            @Override
            public void onAdClicked(APINativeBase iyNativeBase) {
                AdxNativeAd.this.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                AdxNativeAd.this.callbackAdClicked(((APIBaseAD)iyNativeBase.getAd()).touchMetrics);
            }

            @Override
            public void onAdShown(APINativeBase iyNativeBase) {
                AdxNativeAd.this.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                AdxNativeAd.this.callbackAdExposure(((APIBaseAD)iyNativeBase.getAd()).touchMetrics);
            }

            @Override
            public void onDeeplinkBegin(APINativeBase iyNativeBase) {
                AdxNativeAd.this.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                // The app is first told it may move to the background, then the deeplink start is
                // reported with the source's deeplinkUrl.
                AdxNativeAd.this.callbackApplicationWillEnterBackground();
                AdxNativeAd.this.reportAdDeeplinkBegin(iyNativeBase.deeplinkUrl);
            }

            @Override
            public void onInstallStart(String s, String s1) {
                AdxNativeAd.this.reportAdInstallStart(s, s1);
            }

            // Start, close and pause events are accepted but produce no callback or report.
            @Override
            public void onStart() {

            }

            @Override
            public void onInstallComplete(String s, String s1) {
                AdxNativeAd.this.reportAdInstallComplete(s, s1);
            }

            @Override
            public void onDeeplinkUnable(String s) {
                AdxNativeAd.this.reportAdDeeplinkUnable(s);
            }

            @Override
            public void onDeeplinkFailed(String s) {
                AdxNativeAd.this.reportAdDeeplinkFailed(s);
            }

            @Override
            public void onDeeplinkSuccess(String s) {
                AdxNativeAd.this.reportAdDeeplinkSuccess(s);
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onLandingPageOpen(String s, List<String> list) {
                AdxNativeAd.this.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                AdxNativeAd.this.callbackAdOpenLandingPage(s, list);
            }

            @Override
            public void onLandingPageClose(String s, List<String> list) {
                AdxNativeAd.this.logI(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                AdxNativeAd.this.callbackAdCloseLandingPage(s, list);
            }
        };

        // Download events are only reported and never raised as wrapper callbacks; start takes the
        // package and app name from the source, while the other events pass their arguments
        // through.
        adxNative.adListener = new NativeAdListener() {
            @Override
            public void onDownloadStart(APINativeBase iyNativeBase) {
                reportAdDownloadStart(iyNativeBase.packageName, iyNativeBase.appName);
            }

            @Override
            public void onDownloadFailed(String s, String s1) {
                reportAdDownloadFailed(s, s1);
            }

            @Override
            public void onDownloadPause(String s, String s1, double v) {
                reportAdDownloadPause(s, s1, v);
            }

            @Override
            public void onDownloadResume(String s, String s1, double v) {
                reportAdDownloadResume(s, s1, v);
            }

            @Override
            public void onDownloadComplete(String s, String s1) {
                reportAdDownloadComplete(s, s1);
            }
        };

        // Video events become wrapper callbacks, with start, resume and pause passing on the
        // touchMetrics and the double value they receive.
        adxNative.stateListener = new NativeStateListener() {
            @Override
            public void onVideoLoad(APINativeBase iyNativeBase) {

            }

            @Override
            public void onVideoStart(APINativeBase iyNativeBase, TouchMetrics touchMetrics) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                callbackAdVideoStart(touchMetrics);
            }

            @Override
            public void onVideoResume(APINativeBase nativeExtAdSource, TouchMetrics touchMetrics, double d) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                callbackAdVideoContinuePlay(touchMetrics, d);
            }

            @Override
            public void onVideoPause(APINativeBase nativeExtAdSource, TouchMetrics touchMetrics, double d) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                callbackAdVideoPause(touchMetrics, d);
            }

            @Override
            public void onVideoComplete(APINativeBase iyNativeBase) {
                logI(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                // Completion reads touchMetrics by casting the ad to APIAD, whereas click and
                // exposure cast it to APIBaseAD.
                callbackAdVideoComplete(((APIAD)iyNativeBase.getAd()).touchMetrics);
            }

            @Override
            public void onVideoError(APINativeBase iyNativeBase, String s) {
                logW(StringDecoder.decode(new byte[]{}, new byte[]{}) + s, new Object[0]);
                callbackAdVideoShowFailed(s);
            }

            @Override
            public void onVideoStop(APINativeBase iyNativeBase) {

            }

            // Load and stop events are ignored; only progress ticks that land on a configured
            // point are reported.
            @Override
            public void onVideoProgress(APINativeBase iyNativeBase, int i, int i2) {
                // report progress at each configured percentage point
                int[] points = AdxNativeAd.this.videoPlayProgressReportPoints;
                int j = points.length;
                // Each configured point is tested on its own, so two points that give the same en
                // produce two reports for one tick.
                for (int k = 0; k < j; k++) {
                    // Example: i = 30 with a point of 25 gives en = (int)(30 × 0.25) = (int)7.5 =
                    // 7, so the check matches when i2 is 30 − 7 = 23. A point of 0 gives en = 0,
                    // so it matches only when i2 equals i.
                    int en = (int) (i * (Integer.valueOf(((int) points[k])).intValue() / 100F));
                    if (i - en == i2) {
                        // Reports i2 with null as the first argument.
                        reportAdVideoProgress(null, i2);
                    }
                }

            }
        };

    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback initCallback) {
        // No setup is done here: success is signalled at once, and appId and appKey are ignored.
        initCallback.onSuccess();
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // If createNetworkAd has not run, the call returns silently and no load or failure
        // callback follows.
        if (adxNative != null) {
            // The tag and request config are copied onto the source right before load, so the
            // request carries the values current at load time rather than at creation.
            adxNative.sourceTag = APConfigManager.getInstance().getConfig().getTag();
            adxNative.integrationConfig = getIntegrationHandler().requestConfig;
            // The material load style is set to DIRECT on every load call.
            adxNative.setMaterialLoadStyle(APINativeBase.MaterialLoadStyle.DIRECT);
            adxNative.load();
        }
    }

    @Override
    public void realBindAdToView(APAdNativeAdContainer containerView, List<View> clickableViews) throws Exception {
        // Render is reported with the container's view info before the click views are bound, and
        // both steps require adxNative to be set.
        reportAdRender(getViewInfo(containerView));
        adxNative.bindClickViews(containerView, clickableViews);
    }

    @Override
    public Drawable realGetIcon() throws Exception {
        // The icon bitmap is fetched from the source on each call and wrapped in a new
        // BitmapDrawable, with no caching.
        Bitmap bitmap = adxNative.getIconBitmap();
        return new BitmapDrawable(bitmap);
    }

    @Override
    public String realGetIconUrl() throws Exception {
        // Like the other text and URL getters, this returns the source's value as is, with no
        // fallback for empty values.
        return adxNative.getIconUrl();
    }

    @Override
    public String realGetTitle() throws Exception {
        return adxNative.getTitle();
    }

    @Override
    public String realGetDesc() throws Exception {
        return adxNative.getDescription();
    }

    @Override
    public String realGetActionText() throws Exception {
        return adxNative.getActionText();
    }

    @Override
    public String realGetImageUrl() throws Exception {
        return adxNative.getImageUrl();
    }

    @Override
    public Drawable realGetScreenshot() throws Exception {
        // A new drawable is built from the source's image bitmap on every call.
        return new BitmapDrawable(adxNative.getImageBitmap());
    }

    @Override
    public boolean realIsVideoADType() throws Exception {
        // Tells callers whether the current creative carries video, which decides whether the
        // controller below applies.
        return adxNative.hasVideo();
    }

    @Override
    public APNativeVideoController realGetVideoController() throws Exception {
        // Returns the source's own controller object instead of wrapping it.
        return adxNative.getVideoController();
    }
}
