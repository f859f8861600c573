package com.bradetro.sdk.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetro.sdk.ad.APAdUIHelper;
import com.bradetro.sdk.ad.AdIntegrationManager;
import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.api.WebViewLoader;
import com.bradetro.sdk.ad.interstitial.InterstitialAdListener;
import com.bradetro.sdk.ad.utils.AdConfig2;
import com.bradetro.sdk.ad.utils.AdViewBinder;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.HashMap;

/**
 * Renders an HTML web ad with countdown and touch event support.
 */
public final class WebAdRenderer {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public final Context context;
    public final String html;
    public WebView webView; // The loaded web ad
    public View rootView;
    public TextView countdownText;
    public ImageView coverImage;

    private final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 1) {
                int remaining = (Integer) msg.obj;
                if (remaining > 0) {
                    WebAdRenderer.hideImageOf(WebAdRenderer.this);
                    WebAdRenderer.getCountdownText(WebAdRenderer.this).setVisibility(View.VISIBLE);
                    WebAdRenderer.getCountdownText(WebAdRenderer.this).setText(String.valueOf(remaining));
                    Message message = WebAdRenderer.getCountdownHandler(WebAdRenderer.this)
                            .obtainMessage(1, remaining - 1);
                    WebAdRenderer.getCountdownHandler(WebAdRenderer.this).sendMessageDelayed(message, 1000);
                } else {
                    WebAdRenderer.getCountdownText(WebAdRenderer.this).setVisibility(View.GONE);
                    WebAdRenderer.showImageOf(WebAdRenderer.this);
                }
            }
        }
    };
    private final InterstitialAdListener callback;
    private final String adCode;

    /**
     * Constructor for WebAdRenderer.
     *
     * @param context    Activity context
     * @param html       The ad's HTML
     * @param placementId Placement identifier
     * @param callback   Interstitial ad callback
     */
    public WebAdRenderer(Context context, String html, String placementId, InterstitialAdListener callback) {
        this.context = context;
        this.callback = callback;
        this.html = html;
        this.adCode = placementId;
    }

    /**
     * Inflates the web layout for ad view and loads HTML into WebView.
     *
     * @param context Activity context
     * @param parent  Parent view group
     * @return Inflated layout view
     */
    @SuppressLint("AddJavascriptInterface")
    private View inflateWebLayout(Context context, ViewGroup parent) {
        View layout = LayoutInflater.from(context).inflate(
                IdentifierGetter.getLayoutIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})),
                parent, false);

        coverImage = layout.findViewById(
                IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
        );
        coverImage.setImageBitmap(APAdUIHelper.getIconBitmap());

        countdownText = layout.findViewById(
                IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
        );

        webView = layout.findViewById(
                IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
        );
        WebViewLoader.loadAdHtml(context, webView, html, new WebAdLayoutCallback(this));

        return layout;
    }

    /**
     * Get countdown TextView.
     */
    public static TextView getCountdownText(WebAdRenderer renderer) {
        return renderer.countdownText;
    }

    /**
     * Get countdown handler.
     */
    public static Handler getCountdownHandler(WebAdRenderer renderer) {
        return renderer.countdownHandler;
    }

    /**
     * Show ad image.
     */
    public static void showImageOf(WebAdRenderer renderer) {
        renderer.showImage();
    }

    /**
     * Ad callback listener.
     */
    public static InterstitialAdListener getCallback(WebAdRenderer renderer) {
        return renderer.callback;
    }

    /**
     * Shows ad image view.
     */
    private void showImage() {
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides ad image view.
     */
    private void hideImage() {
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }

    /**
     * Inflate or return existing view for ad.
     *
     * @param parent Parent view group
     * @param binder AdViewBinder instance
     * @return Ad view layout
     */
    public View getOrCreateView(ViewGroup parent, AdViewBinder binder) {
        if (rootView == null) {
            rootView = inflateWebLayout(context, parent);
            startCountdown();
            binder.bind(coverImage);
        }
        return rootView;
    }

    /**
     * Starts countdown for ad display, showing image after timer.
     */
    public final void startCountdown() {
        try {
            AdConfig2.getAttributes();
            HashMap<String, Object> settings = AdConfig2.getEntry(adCode);
            AdIntegrationManager.AdSettings settingsParser = new AdIntegrationManager(settings).adSettings;

            if (settingsParser != null && settingsParser.hasWeight()) {
                int weight = settingsParser.getWeight();
                LogUtils.i(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + weight);
                countdownHandler.sendMessage(countdownHandler.obtainMessage(1, weight));
            } else {
                showImage();
            }
        } catch (Exception ignored) {
            showImage();
        }
    }

    /**
     * Creates and populates a TouchMetrics object for the given view and event coordinates.
     *
     * @param view      The view that was touched
     * @param startX    Starting X coordinate of the touch
     * @param startY    Starting Y coordinate of the touch
     * @param endX      Ending X coordinate of the touch
     * @param endY      Ending Y coordinate of the touch
     * @return TouchMetrics containing view size and event coordinates
     */
    private static TouchMetrics createAdInfo(View view, int startX, int startY, int endX, int endY) {
        TouchMetrics touchMetrics = new TouchMetrics();
        touchMetrics.viewWidth = view.getWidth();
        touchMetrics.viewHeight = view.getHeight();

        touchMetrics.startX = startX;
        touchMetrics.startY = startY;
        touchMetrics.endX = endX;
        touchMetrics.endY = endY;

        return touchMetrics;
    }

    /**
     * Hides ad image view from external call.
     */
    public static void hideImageOf(WebAdRenderer renderer) {
        if (renderer.coverImage != null) {
            renderer.coverImage.setVisibility(View.GONE);
        }
    }
}
