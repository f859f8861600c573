package com.bradetro.sdk.ad.nativ.fit;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.api.APIAD;
import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.LogUtils;

import java.util.List;

/**
 * Base of a native ad from an own ad server: holds the loaded ad object, how its media must load before it counts
 * as loaded, and hands the load outcome to the fit listener and the ad's events to the event listeners.
 */
public abstract class APINativeBase {
    /** What must be loaded before the ad is reported loaded. */
    public enum MaterialLoadStyle { DIRECT, IMAGE, IMAGE_OR_ICON, VIDEO }

    public final APAdType adType;
    /** the slot id */
    public final String requestId;
    public final String placementId;
    public final APNativeFitListener listener;
    public NativeEventListener eventListener;
    public NativeAdListener adListener;
    public NativeStateListener stateListener;
    public MaterialLoadStyle materialLoadStyle = MaterialLoadStyle.DIRECT;
    public String sessionId;
    public String deepLinkTips;
    /** The parsed ad's app and links, for the adapters' download and deeplink reports. */
    public String packageName;
    public String appName;
    public String downloadUrl;
    public String deeplinkUrl;
    /** options of the video player, from the adapter */
    public Object videoOptions;
    private Object adObject;

    public APINativeBase(APAdType adType, String slotId, String placementId, APNativeFitListener listener) {
        this.adType = adType;
        this.requestId = slotId;
        this.placementId = placementId;
        this.listener = listener;
    }

    public abstract void loadAd();

    /** Tells the fit listener that the request starts, then loads. */
    public void load() {
        if (listener != null) listener.onStartLoad(this);
        loadAd();
    }

    public abstract View createAdView(ViewGroup viewGroup, int width, int height);

    public abstract void bindClickViews(ViewGroup viewGroup, List<View> clickViews);

    public abstract boolean isApiAd();

    public abstract void reportImpression();

    public abstract Bitmap getImageBitmap();

    public abstract Bitmap getIconBitmap();

    public abstract String getApiTypeName();

    public abstract String getIconUrl();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getActionText();

    public abstract String getImageUrl();

    public abstract boolean hasVideo();

    public abstract boolean isAppDownload();

    public abstract boolean isTemplateAd();

    public abstract boolean isWebAd();

    public abstract APNativeVideoController createVideoController();

    public Object getAd() {
        return adObject;
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    public void setMaterialLoadStyle(MaterialLoadStyle style) {
        materialLoadStyle = style;
    }

    public void setDeepLinkTips(String deepLinkTips) {
        this.deepLinkTips = deepLinkTips;
    }

    public Context getAppContext() {
        return APCore.getContext();
    }

    public boolean isSessionEnabled() {
        return sessionId != null;
    }

    public APNativeVideoController getVideoController() {
        return createVideoController();
    }

    /** A video ad whose video is to be played shows the player instead of its image. */
    public boolean shouldRenderVideo() {
        return hasVideo() && materialLoadStyle == MaterialLoadStyle.VIDEO;
    }

    /** The ad's image (or icon) filling the given size. */
    public View renderNativeView(ViewGroup viewGroup, int width, int height) {
        ImageView view = new ImageView(getAppContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(getImageBitmap() != null ? getImageBitmap() : getIconBitmap());
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    /** The response was read into the ad; its media may still be loading. */
    public void onAdParsed(APIBaseAD ad) {
        LogUtils.d(getClass().getSimpleName(), String.valueOf(ad.getTitle()));
        readAppAndLinks(ad);
        if (listener != null) listener.onFill(this);
    }

    public void onAdLoadSuccess(Object ad) {
        setAdObject(ad);
        if (listener != null) listener.onAdLoaded(this);
    }

    /** no ad, or none that this slot can show */
    public void handleLoadFailed(String error) {
        if (listener != null) listener.onRequestFailed(this, error);
    }

    /** the ad came but its material did not load */
    public void handleMaterialFailed(String error) {
        if (listener != null) listener.onAdFailed(this, error);
    }

    public void handleComplete() {
        if (stateListener != null) stateListener.onVideoComplete(this);
    }

    public void handlePause() {
        if (eventListener != null) eventListener.onPause();
    }

    public void handleTrack(String event, String value) {
        if (eventListener != null) eventListener.onInstallStart(event, value);
        if (adListener != null) adListener.onDownloadComplete(event, value);
    }

    public void handleReport(String event, String value) {
        handleTrack(event, value);
    }

    public void handleTrackValue(String event, String key, double value) {
        if (adListener != null) adListener.onDownloadPause(event, key, value);
    }

    public void handleTrackList(String event, List<String> values) {
        if (eventListener != null) eventListener.onLandingPageClose(event, values);
    }

    public void handleRecord(String event, String param) {
        handleEventWithParam(event, param);
    }

    public void handleLog(String tag, String message) {
        LogUtils.d(tag, message);
    }

    public void handleEvent(String event) {
        if (eventListener != null) eventListener.onDeeplinkUnable(event);
    }

    public void handleEventWithParam(String event, String param) {
        if (eventListener != null) eventListener.onInstallComplete(event, param);
        if (adListener != null) adListener.onDownloadFailed(event, param);
    }

    public void handleEventValue(String event, String param, double value) {
        if (adListener != null) adListener.onDownloadResume(event, param, value);
    }

    public void handleEventList(String event, List<String> values) {
        if (eventListener != null) eventListener.onLandingPageOpen(event, values);
    }

    private void readAppAndLinks(APIBaseAD ad) {
        if (ad.getAdInfo() != null) {
            packageName = ad.getAdInfo().pkgName;
            appName = ad.getAdInfo().appName;
        }
        if (ad instanceof APIAD && ((APIAD) ad).adData != null && ((APIAD) ad).adData.urls != null) {
            downloadUrl = ((APIAD) ad).adData.urls.getClickUrl(null);
            deeplinkUrl = ((APIAD) ad).adData.urls.getDeeplinkUrl(null);
        }
    }
}
