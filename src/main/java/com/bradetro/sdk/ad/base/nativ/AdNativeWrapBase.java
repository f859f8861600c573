/*
 * Puts a native ad's content behind plain getters, each of which calls the subclass's matching
 * real method. bindAdToView stamps the render start time before the subclass binds the ad into the
 * host's container, so a later reportAdRender measures from binding. The video callbacks tell the
 * listener first and then send the tracker event. The view binder is stored here for the subclass
 * and callers.
 */
package com.bradetro.sdk.ad.base.nativ;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.base.WrapADBase;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;

import java.util.List;

/**
 * Base of the native adapters: the ad's texts, images and video, bound to the host's views.
 */
@Keep
public abstract class AdNativeWrapBase extends WrapADBase<AdNativeListener> {
    private APNativeViewBinder viewBinder;

    public APNativeViewBinder getViewBinder() {
        return viewBinder;
    }

    public void setViewBinder(APNativeViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public abstract void realBindAdToView(APAdNativeAdContainer container, List<View> clickableViews) throws Exception;

    public abstract String realGetTitle() throws Exception;

    public abstract String realGetDesc() throws Exception;

    public abstract String realGetActionText() throws Exception;

    public abstract String realGetIconUrl() throws Exception;

    public abstract String realGetImageUrl() throws Exception;

    public abstract Drawable realGetIcon() throws Exception;

    public abstract Drawable realGetScreenshot() throws Exception;

    public abstract boolean realIsVideoADType() throws Exception;

    public abstract APNativeVideoController realGetVideoController() throws Exception;

    public void bindAdToView(APAdNativeAdContainer container, List<View> clickableViews) throws Exception {
        // Stamped before binding so the render time includes the subclass's binding work: binding
        // at 5,000 ms and rendering reported at 5,120 ms gives a render event of 120.
        mRenderStartTime = System.currentTimeMillis();
        realBindAdToView(container, clickableViews);
    }

    public String getTitle() throws Exception {
        return realGetTitle();
    }

    public String getDesc() throws Exception {
        return realGetDesc();
    }

    public String getActionText() throws Exception {
        return realGetActionText();
    }

    public String getIconUrl() throws Exception {
        return realGetIconUrl();
    }

    public String getImageUrl() throws Exception {
        return realGetImageUrl();
    }

    public Drawable getIcon() throws Exception {
        return realGetIcon();
    }

    /**
     * Unlike the other getters, this one swallows any exception and returns null, so a missing
     * screenshot never stops the caller.
     */
    public Drawable getScreenshot() {
        try {
            return realGetScreenshot();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isVideoAdType() throws Exception {
        return realIsVideoADType();
    }

    public APNativeVideoController getVideoController() throws Exception {
        return realGetVideoController();
    }

    /**
     * An empty hook; subclasses override it when they need to act on resume.
     */
    public void onResume() {
    }

    public void callbackAdVideoStart(TouchMetrics touchMetrics) {
        // The listener comes first, then the tracker; the complete, pause and resume callbacks
        // below keep the same order, and the pause and resume ones pass the position on to the
        // report.
        if (getListener() != null) getListener().onVideoStart(getIntegrationHandler());
        reportAdVideoStart(touchMetrics);
    }

    public void callbackAdVideoComplete(TouchMetrics touchMetrics) {
        if (getListener() != null) getListener().onVideoComplete(getIntegrationHandler());
        reportAdVideoComplete(touchMetrics);
    }

    public void callbackAdVideoPause(TouchMetrics touchMetrics, double position) {
        if (getListener() != null) getListener().onVideoPause(getIntegrationHandler());
        reportAdVideoPause(touchMetrics, position);
    }

    public void callbackAdVideoContinuePlay(TouchMetrics touchMetrics, double position) {
        if (getListener() != null) getListener().onVideoResume(getIntegrationHandler());
        reportAdVideoResume(touchMetrics, position);
    }

    /**
     * Only the listener is told; no tracker event is sent for a failed video.
     */
    public void callbackAdVideoShowFailed(String error) {
        if (getListener() != null) getListener().onVideoFailed(getIntegrationHandler(), error);
    }
}
