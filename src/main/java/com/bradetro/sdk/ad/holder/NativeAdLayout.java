/*
 * Builds the on-screen view for a native ad: it inflates a layout resource, looks up its ad,
 * badge, media, info, card and mark containers, and fills them from the ad's bitmap and text.
 * getOrCreateView inflates once, caches the root and then calls renderAd, which relies on the
 * container fields being assigned first. renderAd scales the main image to the screen width and,
 * in portrait, picks one of four presentations from how the scaled height compares with the screen
 * space left below it; landscape always uses the stacked card form. Each path adds an ad mark and
 * starts exposure tracking, and renderAd then registers the click views on the ad.
 */
package com.bradetro.sdk.ad.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradetro.sdk.ad.APAdUIHelper;
import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.nativ.NativeAdData;
import com.bradetro.sdk.ad.nativ.NativeAdWrapper;
import com.bradetro.sdk.ad.utils.AdViewBinder;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.ViewHelper;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.internal.tracking.AdExposureTracker;
import com.bradetro.sdk.nativead.view.NativeAdCardView;
import com.bradetro.sdk.nativead.view.NativeAdRatingBannerView;
import com.bradetro.sdk.nativead.view.NativeAdRatingCardView;
import com.bradetro.sdk.nativead.view.NativeAdRatingPlainView;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdLayout {
    /**
     * Tag passed to LogUtils.w when renderAd catches a failure.
     */
    private static final String TAG;
    public Context context;
    public View rootView;

    private APIBaseAD ad;
    private int screenHeight;
    /**
     * Filled and made visible only by showStackedLayout, which puts the ad mark here instead of
     * over the image.
     */
    public ViewGroup markContainer;
    public ImageView badgeView;
    /**
     * Holds the info view in the split layouts, and is always registered as a click target even
     * when nothing is added to it.
     */
    public ViewGroup infoContainer;
    /**
     * Receives the NativeAdCardView content only in the stacked layout.
     */
    public ViewGroup cardContainer;

    public ViewGroup adContainer;
    private int screenWidth;
    public AdViewBinder viewBinder;
    public ViewGroup mediaContainer;

    static {
        TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Screen size is read once here, so a later rotation or resize does not change the image
     * scaling or the layout choice made by renderAd.
     */
    public NativeAdLayout(Context context, APIBaseAD ad,
                          AdViewBinder viewBinder) {
        this.ad = ad;
        this.context = context;
        this.viewBinder = viewBinder;
        this.screenHeight = CoreUtils.getScreenHeight(context);
        this.screenWidth = CoreUtils.getScreenWidth(context);
    }


    /**
     * Inflates only on the first call, with attachToRoot false so viewGroup only supplies layout
     * params; later calls return the cached root without rendering again.
     */
    private View getOrCreateView(ViewGroup viewGroup) {
        if (this.rootView == null) {
            View inflated =
                    LayoutInflater.from(this.context)
                            .inflate(
                                    IdentifierGetter.getLayoutIdentifier(this.context,
                                            StringDecoder.decode(new byte[]{}, new byte[]{})),
                                    viewGroup,
                                    false);
            this.adContainer =
                    (ViewGroup) inflated.findViewById(
                            IdentifierGetter.getIDIdentifier(this.context,
                                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            this.badgeView =
                    (ImageView) inflated.findViewById(
                            IdentifierGetter.getIDIdentifier(this.context,
                                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The badge gets the shared badge bitmap and goes to the view binder before renderAd
            // makes it visible.
            this.badgeView.setImageBitmap(APAdUIHelper.getBadgeBitmap());
            this.viewBinder.bind(this.badgeView);
            this.mediaContainer =
                    (ViewGroup) inflated.findViewById(
                            IdentifierGetter.getIDIdentifier(this.context,
                                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            this.infoContainer =
                    (ViewGroup) inflated.findViewById(
                            IdentifierGetter.getIDIdentifier(this.context,
                                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            this.cardContainer =
                    (ViewGroup) inflated.findViewById(
                            IdentifierGetter.getIDIdentifier(this.context,
                                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            this.markContainer =
                    (ViewGroup) inflated.findViewById(
                            IdentifierGetter.getIDIdentifier(this.context,
                                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Cached before rendering; because renderAd catches its own failures, a render that
            // throws still leaves this view cached, and it is not rendered again.
            this.rootView = inflated;
            renderAd();
        }
        return this.rootView;
    }

    /**
     * Repeats the lookups of getOrCreateView but always inflates a fresh view, neither caches it
     * in rootView nor calls renderAd, and overwrites every container field on each call.
     */
    private View inflateView(ViewGroup viewGroup) {
        View inflated =
                LayoutInflater.from(this.context)
                        .inflate(IdentifierGetter.getLayoutIdentifier(this.context,
                                StringDecoder.decode(new byte[]{}, new byte[]{})), viewGroup,
                                false);
        this.adContainer = (ViewGroup) inflated.findViewById(IdentifierGetter.getIDIdentifier(this.context,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.badgeView = (ImageView) inflated.findViewById(IdentifierGetter.getIDIdentifier(this.context,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.badgeView.setImageBitmap(APAdUIHelper.getBadgeBitmap());
        this.viewBinder.bind(this.badgeView);
        this.mediaContainer = (ViewGroup) inflated.findViewById(IdentifierGetter.getIDIdentifier(this.context,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.infoContainer = (ViewGroup) inflated.findViewById(IdentifierGetter.getIDIdentifier(this.context,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.cardContainer = (ViewGroup) inflated.findViewById(IdentifierGetter.getIDIdentifier(this.context,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.markContainer = (ViewGroup) inflated.findViewById(IdentifierGetter.getIDIdentifier(this.context,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        return inflated;
    }


    /**
     * Wraps the bitmap in a centered full-width frame whose image is as wide as the screen and
     * keeps the bitmap's aspect ratio: a 540x300 bitmap on a 1080-pixel-wide screen gives scale
     * 2.0 and a 1080x600 image.
     */
    private View buildImageView(Bitmap mainBitmap) {
        FrameLayout frameLayout = new FrameLayout(this.context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height taken from the image.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // 17 is Gravity.CENTER.
        layoutParams.gravity = 17;
        frameLayout.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(this.context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        float width = mainBitmap.getWidth();
        int targetWidth = this.screenWidth;
        // width is a float, so this is a floating-point division and narrow bitmaps scale up
        // instead of truncating to zero.
        float scale = targetWidth / width;
        int height = Math.round(mainBitmap.getHeight() * scale);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(targetWidth, height);
        imageView.setLayoutParams(imageParams);
        imageView.setImageBitmap(mainBitmap);
        frameLayout.addView(imageView);
        return frameLayout;
    }

    /**
     * Requires the container fields and badgeView to be assigned, as getOrCreateView does just
     * before calling it; the main bitmap is read from the ad and must be loaded by then.
     */
    public final void renderAd() {
        try {
            Bitmap mainBitmap = this.ad.imageBitmap;
            // Both the media and info containers become click targets on every path, including the
            // one that leaves the info container empty.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(this.mediaContainer);
            clickViews.add(this.infoContainer);
            APIBaseAD abstractAd = ad;
            // Copies the ad's text, URLs, bitmaps and action text into the data object shared by
            // every info and card view built below.
            NativeAdData nativeAdData = new NativeAdData(
                    abstractAd.getTitle(),
                    abstractAd.getDescription(),
                    abstractAd.getIconUrl(),
                    abstractAd.getImageUrl(),
                    abstractAd.iconBitmap,
                    abstractAd.imageBitmap,
                    abstractAd.getRandomRating(),
                    abstractAd.getRandomDownloadCount(),
                    abstractAd.hasVideo(),
                    abstractAd.getActionText());
            nativeAdData.extraData = this.ad.getExtraData();
            NativeAdWrapper nativeAdWrapper =
                    new NativeAdWrapper(nativeAdData);
            this.badgeView.setVisibility(View.VISIBLE);
            // A valid wrapper gets one of the adaptive layouts; otherwise only the scaled image
            // with an ad mark is shown.
            if (nativeAdWrapper.isValid()) {
                ImageView imageView = new ImageView(this.context);
                imageView.setImageBitmap(mainBitmap);
                float width = mainBitmap.getWidth();
                int targetWidth = this.screenWidth;
                float scale = targetWidth / width;
                int height = Math.round(mainBitmap.getHeight() * scale);
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(
                                targetWidth,
                                height);
                imageView.setLayoutParams(layoutParams);
                // Example on a 1080x1920 screen: a 1080x608 bitmap keeps height 608, leaving 1312
                // below it, so ratio is about 0.46.
                float remainingHeight = this.screenHeight - height;
                // Ratio of the scaled image height to the screen space left below it
                float ratio = (float) (height * 1.0d / remainingHeight);
                // Portrait bands: below 0.8 uses the banner view, 0.8 up to 1.5 the plain view,
                // 1.5 up to 2.6 the card view, all in the split layout; on 1080x1920 a 1080x1080
                // image gives 1080/840, about 1.29, and a 1080x1200 image gives 1200/720, about
                // 1.67.
                if (CoreUtils.isActivityPortrait(this.context)) {
                    if (ratio >= 0.0f && ratio < 0.8) {
                        View blurBackgroundView =
                                new NativeAdRatingBannerView(
                                        this.context, nativeAdData)
                                        .getView(this.infoContainer);
                        showSplitLayout(blurBackgroundView, (int) remainingHeight,
                                imageView, height, nativeAdData);
                    } else if (ratio >= 0.8 && ratio < 1.5) {
                        View blurBackgroundView =
                                new NativeAdRatingPlainView(
                                        this.context,
                                        nativeAdData)
                                        .getView(this.infoContainer);
                        showSplitLayout(blurBackgroundView, (int) remainingHeight,
                                imageView, height, nativeAdData);
                    } else if (ratio >= 1.5 && ratio < 2.6) {
                        View blurBackgroundView =
                                new NativeAdRatingCardView(
                                        this.context,
                                        nativeAdData)
                                        .getView(this.infoContainer);
                        showSplitLayout(blurBackgroundView, (int) remainingHeight,
                                imageView, height, nativeAdData);
                    } else {
                        // Reached for ratios of 2.6 or more, and also when the image is at least
                        // as tall as the screen: the remaining height is then zero or negative, so
                        // the ratio is infinite or negative and fails every band above.
                        View view =
                                new NativeAdCardView(this.context,
                                        nativeAdData)
                                        .getView(this.cardContainer);
                        // The stacked form takes its image from
                        // CoreUtils.heavyDrawViewByAspectRation, given the bitmap and the full
                        // screen size, instead of the width-scaled ImageView built above.
                        showStackedLayout(
                                CoreUtils.heavyDrawViewByAspectRation(
                                        mainBitmap,
                                        this.screenWidth, this.screenHeight),
                                view,
                                nativeAdData);
                    }
                } else {
                    // Landscape skips the ratio check and always uses the stacked card form.
                    View view = new NativeAdCardView(
                            this.context,
                            nativeAdData)
                            .getView(this.cardContainer);
                    showStackedLayout(
                            CoreUtils.heavyDrawViewByAspectRation(
                                    mainBitmap, this.screenWidth, this.screenHeight),
                            view,
                            nativeAdData);
                }
            } else {
                // The frame from buildImageView goes into the media container with the ad mark
                // over it, and tracking gets 0 as its extra height.
                this.mediaContainer.addView(buildImageView(mainBitmap));
                this.mediaContainer.addView(APAdUIHelper.createAdMarkView(false),
                        APAdUIHelper.getAdMarkLayoutParams());
                AdExposureTracker.track(this.context, this.mediaContainer,
                        false, 0, nativeAdData);
            }
            // Each click view is registered against the same adContainer.
            for (View clickView : clickViews) {
                this.ad.registerView(this.adContainer, clickView);
            }
        } catch (Throwable throwable) {
            // Any failure, including a missing bitmap, is logged and handed to
            // CoreUtils.handleExceptions instead of propagating, so the containers may be left
            // partly filled.
            LogUtils.w(TAG, "", throwable);
            CoreUtils.handleExceptions(throwable);
        }
    }

    /**
     * Puts the image in the media container, the card content in the card container and the ad
     * mark in the mark container, then starts exposure tracking.
     */
    private void showStackedLayout(View imageView, View contentView,
                                   NativeAdData adData) {
        // 0 is View.VISIBLE; the mark and card containers are shown only in this layout.
        this.markContainer.setVisibility(0);
        this.cardContainer.setVisibility(0);
        this.mediaContainer.addView(imageView);
        this.cardContainer.addView(contentView);
        this.markContainer.addView(APAdUIHelper.createAdMarkView(false));
        // Tracking gets the card content's height here, where the split and plain-image paths pass
        // 0.
        AdExposureTracker.track(this.context, this.mediaContainer,
                false, ViewHelper.getViewHeight(contentView), adData);
    }

    /**
     * Gives the info container exactly the screen height left below the image and the media
     * container exactly the image height, so together they fill the screen height.
     */
    private void showSplitLayout(View infoView, int infoHeight, ImageView imageView,
                                 int imageHeight, NativeAdData adData) {
        // -1 is 0xFFFFFFFF, opaque white, behind the info view.
        this.infoContainer.setBackgroundColor(-1);
        this.infoContainer.addView(infoView);
        this.infoContainer.setVisibility(0);
        // Heights are set as LinearLayout params, so these containers are sized as children of a
        // LinearLayout.
        this.infoContainer.setLayoutParams(
                new LinearLayout.LayoutParams(-1, infoHeight));
        this.mediaContainer.setLayoutParams(
                new LinearLayout.LayoutParams(-1, imageHeight));
        this.mediaContainer.addView(imageView);
        // The ad mark sits over the image inside the media container, placed by the helper's
        // layout params.
        this.mediaContainer.addView(
                APAdUIHelper.createAdMarkView(false),
                APAdUIHelper.getAdMarkLayoutParams());
        AdExposureTracker.track(this.context, this.mediaContainer,
                false, 0, adData);
    }
}
