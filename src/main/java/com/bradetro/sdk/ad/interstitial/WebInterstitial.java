/*
 * Shows an HTML interstitial in a full-screen activity, following the same flow as the native-data
 * version. show() renders the HTML through WebAdRenderer into a new FrameLayout with an
 * ExposureView, then launches APInterstitialActivity keyed by a random request id. A click reports
 * to the listener and closes that activity by the same id. The shown flag lets onAdShown fire only
 * on the first exposure. Unlike the native version, there is no empty-renderer check, and the ad
 * view is layered above the exposure view.
 */
package com.bradetro.sdk.ad.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.sdk.ad.APAdUIHelper;
import com.bradetro.sdk.ad.activity.APInterstitialActivity;
import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.api.WebViewLoader;
import com.bradetro.sdk.ad.utils.ActivityStateUtils;
import com.bradetro.sdk.ad.utils.AdViewBinder;
import com.bradetro.sdk.ad.utils.ExposureView;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.render.WebAdRenderer;

import java.util.UUID;

/**
 * WEB 插屏广告控制器（Model 为 HTML 字符串）
 */
public final class WebInterstitial {
    private final Activity activity;

    private final String placementId;

    private final String adId;

    /**
     * Package-private and read and written directly by the exposure callback; it is never reset,
     * so it holds across repeated show() calls.
     */
    boolean shown;

    public WebInterstitial(Activity activity, String placementId, String adId) {
        this.activity = activity;
        this.placementId = placementId;
        this.adId = adId;
    }

    private static boolean isShown(WebInterstitial interstitial) {
        return interstitial.shown;
    }

    private static boolean markShown(WebInterstitial interstitial) {
        interstitial.shown = true;
        return true;
    }

    public void show(final String html, final InterstitialAdListener listener) {
        try {
            // The id ties the launched activity to the click callback, so clicking closes exactly
            // this interstitial.
            final String requestId = UUID.randomUUID().toString();

            ViewGroup container = new FrameLayout(activity);
            ExposureView exposureView = new ExposureView(
                    activity, container, StringDecoder.decode(new byte[]{}, new byte[]{})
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
                    // Only the first exposure is reported; later ones see shown already true.
                    if (!shown) {
                        shown = true;
                        listener.onAdShown(view);
                    }
                }
            });
            // The renderer gets placementId here, while the native version passes adId.
            WebAdRenderer renderer = new WebAdRenderer(activity, html, placementId, listener);
            AdViewBinder adViewBinder = new AdViewBinder(
                    adId, placementId, new AdViewBinder.ClickCallback() {
                @Override
                public void onClick(TouchMetrics touchMetrics) {
                    listener.onAdClicked(touchMetrics);
                    APInterstitialActivity.close(requestId);
                }
            });
            View adView = renderer.getOrCreateView(container, adViewBinder);
            CoreUtils.removeSelfFromParent(adView);

            // The exposure view is added first and the full-size ad view goes on top of it, the
            // reverse of the native version's order.
            container.addView(exposureView);
            container.addView(adView, -1, -1);
            // The activity is checked only after the view tree is built, so a finished activity
            // fails here without launching anything.
            if (!ActivityStateUtils.isActivityValid(activity)) {
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            APInterstitialActivity.launch(activity, requestId, container);
        } catch (Exception e) {
            // Failures are printed to the stack trace rather than passed to LogUtils, then sent to
            // a non-null listener.
            e.printStackTrace();
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }
        }
    }
}
