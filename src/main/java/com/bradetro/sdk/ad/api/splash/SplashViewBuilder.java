/*
 * Builds the views of a full-screen splash ad in code: a title or headline, rating stars, a framed
 * cover image, an app icon, text labels and a rounded action button. The FrameLayout builders
 * place each child by a fixed top margin from the top of the parent. The RelativeLayout builders
 * instead chain each child BELOW an anchor view's id, which is why they give their views generated
 * ids. The static imageHeight is shared state: createImageContainer writes it and createButton
 * reads it, so the container must be built first for the button to sit under the image. The stat
 * flag switches between two layout variants throughout.
 */
package com.bradetro.sdk.ad.api.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bradetro.sdk.ad.utils.BitmapUtils;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.ad.widget.ADRatingStarView;
import com.bradetro.sdk.ad.widget.RoundImageView;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.crypto.StringDecoder;

final class SplashViewBuilder {

    /**
     * Passed to setStarNum; the row-width sum in createRelativeRatingView also assumes five stars,
     * so changing this alone would desize that row.
     */
    private static final int starCount = 5;
    /**
     * Zero until createImageContainer runs, then holds the last computed height; being static, it
     * outlives any one splash and is read by createButton.
     */
    private static int imageHeight = 0;

    /**
     * The text is a string resource looked up by a decoded name; stat picks white text with an
     * 85dp top margin, otherwise a decoded color with 66dp.
     */
    public static TextView createTitleView(Context context, boolean stat) {
        TextView localTextView = new TextView(context);
        localTextView.setId(View.generateViewId());
        localTextView.setText(CoreUtils.getResString(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        // -2 is WRAP_CONTENT in both directions, so the view sizes to its bold 32sp text.
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(-2, -2));
        if (stat) {
            localLayoutParams.topMargin = DensityUtils.dp2px(context, 85.0f);
            // -1 is the ARGB int for opaque white.
            localTextView.setTextColor(-1);
        } else {
            localTextView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            localLayoutParams.topMargin = DensityUtils.dp2px(context, 66.0f);
        }
        localTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        localTextView.setTextSize(32.0f);
        localTextView.setGravity(Gravity.CENTER);
        localLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        localTextView.setLayoutParams(localLayoutParams);
        return localTextView;
    }

    /**
     * Copies the bitmap, then recycles the original, so the caller must not draw the passed bitmap
     * afterwards. The top margin y - 40dp centers the 80dp icon on y: at density 2 with y = 300,
     * the margin is 300 - 80 = 220 px, so the icon spans 220 to 380.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static ImageView createIconView(Context context, Bitmap bitmap, int y) {
        // RGB_565 has no alpha channel, so transparent parts of the icon come out opaque in the
        // copy.
        Bitmap localBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        bitmap.recycle();
        RoundImageView iconImageView = new RoundImageView(context);
        iconImageView.setCornerRadius(54);
        iconImageView.setId(View.generateViewId());
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 80.0f), DensityUtils.dp2px(context, 80.0f)));
        iconLayoutParams.topMargin = y - DensityUtils.dp2px(context, 40.0f);
        iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        iconImageView.setLayoutParams(iconLayoutParams);
        iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconImageView.setImageBitmap(localBitmap);
        return iconImageView;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static TextView createDescriptionView(Context context, View view, String description) {
        TextView descriptionTextView = new TextView(context);
        descriptionTextView.setId(View.generateViewId());
        RelativeLayout.LayoutParams descriptionLayoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(-1, -2));
        descriptionTextView.setTextSize(17.0f);
        descriptionTextView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        descriptionTextView.setGravity(Gravity.CENTER);
        descriptionTextView.setMaxLines(2);
        descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionTextView.setText(description);
        descriptionLayoutParams.addRule(RelativeLayout.BELOW, view.getId());
        descriptionLayoutParams.leftMargin = DensityUtils.dp2px(context, 70.0f);
        descriptionLayoutParams.rightMargin = DensityUtils.dp2px(context, 70.0f);
        descriptionLayoutParams.topMargin = DensityUtils.dp2px(context, 33.0f);
        descriptionTextView.setLayoutParams(descriptionLayoutParams);
        return descriptionTextView;
    }

    /**
     * RelativeLayout counterpart of the stat branch of createTitleView: same text lookup, white
     * bold 32sp, 85dp from the top.
     */
    private static TextView createHeadlineView(Context context) {
        TextView headlineTextView = new TextView(context);
        headlineTextView.setId(View.generateViewId());
        headlineTextView.setText(CoreUtils.getResString(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        RelativeLayout.LayoutParams headlineLayoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(-2, -2));
        headlineLayoutParams.topMargin = DensityUtils.dp2px(context, 85.0f);
        headlineTextView.setTextColor(-1);
        headlineTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        headlineTextView.setTextSize(32.0f);
        headlineTextView.setGravity(Gravity.CENTER);
        headlineLayoutParams.alignWithParent = true;
        headlineLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headlineTextView.setLayoutParams(headlineLayoutParams);
        return headlineTextView;
    }

    /**
     * x is a top margin in pixels and is used only when stat is true; otherwise the stars sit
     * 120dp down. The row is 16dp tall.
     */
    public static View createRatingView(Context context, float r, int x, boolean stat) {
        ADRatingStarView ratingStarView = new ADRatingStarView(context);
        FrameLayout.LayoutParams ratingLayoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(-2, DensityUtils.dp2px(context, 16.0f)));
        ratingLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        if (stat) {
            ratingLayoutParams.topMargin = x;
        } else {
            ratingLayoutParams.topMargin = DensityUtils.dp2px(context, 120.0f);
        }
        ratingStarView.setLayoutParams(ratingLayoutParams);
        ratingStarView.setStarForegroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        ratingStarView.setStarNum(starCount);
        // Ratings outside (0, 5] fall back to five full stars: 3.5 is kept, while 0, -1 and 7 all
        // show 5. NaN fails both comparisons' negations and reaches setRating as is.
        if (!(r <= 0) && !(r > 5.0f)) {
            ratingStarView.setRating(r);
        } else {
            ratingStarView.setRating(5.0f);
        }
        ratingStarView.setClickable(false);
        ratingStarView.setStarMargin(DensityUtils.dp2px(context, 5.0f));
        return ratingStarView;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static View createRelativeRatingView(Context context, View view, float rating) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(View.generateViewId());
        ADRatingStarView ratingStarView = new ADRatingStarView(context);
        ratingStarView.setStarNum(starCount);
        int height = DensityUtils.dp2px(context, 16.0f);
        // Each star's width is derived from the 16dp row height, so the row width below follows
        // the screen density.
        float starWidth = ADRatingStarView.StarMetrics.starWidthForHeight(height);
        int width = DensityUtils.dp2px(context, 5.0f);
        // width of five stars and the four gaps between them
        int starRowWidth = (int) (starWidth * 5.0f + width * 4 + 2.5f);
        // The +2.5 pads the sum before the int cast truncates it: at density 2 the gap is 10 px,
        // so a 30 px star would give 150 + 40 + 2.5 = 192.5, stored as 192.
        RelativeLayout.LayoutParams ratingLayoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(starRowWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        ratingLayoutParams.addRule(RelativeLayout.BELOW, view.getId());
        ratingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ratingLayoutParams.topMargin = DensityUtils.dp2px(context, 20.0f);
        relativeLayout.setLayoutParams(ratingLayoutParams);
        ratingStarView.setStarMargin(DensityUtils.dp2px(context, 5.0f));
        ratingStarView.setStarForegroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // These FrameLayout params are converted by the RelativeLayout on addView; only the size
        // given here matters.
        ratingStarView.setLayoutParams(new FrameLayout.LayoutParams(starRowWidth, height));
        if (!(rating <= 0) && !(rating > 5.0f)) {
            ratingStarView.setRating(rating);
        } else {
            ratingStarView.setRating(5.0f);
        }
        ratingStarView.setClickable(false);
        relativeLayout.addView(ratingStarView);
        return relativeLayout;
    }

    /**
     * width is the parent width in pixels, less 17dp per side. Example at density 3 with width
     * 1080: 1080 - 102 = 978. The height is then 978 × 2/3 = 652 when stat is true, else 978 ×
     * 0.57798165 = 565 after truncation, and that value is stored in imageHeight. Exceptions from
     * scaling the cover bitmap propagate to the caller.
     */
    public static LinearLayout createImageContainer(Context context, float width, Bitmap bitmap, boolean stat) throws Exception {
        LinearLayout linearLayout = new LinearLayout(context);
        int imageContainerWidth = (int) (width - (DensityUtils.dp2px(context, 17.0f) * 2));
        if (stat) {
            imageHeight = (int) (imageContainerWidth * 0.6666667f);
        } else {
            imageHeight = (int) (imageContainerWidth * 0.57798165f);
        }
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(imageContainerWidth, imageHeight));
        containerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        containerLayoutParams.topMargin = DensityUtils.dp2px(context, 158.0f);
        linearLayout.setLayoutParams(containerLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The 6dp padding on every side leaves a rim of the rounded background visible around the
        // cover image.
        int divier = DensityUtils.dp2px(context, 6.0f);
        linearLayout.setPadding(divier, divier, divier, divier);
        linearLayout.setBackground(createRoundedBackground(StringDecoder.decode(new byte[]{}, new byte[]{})));
        linearLayout.addView(createCoverImageView(context, bitmap, imageContainerWidth - divier, divier));
        return linearLayout;
    }

    /**
     * width arrives as the container width minus one padding. Continuing at density 3: 978 - 18 =
     * 960, so the view is 960 - 21 = 939 px wide and (int)(960 × 0.5623003) - 18 = 539 - 18 = 521
     * px tall. That fits inside the 565 - 36 = 529 px left after padding when stat is false. The
     * bitmap is scaled and cropped to exactly that size.
     */
    private static View createCoverImageView(Context context, Bitmap bitmap, int width, int divier) throws Exception {
        int imageViewWidth = width - DensityUtils.dp2px(context, 7.0f);
        int imageViewHeight = (int) (width * 0.5623003f) - divier;
        RoundImageView coverImageView = new RoundImageView(context);
        coverImageView.setCornerRadius(10);
        FrameLayout.LayoutParams coverLayoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(imageViewWidth, imageViewHeight));
        coverLayoutParams.gravity = Gravity.CENTER;
        coverImageView.setLayoutParams(coverLayoutParams);
        coverImageView.setImageBitmap(BitmapUtils.scaleAndCrop(bitmap, imageViewWidth, imageViewHeight));
        return coverImageView;
    }

    /**
     * FrameLayout version of createIconView with the same centering on y; unlike it, this one
     * neither copies nor recycles the bitmap and assigns no id.
     */
    private static ImageView createLogoView(Context context, Bitmap bitmap, int y) {
        RoundImageView iconImageView = new RoundImageView(context);
        iconImageView.setCornerRadius(54);
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 80.0f), DensityUtils.dp2px(context, 80.0f)));
        iconLayoutParams.topMargin = y - DensityUtils.dp2px(context, 40.0f);
        iconLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        iconImageView.setLayoutParams(iconLayoutParams);
        iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        iconImageView.setImageBitmap(bitmap);
        return iconImageView;
    }

    /**
     * With stat, the label is 30dp tall with centered text at offset + 26dp. Otherwise it is 33dp
     * tall with 14sp text centered vertically and no top margin, so it sits at the parent's top
     * unless the caller moves it. Long text stays on one line and ends in an ellipsis.
     */
    public static TextView createTextLabel(Context context, String str, int offset, boolean stat) {
        TextView textLabelView = new TextView(context);
        textLabelView.setTextColor(Color.BLACK);
        textLabelView.setSingleLine(true);
        FrameLayout.LayoutParams textLabelLayoutParams;
        textLabelView.setEllipsize(TextUtils.TruncateAt.END);
        if (stat) {
            textLabelLayoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(-1, DensityUtils.dp2px(context, 30.0f)));
            textLabelLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            textLabelView.setGravity(Gravity.CENTER);
            textLabelLayoutParams.topMargin = offset + DensityUtils.dp2px(context, 26.0f);
        } else {
            textLabelLayoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(-1, DensityUtils.dp2px(context, 33.0f)));
            textLabelView.setTextSize(14.0f);
            textLabelView.setGravity(Gravity.CENTER_VERTICAL);
        }
        textLabelView.setLayoutParams(textLabelLayoutParams);
        textLabelView.setText(str);
        return textLabelView;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static TextView createRelativeSubtitleView(Context context, View view, String str) {
        TextView subtitleTextView = new TextView(context);
        subtitleTextView.setId(View.generateViewId());
        subtitleTextView.setTextColor(Color.BLACK);
        subtitleTextView.setSingleLine(true);
        subtitleTextView.setMaxLines(1);
        subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams subtitleLayoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(-1, DensityUtils.dp2px(context, 30.0f)));
        subtitleTextView.setTextSize(16.0f);
        subtitleLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE);
        subtitleTextView.setGravity(Gravity.CENTER);
        subtitleLayoutParams.addRule(RelativeLayout.BELOW, view.getId());
        subtitleLayoutParams.topMargin = DensityUtils.dp2px(context, 26.0f);
        subtitleTextView.setLayoutParams(subtitleLayoutParams);
        subtitleTextView.setText(str);
        return subtitleTextView;
    }

    /**
     * Positioned by a fixed 159dp top margin rather than by an anchor, in a 50dp-tall box inset
     * 70dp on each side.
     */
    private static TextView createBodyView(Context context, String body) {
        TextView bodyTextView = new TextView(context);
        FrameLayout.LayoutParams bodyLayoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(-1, DensityUtils.dp2px(context, 50.0f)));
        bodyTextView.setTextSize(20.0f);
        bodyTextView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        bodyTextView.setGravity(Gravity.CENTER);
        bodyTextView.setMaxLines(2);
        bodyTextView.setEllipsize(TextUtils.TruncateAt.END);
        bodyTextView.setText(body);
        bodyLayoutParams.leftMargin = DensityUtils.dp2px(context, 70.0f);
        bodyLayoutParams.rightMargin = DensityUtils.dp2px(context, 70.0f);
        bodyLayoutParams.topMargin = DensityUtils.dp2px(context, 159.0f);
        bodyTextView.setLayoutParams(bodyLayoutParams);
        return bodyTextView;
    }

    /**
     * Top margin: with stat it is y. Otherwise it comes from imageHeight: if no container was
     * built yet, the button sits at a fixed 440dp. Once one was built, it sits 218dp plus the
     * image height; at density 3 with 565 that is 654 + 565 = 1219 px. flag chooses between two
     * resource strings. The padding values are raw pixels, not dp.
     */
    public static TextView createButton(Context context, int y, boolean flag, boolean stat) {
        TextView buttonView = new TextView(context);
        FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(context, 120.0f), DensityUtils.dp2px(context, 40.0f));
        buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        if (stat) {
            buttonLayoutParams.topMargin = y;
        } else if (imageHeight <= 0) {
            buttonLayoutParams.topMargin = DensityUtils.dp2px(context, 440.0f);
        } else {
            buttonLayoutParams.topMargin = DensityUtils.dp2px(context, 218.0f) + imageHeight;
        }
        buttonView.setLayoutParams(buttonLayoutParams);
        buttonView.setTextColor(Color.WHITE);
        buttonView.setPadding(30, 10, 30, 10);
        buttonView.setTextSize(16.0f);
        buttonView.setGravity(Gravity.CENTER);
        if (flag) {
            buttonView.setText(CoreUtils.getResString(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            buttonView.setText(CoreUtils.getResString(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        buttonView.setBackground(createRoundedBackground(StringDecoder.decode(new byte[]{}, new byte[]{})));
        return buttonView;
    }

    /**
     * Anchored 25dp BELOW the given view and horizontally centered; unlike createButton it does
     * not depend on imageHeight.
     */
    private static TextView createRelativeButton(Context context, View view, boolean flag) {
        TextView relativeButtonTextView = new TextView(context);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 120.0f), DensityUtils.dp2px(context, 40.0f));
        buttonLayoutParams.addRule(RelativeLayout.BELOW, view.getId());
        buttonLayoutParams.topMargin = DensityUtils.dp2px(context, 25.0f);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeButtonTextView.setLayoutParams(buttonLayoutParams);
        relativeButtonTextView.setTextColor(Color.WHITE);
        relativeButtonTextView.setPadding(30, 10, 30, 10);
        relativeButtonTextView.setTextSize(16.0f);
        relativeButtonTextView.setGravity(Gravity.CENTER);
        if (flag) {
            relativeButtonTextView.setText(CoreUtils.getResString(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            relativeButtonTextView.setText(CoreUtils.getResString(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        relativeButtonTextView.setBackground(createRoundedBackground(StringDecoder.decode(new byte[]{}, new byte[]{})));
        return relativeButtonTextView;
    }

    /**
     * The eight radii are x/y pairs for the four corners, each 15 raw pixels with no density
     * scaling. Color.parseColor throws IllegalArgumentException for a string it cannot parse. Each
     * call returns a fresh drawable, so views never share one paint.
     */
    public static ShapeDrawable createRoundedBackground(String colorString) {
        float fs5 = 15;
        float r[] = {fs5, fs5, fs5, fs5, fs5, fs5, fs5, fs5};
        RoundRectShape shape = new RoundRectShape(r, null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(Color.parseColor(colorString));
        drawable.getPaint().setAntiAlias(true);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    public SplashViewBuilder() {}
}
