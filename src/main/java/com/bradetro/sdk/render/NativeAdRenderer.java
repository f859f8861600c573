/*
 * Builds a native interstitial ad view and runs an optional on-screen countdown before the cover
 * image appears. getOrCreateView inflates the layout once and looks up its containers. It then
 * hands the ad bitmap to renderBitmap and starts the countdown. renderBitmap chooses a template
 * from the screen orientation and from the ratio of image height to the space left below it. It
 * fills the containers, starts exposure tracking and reports the bindable views to the
 * interstitial listener. The countdown lives on a main-looper Handler that re-posts itself once a
 * second, hiding the cover image until the count reaches zero.
 */
package com.bradetro.sdk.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradetro.sdk.ad.APAdUIHelper;
import com.bradetro.sdk.ad.AdIntegrationManager;
import com.bradetro.sdk.ad.interstitial.InterstitialAdListener;
import com.bradetro.sdk.ad.nativ.NativeAdData;
import com.bradetro.sdk.ad.nativ.NativeAdWrapper;
import com.bradetro.sdk.ad.utils.AdConfig2;
import com.bradetro.sdk.ad.utils.AdViewBinder;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.ViewHelper;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.nativead.view.NativeAdCardView;
import com.bradetro.sdk.nativead.view.NativeAdRatingBannerView;
import com.bradetro.sdk.nativead.view.NativeAdRatingCardView;
import com.bradetro.sdk.nativead.view.NativeAdRatingPlainView;
import com.bradetro.sdk.internal.tracking.AdExposureTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Renders a native ad layout into the ad container.
 */
public final class NativeAdRenderer {

    /**
     * Tag for the LogUtils calls in startCountdown and renderBitmap.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final Context context;
    public final NativeAdData nativeAd;
    /**
     * Stays null until getOrCreateView first inflates the layout, so it guards against building
     * the views twice.
     */
    public View rootView; // native ad view
    public ImageView coverImage;
    public ViewGroup containerLayout;
    /**
     * A fresh badge view is made on each inflation, and it is added to exactly one container,
     * chosen by the branch renderBitmap takes.
     */
    public View closeButton;
    public ViewGroup topContainer;
    public ViewGroup mainContainer;
    public ViewGroup adContainer;
    public ViewGroup bottomContainer;
    public ViewGroup closeContainer;
    public TextView countdownText;
    /**
     * Captured once in the constructor; every later size calculation uses these values, even if
     * the screen changes afterwards.
     */
    private final int screenHeight;
    private final int screenWidth;
    private final InterstitialAdListener callback;
    /**
     * Handles the countdown in the ad view.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        // Message 1 carries the seconds left. For a start of 3, the handler shows "3", then posts
        // 2 one second later, then 1, then 0. At 0 it hides the text and shows the cover, about
        // three seconds after the start. A start of 0 or less goes straight to the else branch.
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Safe to unbox only because every what==1 message is built from an autoboxed int.
                int remainingSeconds = (Integer) msg.obj;
                if (remainingSeconds > 0) {
                    NativeAdRenderer.hideImageOf(NativeAdRenderer.this);
                    NativeAdRenderer.getCountdownText(NativeAdRenderer.this).setVisibility(View.VISIBLE);
                    NativeAdRenderer.getCountdownText(NativeAdRenderer.this).setText(String.valueOf(remainingSeconds));
                    // Each tick schedules the next from inside the handler, so the chain keeps
                    // going until the count reaches zero.
                    Message nextMsg = NativeAdRenderer.getCountdownHandler(NativeAdRenderer.this).obtainMessage(1, remainingSeconds - 1);
                    NativeAdRenderer.getCountdownHandler(NativeAdRenderer.this).sendMessageDelayed(nextMsg, 1000);
                } else {
                    NativeAdRenderer.getCountdownText(NativeAdRenderer.this).setVisibility(View.GONE);
                    NativeAdRenderer.showImageOf(NativeAdRenderer.this);
                }
            }
        }
    };
    /**
     * Key used by startCountdown to look up this placement's entry in AdConfig2.
     */
    private String placementId;

    /**
     * Constructor for NativeAdRenderer.
     *
     * @param context    Activity context
     * @param nativeAd   Native ad data
     * @param placementId Placement identifier
     * @param callback   Interstitial ad callback
     */
    public NativeAdRenderer(Context context, NativeAdData nativeAd, String placementId, InterstitialAdListener callback) {
        this.nativeAd = nativeAd;
        this.context = context;
        this.placementId = placementId;
        // Both sizes come from the context passed in, so it must be able to report app screen
        // metrics.
        this.screenHeight = CoreUtils.getAppScreenHeight(context);
        this.screenWidth = CoreUtils.getAppScreenWidth(context);
        this.callback = callback;
    }

    /**
     * Get TextView for countdown.
     */
    public static TextView getCountdownText(NativeAdRenderer renderer) {
        // This accessor and the static helpers below are how the anonymous countdownHandler
        // reaches this instance's views and handler.
        return renderer.countdownText;
    }

    /**
     * Get Handler for countdown messages.
     */
    public static Handler getCountdownHandler(NativeAdRenderer renderer) {
        return renderer.countdownHandler;
    }

    /**
     * Show the native ad image.
     */
    public static void showImageOf(NativeAdRenderer renderer) {
        renderer.showImage();
    }

    /**
     * Inflate or return the existing native ad layout.
     *
     * @param container Parent container
     * @param binder    Ad view binder
     * @return Inflated view
     */
    public View getOrCreateView(ViewGroup container, AdViewBinder binder) {
        // Later calls return the same view without re-rendering or restarting the countdown.
        if (rootView == null) {
            closeButton = APAdUIHelper.createBadgeView(false);
            // The container supplies layout params only; with attachToRoot false, the caller must
            // add the returned view itself.
            View layout = LayoutInflater.from(context).inflate(
                    IdentifierGetter.getLayoutIdentifier(context,
                            StringDecoder.decode(new byte[]{}, new byte[]{})),
                    container, false);

            containerLayout = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            coverImage = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The cover starts with the icon bitmap and hidden; startCountdown decides when it
            // becomes visible.
            coverImage.setImageBitmap(APAdUIHelper.getIconBitmap());
            hideImage();

            countdownText = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            topContainer = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            mainContainer = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            adContainer = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            bottomContainer = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            closeContainer = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            this.rootView = layout;
            // If the ad has no image yet, renderBitmap is skipped, so the listener's onViewsReady
            // is not fired from this call.
            Bitmap bitmap = nativeAd.image;
            if (bitmap != null) {
                renderBitmap(bitmap);
            }
            // Runs after all view lookups so that countdownText and coverImage are non-null when
            // the first tick is handled.
            startCountdown();
            // Binding happens last, on the same coverImage instance even if renderBitmap moved it
            // into a new parent.
            binder.bind(coverImage);
        }
        return rootView;
    }

    /**
     * Start the countdown if enabled in settings.
     */
    public final void startCountdown() {
        // Any failure reading the placement settings falls back to showing the cover at once, with
        // no countdown.
        try {
            AdConfig2.getAttributes();
            HashMap<String, Object> settings = AdConfig2.getEntry(placementId);
            AdIntegrationManager.AdSettings adSettings = new AdIntegrationManager(settings).adSettings;
            // A missing entry or one with no weight also shows the cover immediately; only a
            // weight starts the count.
            if (adSettings != null && adSettings.hasWeight()) {
                int seconds = adSettings.getWeight();
                LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds);
                if (countdownHandler != null) {
                    // The first message is sent without delay, so the starting number shows on the
                    // next main-loop pass.
                    countdownHandler.sendMessage(countdownHandler.obtainMessage(1, seconds));
                }
            } else {
                showImage();
            }
        } catch (Exception e) {
            showImage();
        }
    }

    /**
     * Show the native ad image.
     */
    private void showImage() {
        // Null before inflation, so calls made before getOrCreateView do nothing.
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Render the ad's bitmap if it is already available.
     */
    private void renderCachedImage() {
        Bitmap bitmap = nativeAd.image;
        if (bitmap != null) {
            renderBitmap(bitmap);
        }
    }

    /**
     * Hide the native ad image.
     */
    public static void hideImageOf(NativeAdRenderer renderer) {
        renderer.hideImage();
    }

    /**
     * Render the bitmap as a native ad layout.
     *
     * @param bitmap Ad bitmap
     */
    public final void renderBitmap(Bitmap bitmap) {
        // Only mainContainer and adContainer are reported to the listener, whichever template is
        // used.
        List<View> bindableViews = new ArrayList<>();
        ImageView adImageView = new ImageView(context);
        adImageView.setImageBitmap(bitmap);
        // Scales the bitmap to the full screen width. For example, with screenWidth 1080 and a
        // 720x480 bitmap, scaleFactor is 1.5 and scaledHeight is 720.
        float scaleFactor = (float) screenWidth / bitmap.getWidth();
        int scaledHeight = Math.round(bitmap.getHeight() * scaleFactor);
        adImageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, scaledHeight));
        // The space left under the scaled image. With screenHeight 1920 it is 1200, giving an
        // aspectRatio of 720/1200 = 0.6. That value picks the banner template.
        int insetHeight = screenHeight - scaledHeight;
        // If insetHeight is 0 the ratio is infinite, and if the image is taller than the screen
        // the ratio is negative. Both fail every portrait range and fall to the card layout.
        float aspectRatio = (float) ((scaledHeight * 1.0) / insetHeight);
        ((FrameLayout.LayoutParams) topContainer.getLayoutParams()).gravity = Gravity.TOP;
        bindableViews.add(mainContainer);
        bindableViews.add(adContainer);
        NativeAdWrapper wrapper = new NativeAdWrapper(nativeAd);
        try {
            if (wrapper.isValid()) {
                coverImage.setVisibility(View.VISIBLE);
                // In portrait, ratios in [0, 0.8) use the banner template, [0.8, 1.5) the plain
                // one and [1.5, 2.6) the rating card. Anything else gets a card below an
                // aspect-drawn image.
                if (CoreUtils.isActivityPortrait(context)) {
                    if (aspectRatio >= 0.0F && aspectRatio < 0.8) {
                        layoutPortraitAd(new NativeAdRatingBannerView(context, nativeAd).getView(adContainer), insetHeight, adImageView, scaledHeight);
                    } else if (aspectRatio >= 0.8 && aspectRatio < 1.5) {
                        layoutPortraitAd(new NativeAdRatingPlainView(context, nativeAd).getView(adContainer), insetHeight, adImageView, scaledHeight);
                    } else if (aspectRatio >= 1.5 && aspectRatio < 2.6) {
                        layoutPortraitAd(new NativeAdRatingCardView(context, nativeAd).getView(adContainer), insetHeight, adImageView, scaledHeight);
                    } else {
                        View cardView = new NativeAdCardView(context, nativeAd).getView(bottomContainer);
                        View imageView = CoreUtils.heavyDrawViewByAspectRation(bitmap, screenWidth, screenHeight);
                        addAdViews(imageView, cardView);
                    }
                } else {
                    // Landscape always uses the card layout, whatever the ratio.
                    View cardView = new NativeAdCardView(context, nativeAd).getView(bottomContainer);
                    View imageView = CoreUtils.heavyDrawViewByAspectRation(bitmap, screenWidth, screenHeight);
                    addAdViews(imageView, cardView);
                }
            } else {
                // When the wrapper is not valid, the ad shows as a bare padded bitmap with the
                // cover, countdown and close badge overlaid.
                mainContainer.addView(buildBitmapLayout(bitmap));
                AdExposureTracker.track(context, mainContainer, false, 0, nativeAd);
            }
            // Reached only if no branch threw; on an exception the error is logged and handled,
            // and the listener is not told the views are ready.
            callback.onViewsReady(containerLayout, bindableViews);
        } catch (Exception e) {
            LogUtils.w(logTag, "", e);
            CoreUtils.handleExceptions(e);
        }
    }

    /**
     * Hide the ad image.
     */
    public final void hideImage() {
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }

    /**
     * Build a layout for bitmap ads.
     */
    private View buildBitmapLayout(Bitmap bitmap) {
        // A view can have only one parent, so the cover and countdown must leave containerLayout
        // before they are added to the new frame below.
        containerLayout.removeView(coverImage);
        containerLayout.removeView(countdownText);
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        layout.setLayoutParams(params);
        // The image width is the screen width minus both paddings. At density 3, padding is 60px,
        // so a 1080px screen gives 960. A 480x320 bitmap then scales by 2 to 960x640.
        int padding = DensityUtils.dp2px(context, 20.0F);
        layout.setPadding(padding, padding, padding, padding);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        float scale = (float) (screenWidth - padding * 2) / bitmap.getWidth();
        int scaledHeight = Math.round(bitmap.getHeight() * scale);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth - padding * 2, scaledHeight));
        layout.addView(imageView);
        // Views added later in a FrameLayout draw on top, so the cover, countdown and close badge
        // all overlay the image.
        layout.addView(coverImage);
        layout.addView(countdownText);
        layout.addView(closeButton, APAdUIHelper.getBadgeLayoutParams());
        return layout;
    }

    /**
     * Layout for portrait orientation ads.
     */
    private void layoutPortraitAd(View adView, int adHeight, ImageView bitmapView, int bitmapHeight) {
        // Gives adContainer the height left under the image and mainContainer the scaled bitmap
        // height; both params assume LinearLayout parents.
        adContainer.setBackgroundColor(Color.WHITE);
        adContainer.addView(adView);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight));
        mainContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bitmapHeight));
        mainContainer.addView(bitmapView);
        // The close badge sits over the image inside mainContainer, unlike the card layout, where
        // it goes in closeContainer.
        mainContainer.addView(closeButton, APAdUIHelper.getBadgeLayoutParams());
        AdExposureTracker.track(context, mainContainer, false, 0, nativeAd);
    }

    /**
     * Add views to ad containers.
     */
    private void addAdViews(View mainView, View bottomView) {
        // Only the card layout makes closeContainer and bottomContainer visible.
        closeContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        mainContainer.addView(mainView);
        bottomContainer.addView(bottomView);
        closeContainer.addView(closeButton);
        // Tracking is given the card's measured height, while the portrait and bitmap-only paths
        // pass 0.
        AdExposureTracker.track(context, mainContainer, false, ViewHelper.measureHeight(bottomView), nativeAd);
    }

    /**
     * Inflate the native ad layout and bind its views.
     */
    private View inflateLayout(ViewGroup parent) {
        closeButton = APAdUIHelper.createBadgeView(false);
        View layout = LayoutInflater.from(context).inflate(IdentifierGetter.getLayoutIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})), parent, false);

        containerLayout = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        coverImage = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        coverImage.setImageBitmap(APAdUIHelper.getIconBitmap());
        hideImage();

        countdownText = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        topContainer = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        mainContainer = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        adContainer = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        bottomContainer = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        closeContainer = layout.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));

        return layout;
    }
}
