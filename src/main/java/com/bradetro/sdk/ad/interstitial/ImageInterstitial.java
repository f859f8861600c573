/*
 * Shows an interstitial ad built from native ad data inside a full-screen activity. show() renders
 * the ad view into a new FrameLayout, stacks an ExposureView over it, and launches
 * APInterstitialActivity with that container. A random request id links the launched activity to
 * the click callback, so a click reports to the listener and closes that same activity. The shown
 * flag, read and set through isShown and markShown, keeps onAdShown from firing again after the
 * first exposure. Errors before launch are reported through onAdFailed.
 */
package com.bradetro.sdk.ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.sdk.ad.APAdUIHelper;
import com.bradetro.sdk.ad.activity.APInterstitialActivity;
import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.nativ.NativeAdData;
import com.bradetro.sdk.ad.utils.ActivityStateUtils;
import com.bradetro.sdk.ad.utils.AdViewBinder;
import com.bradetro.sdk.ad.utils.ExposureView;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.render.NativeAdRenderer;

import java.util.UUID;

/**
 * 图片插屏广告控制器
 */
public class ImageInterstitial {
    private static final String TAG = "";


    private final Activity activity;

    private final String placementId;

    private final String adId;

    /**
     * Set only by markShown and never reset, so a second show() on the same instance will not
     * report onAdShown again.
     */
    private boolean shown;

    public ImageInterstitial(Activity activity, String placementId, String adId) {
        this.activity = activity;
        this.placementId = placementId;
        this.adId = adId;
    }

    public static boolean isShown(ImageInterstitial interstitial) {
        return interstitial.shown;
    }

    /**
     * Always returns true, so the return value carries no information.
     */
    public static boolean markShown(ImageInterstitial interstitial) {
        interstitial.shown = true;
        return true;
    }

    public void show(final NativeAdData model, final InterstitialAdListener listener) {
        try {
            // The same id is given to launch and to close, so a click closes only the activity
            // opened by this call.
            final String requestId = UUID.randomUUID().toString();

            ViewGroup container = new FrameLayout(activity);
            ExposureView exposureView = new ExposureView(
                    activity,
                    container,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            exposureView.setShouldCheckExposureState(true);
            exposureView.setViewShowStateChangeListener(new ExposureView.ViewShowStateListener() {
                @Override
                public void onViewShown() {
                }

                @Override
                public void onViewHidden() {
                }

                @Override
                public void onFocusChanged(boolean hasFocus) {
                }

                @Override
                public void onViewExposed(View view) {
                    // Exposure can be reported more than once, so only the first report reaches
                    // the listener.
                    if (!isShown(ImageInterstitial.this)) {
                        markShown(ImageInterstitial.this);
                        listener.onAdShown(view);
                    }
                }
            });
            NativeAdRenderer renderer = new NativeAdRenderer(activity, model, adId, listener);
            // If CoreUtils.isEmpty says the renderer is empty, show() returns without calling any
            // listener method.
            if (CoreUtils.isEmpty(renderer)) {
                return;
            }
            AdViewBinder adViewBinder = new AdViewBinder(
                    adId, placementId, new AdViewBinder.ClickCallback() {
                @Override
                public void onClick(TouchMetrics touchMetrics) {
                    listener.onAdClicked(touchMetrics);
                    APInterstitialActivity.close(requestId);
                }
            });
            View adView = renderer.getOrCreateView(container, adViewBinder);
            // A view that already has a parent makes addView throw IllegalStateException, so it is
            // detached first.
            CoreUtils.removeSelfFromParent(adView);
            // -1 is MATCH_PARENT for both width and height; the ad view goes in first, so the
            // exposure view added next sits above it.
            container.addView(adView, -1, -1);
            container.addView(exposureView);
            // The container is fully built before this check, so a finishing or destroyed activity
            // still costs the render but is never launched.
            if (!ActivityStateUtils.isActivityValid(activity)) {
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            APInterstitialActivity.launch(activity, requestId, container);
        } catch (Exception e) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            // Any exception from building or launching lands here, and its text is appended to the
            // failure message.
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }
        }
    }
}
