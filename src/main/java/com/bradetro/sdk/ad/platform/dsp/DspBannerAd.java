/*
 * Builds a banner from a DSP native ad and feeds its lifecycle into AdBannerWrapBase.
 * createNetworkAd creates the DspAPNative with a fill listener and attaches event and download
 * listeners. loadNetworkAd stamps the source tag and request config onto the native ad and starts
 * loading. getAdView then turns the loaded APIAD into a web, image or icon banner and binds clicks
 * to it. The nativeAd and bannerContainer fields carry state between these steps, so
 * createNetworkAd must run before load or getAdView.
 */
package com.bradetro.sdk.ad.platform.dsp;

import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.api.APIAD;
import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.api.WebViewLoader;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.ad.nativ.fit.APINativeBase;
import com.bradetro.sdk.ad.nativ.fit.APNativeFitListener;
import com.bradetro.sdk.ad.nativ.fit.NativeAdListener;
import com.bradetro.sdk.ad.nativ.fit.NativeEventListener;
import com.bradetro.sdk.ad.platform.dsp.fit.DspAPNative;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.List;

public class DspBannerAd extends AdBannerWrapBase {
    
    /**
     * This is assigned only in getAdView. When none of the three branches there runs, it keeps its
     * earlier value, which is null on the first call.
     */
    private ViewGroup bannerContainer;
    
    /**
     * Created in createNetworkAd and read by load, getAdView and the static getNativeAd accessor.
     * It stays null when createNetworkAd returns early because the app id is empty.
     */
    private DspAPNative nativeAd;
    
    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        // The request config's appId serves as the token and placementId as the slot. An empty
        // token fails object construction and returns before any native ad exists.
        String token = getIntegrationHandler().requestConfig.appId;
        String slotId = getIntegrationHandler().requestConfig.placementId;
        if (CoreUtils.isEmpty(token)) {
            callbackAdConstructObjectFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String gameName = getIntegrationHandler().requestConfig.appKey;
        
        // Fill events map to base callbacks in this order: fill, then start of load (reported as
        // serve and then start-load), then load success. The two failure callbacks differ only in
        // the final flag they pass on: onRequestFailed passes true and onAdFailed passes false.
        nativeAd = new DspAPNative(APAdType.BANNER, slotId, token, gameName, new APNativeFitListener() {
            @Override
            public final void onFill(APINativeBase base) {
                logInfoAdShow(DspBannerAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                // Deep-link tips are copied onto the native ad only when they are non-empty, and
                // this happens before the fill is reported. The check and the copied value read
                // the same field through two accessors.
                if (CoreUtils.isNotEmpty(readDeepLinkTips(DspBannerAd.this))) {
                    base.setDeepLinkTips(getDeepLinkTips(DspBannerAd.this));
                }
                DspBannerAd.notifyAdFill(DspBannerAd.this, (APIBaseAD) base.getAd());
            }
            
            @Override
            public final void onAdLoaded(APINativeBase base) {
                logInfoAdPlain(DspBannerAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                notifyAdLoadSuccess(DspBannerAd.this, (APIBaseAD) base.getAd());
            }
            
            @Override
            public final void onStartLoad(APINativeBase base) {
                logInfoAdRender(DspBannerAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                // Serve is always reported before start-load, and both are reported for the same
                // ad object.
                notifyAdServe(DspBannerAd.this, (APIBaseAD) base.getAd());
                notifyAdStartLoad(DspBannerAd.this, (APIBaseAD) base.getAd());
            }
            
            @Override
            public final void onRequestFailed(APINativeBase base, String errorMsg) {
                logWarnAd(DspBannerAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg, new Object[0]);
                notifyAdLoadFailed(DspBannerAd.this, (APIBaseAD) base.getAd(), errorMsg);
            }
            
            @Override
            public final void onAdFailed(APINativeBase base, String errorMsg) {
                logInfoAdOpen(DspBannerAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg, new Object[0]);
                notifyAdRequestFailed(DspBannerAd.this, (APIBaseAD) base.getAd(), errorMsg);
            }
        });
        nativeAd.setMaterialLoadStyle(APINativeBase.MaterialLoadStyle.IMAGE_OR_ICON);
        
        // Start, shown and deep-link begin are logged, and deep-link begin is also reported. Pause
        // and close do nothing. Every other event forwards directly to a report or callback method
        // of the base class.
        nativeAd.eventListener = new NativeEventListener() {
            @Override
            public final void onStart() {
                logInfoAdLoad(DspBannerAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
            }
            
            @Override
            public final void onPause() {}
            
            @Override
            public final void onClose() {}
            
            @Override
            public final void onDeeplinkBegin(APINativeBase base) {
                logInfoAdNative(DspBannerAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                notifyDeeplinkBegin(DspBannerAd.this, base.deeplinkUrl);
            }
            
            @Override
            public final void onAdShown(APINativeBase base) {
                logInfoAdDetail(DspBannerAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
            }
            
            @Override
            public final void onAdClicked(APINativeBase base) {
                // The click is reported with the touchMetrics stored on the API ad, not with
                // values captured in this listener.
                notifyAdClicked(DspBannerAd.this, ((APIBaseAD) base.getAd()).touchMetrics);
            }
            
            @Override
            public final void onDeeplinkSuccess(String packageName) {
                notifyDeeplinkSuccess(DspBannerAd.this, packageName);
            }
            
            @Override
            public final void onDeeplinkFailed(String packageName) {
                notifyDeeplinkFailed(DspBannerAd.this, packageName);
            }
            
            @Override
            public final void onDeeplinkUnable(String packageName) {
                notifyDeeplinkUnable(DspBannerAd.this, packageName);
            }
            
            @Override
            public final void onLandingPageClose(String packageName, List<String> urlList) {
                notifyCloseLandingPage(DspBannerAd.this, packageName, urlList);
            }
            
            @Override
            public final void onLandingPageOpen(String packageName, List<String> urlList) {
                notifyLandingPage(DspBannerAd.this, packageName, urlList);
            }
            
            @Override
            public final void onInstallStart(String appName, String packageName) {
                notifyInstallStart(DspBannerAd.this, appName, packageName);
            }
            
            @Override
            public final void onInstallComplete(String appName, String packageName) {
                notifyInstallComplete(DspBannerAd.this, appName, packageName);
            }
        };
        
        // Download events forward to the base reports. onDownloadStart reads the app and package
        // names from the native ad itself, because that event carries no names of its own.
        nativeAd.adListener = new NativeAdListener() {
            @Override
            public final void onDownloadStart(APINativeBase base) {
                notifyDownloadStart(DspBannerAd.this, base.appName, base.packageName);
            }
            
            @Override
            public final void onDownloadComplete(String appName, String packageName) {
                notifyDownloadComplete(DspBannerAd.this, appName, packageName);
            }
            
            @Override
            public final void onDownloadPause(String appName, String packageName, double progress) {
                notifyDownloadPause(DspBannerAd.this, appName, packageName, progress);
            }
            
            @Override
            public final void onDownloadResume(String appName, String packageName, double progress) {
                notifyDownloadResume(DspBannerAd.this, appName, packageName, progress);
            }
            
            @Override
            public final void onDownloadFailed(String appName, String packageName) {
                notifyDownloadFailed(DspBannerAd.this, appName, packageName);
            }
        };
    }
    
    @Override
    public void initSdk(String siteId, String serverUrl, InitCallback initCallback) {
        // This source needs no SDK setup, so success is signalled at once and siteId and serverUrl
        // are not used.
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        initCallback.onSuccess();
    }
    
    @Override
    public void loadNetworkAd() throws Exception {
        // The source tag and request config are read fresh on each load, from the global config
        // manager and from the integration handler.
        nativeAd.sourceTag = APConfigManager.getInstance().getSdkConfig().getTag();
        nativeAd.integrationConfig = getIntegrationHandler().requestConfig;
        
        // The style is set again before every load, so each request uses image-or-icon materials
        // even if the style changed after creation.
        nativeAd.setMaterialLoadStyle(APINativeBase.MaterialLoadStyle.IMAGE_OR_ICON);
        
        nativeAd.load();
    }
    
    @Override
    public View getAdView() throws Exception {
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The branches below are tried in order: web first, then image bitmap, then icon bitmap. A
        // web ad therefore wins even when bitmaps are also present.
        APIAD adResponseInfo = nativeAd.getApiAd();
        
        if (adResponseInfo.isWebAd()) {
            logD(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // For web ads, WebView clicks go through getNativeAd to handleClick, with false as the
            // second argument. Unlike the two bitmap paths, this path makes no reportAdRender
            // call.
            bannerContainer = getBannerHelper().createWebAd(adResponseInfo.getHtml(), new WebViewLoader.ClickCallback() {
                @Override
                public final void onResult(TouchMetrics viewInfo) {
                    getNativeAd(DspBannerAd.this).getApiAd().handleClick(viewInfo, false);
                }
            });
            
        }
        else if (adResponseInfo.imageBitmap != null) {
            bannerContainer = getBannerHelper().createImageAd(adResponseInfo.imageBitmap,
                    adResponseInfo.getTitle(),
                    adResponseInfo.getDescription(),
                    adResponseInfo.getActionText(), getBannerContainerWidth()
            );
            // Render is reported with the view info of the container just built. The icon path
            // below does the same with its round-image container.
            reportAdRender(getViewInfo(bannerContainer));
        }
        else if (adResponseInfo.iconBitmap != null) {
            bannerContainer = getBannerHelper().createRoundImageAd(adResponseInfo.iconBitmap,
                    adResponseInfo.getTitle(),
                    adResponseInfo.getDescription(),
                    adResponseInfo.getActionText(), getBannerContainerWidth()
            );
            reportAdRender(getViewInfo(bannerContainer));
        }
        
        // Click views are bound only when a container exists. If none does, bannerContainer is
        // returned as it stands, which is null on the first call.
        if (null != bannerContainer) {
            nativeAd.bindClickViews(bannerContainer, null);
        }
        return bannerContainer;
    }
    
    private static TouchMetrics readViewInfo(DspBannerAd bannerAd, View view) {
        return bannerAd.getViewInfo(view);
    }
    
    /**
     * getDeepLinkTips and readDeepLinkTips both return the same deepLinkTips field.
     */
    public static String getDeepLinkTips(DspBannerAd bannerAd) {
        return bannerAd.deepLinkTips;
    }
    
    public static DspAPNative getNativeAd(DspBannerAd bannerAd) {
        return bannerAd.nativeAd;
    }
    
    private static ViewGroup getBannerContainer(DspBannerAd bannerAd) {
        return bannerAd.bannerContainer;
    }
    
    public static void notifyDownloadComplete(DspBannerAd bannerAd, String appName, String packageName) {
        bannerAd.reportAdDownloadComplete(appName, packageName);
    }
    
    public static void logInfoAdLoad(DspBannerAd bannerAd, String message, Object[] args) {
        bannerAd.logI(message, args);
    }
    
    public static void logInfoAdNative(DspBannerAd bannerAd, String message, Object[] args) {
        bannerAd.logI(message, args);
    }
    
    public static void logInfoAdDetail(DspBannerAd bannerAd, String message, Object[] args) {
        bannerAd.logI(message, args);
    }
    
    public static String readDeepLinkTips(DspBannerAd bannerAd) {
        return bannerAd.deepLinkTips;
    }
    
    public static void notifyAdLoadSuccess(DspBannerAd bannerAd, APIBaseAD ad) {
        bannerAd.callbackAdLoadSuccess(ad);
    }
    
    public static void notifyAdServe(DspBannerAd bannerAd, APIBaseAD ad) {
        bannerAd.reportAdServe(ad);
    }
    
    public static void notifyAdStartLoad(DspBannerAd bannerAd, APIBaseAD ad) {
        bannerAd.reportAdStartLoad(ad);
    }
    
    public static void logInfoAdRender(DspBannerAd bannerAd, String message, Object[] args) {
        bannerAd.logI(message, args);
    }
    
    public static void notifyAdFill(DspBannerAd bannerAd, APIBaseAD ad) {
        bannerAd.callbackAdFill(ad);
    }
    
    /**
     * Used for onRequestFailed; it passes true as the final flag to callbackAdRequestOrLoadFailed.
     */
    public static void notifyAdLoadFailed(DspBannerAd bannerAd, APIBaseAD ad, String errorMsg) {
        bannerAd.callbackAdRequestOrLoadFailed(ad, errorMsg, true);
    }
    
    public static void notifyDeeplinkSuccess(DspBannerAd bannerAd, String packageName) {
        bannerAd.reportAdDeeplinkSuccess(packageName);
    }
    
    public static void notifyDeeplinkFailed(DspBannerAd bannerAd, String packageName) {
        bannerAd.reportAdDeeplinkFailed(packageName);
    }
    
    /**
     * Used for onAdFailed; it passes false as the final flag, which is the only difference from
     * notifyAdLoadFailed.
     */
    public static void notifyAdRequestFailed(DspBannerAd bannerAd, APIBaseAD ad, String errorMsg) {
        bannerAd.callbackAdRequestOrLoadFailed(ad, errorMsg, false);
    }
    
    public static void notifyDeeplinkUnable(DspBannerAd bannerAd, String packageName) {
        bannerAd.reportAdDeeplinkUnable(packageName);
    }
    
    public static void notifyDownloadStart(DspBannerAd bannerAd, String appName, String packageName) {
        bannerAd.reportAdDownloadStart(appName, packageName);
    }
    
    public static void notifyDownloadFailed(DspBannerAd bannerAd, String appName, String packageName) {
        bannerAd.reportAdDownloadFailed(appName, packageName);
    }
    
    public static void notifyAdClicked(DspBannerAd bannerAd, TouchMetrics viewInfo) {
        bannerAd.callbackAdClicked(viewInfo);
    }
    
    public static void notifyInstallComplete(DspBannerAd bannerAd, String appName, String packageName) {
        bannerAd.reportAdInstallComplete(appName, packageName);
    }
    
    public static void logInfoAdOpen(DspBannerAd bannerAd, String message, Object[] args) {
        bannerAd.logI(message, args);
    }
    
    public static void logWarnAd(DspBannerAd bannerAd, String message, Object[] args) {
        bannerAd.logW(message, args);
    }
    
    public static void notifyDeeplinkBegin(DspBannerAd bannerAd, String deepLink) {
        bannerAd.reportAdDeeplinkBegin(deepLink);
    }
    
    public static void notifyDownloadResume(DspBannerAd bannerAd, String appName, String packageName, double progress) {
        bannerAd.reportAdDownloadResume(appName, packageName, progress);
    }
    
    public static void notifyInstallStart(DspBannerAd bannerAd, String appName, String packageName) {
        bannerAd.reportAdInstallStart(appName, packageName);
    }
    
    /**
     * The raw List parameter accepts the List<String> from the listener, which is passed unchanged
     * to the base callback.
     */
    public static void notifyCloseLandingPage(DspBannerAd bannerAd, String packageName, List urlList) {
        bannerAd.callbackAdCloseLandingPage(packageName, urlList);
    }
    
    public static void notifyDownloadPause(DspBannerAd bannerAd, String appName, String packageName, double progress) {
        bannerAd.reportAdDownloadPause(appName, packageName, progress);
    }
    
    public static void logInfoAdPlain(DspBannerAd bannerAd, String message, Object[] args) {
        bannerAd.logI(message, args);
    }
    
    public static void notifyLandingPage(DspBannerAd bannerAd, String packageName, List urlList) {
        bannerAd.callbackAdOpenLandingPage(packageName, urlList);
    }
    
    public static void logInfoAdShow(DspBannerAd bannerAd, String message, Object[] args) {
        bannerAd.logI(message, args);
    }
}
