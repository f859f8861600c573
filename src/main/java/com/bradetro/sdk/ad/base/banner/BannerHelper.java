/*
 * Builds banner ad views from a bitmap with title, subtitle and action text, or from HTML, and
 * sizes them from the public dimension fields. Each create method returns a FrameLayout holding
 * the content and an overlay from APAdUIHelper that is added last so it draws on top. Bitmap
 * layouts are horizontal LinearLayouts of an image, an optional text column and a button. The text
 * column's width is whatever remains after the image and a fixed button block of buttonLeftMargin
 * plus buttonWidth plus buttonRightMargin, so these widths add up to the width passed in.
 */
package com.bradetro.sdk.ad.base.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradetro.sdk.ad.APAdUIHelper;
import com.bradetro.sdk.ad.api.WebViewLoader;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.ad.widget.RoundImageView;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

public final class BannerHelper {
  private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
  /**
   * Every dimension field starts at zero, so layouts come out zero-sized until the fields are
   * filled.
   */
  public float buttonHeight = 0.0F;
  public float buttonWidth = 0.0F;
  public float buttonLeftMargin = 0.0F;
  public float buttonRightMargin = 0.0F;
  public float buttonTextSize = 0.0F;
  public int textLeftMargin;
  /**
   * In createImageAd this value serves as the minimum horizontal space a text column needs beside
   * the button.
   */
  public float textBlockHeight = 0.0F;
  public int titleTextSize = 0;
  public int subtitleTextSize = 0;
  public int subtitleTopMargin;
  public int imageSize;
  public int imageLeftMargin;
  public Context context;
  /**
   * bannerHeight is the height of every layout built here, and it also sets the scale of the image
   * in createImageAd.
   */
  public float bannerHeight = 0.0F;
  public float bannerWidth = 0.0F;

  public BannerHelper(Context context) {
    this.context = context;
  }

  private void setBannerSize(float bannerWidth, int bannerHeight) {
    this.bannerWidth = bannerWidth;
    this.bannerHeight = (float) bannerHeight;
  }

  private int getBannerWidth() {
    return (int) bannerWidth;
  }

  /**
   * The icon takes imageSize plus imageLeftMargin, the button block is fixed, and the text column
   * gets the rest. At density 3, for example, the icon takes 120+42=162, the button block is
   * 45+204+42=291, and a width of 1080 leaves 1080-162-291=627 for the text.
   */
  public final ViewGroup createRoundImageAd(Bitmap image, String title, String subtitle, String action, int width) {
    FrameLayout adLayout = new FrameLayout(this.context);
    // -1 is MATCH_PARENT, so the banner spans its parent's width at a fixed height.
    adLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int) bannerHeight));
    ViewGroup adView = new LinearLayout(this.context);
    LogUtils.w(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
    RoundImageView iconView = new RoundImageView(this.context);
    iconView.setImageBitmap(image);
    iconView.setCornerRadius(DensityUtils.dp2px(this.context, 7.0F));
    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(this.imageSize, this.imageSize);
    imageParams.leftMargin = this.imageLeftMargin;
    imageParams.gravity = Gravity.CENTER_VERTICAL;
    adView.addView(iconView, imageParams);

    int imageSpace;
    imageSpace = this.imageSize + this.imageLeftMargin;
    adView.addView(createTextColumn((int) (width - imageSpace - (this.buttonLeftMargin + this.buttonWidth + this.buttonRightMargin)), title, subtitle));
    adView.addView(createButton(action, true));
    adLayout.addView(adView);
    adLayout.addView(APAdUIHelper.createOverlayView(true), APAdUIHelper.getOverlayLayoutParams());
    return adLayout;
  }

  /**
   * dp values become pixels for the current density, so at density 3 the button is 204 by 84 and
   * the icon is 120 square. Text sizes stay as plain numbers because TextView.setTextSize treats
   * them as sp.
   */
  private void initDimensions() {
    this.buttonWidth = DensityUtils.dp2px(this.context, 68.0F);
    this.buttonHeight = DensityUtils.dp2px(this.context, 28.0F);
    this.buttonTextSize = 12.0F;
    this.buttonLeftMargin = DensityUtils.dp2px(this.context, 15.0F);
    this.buttonRightMargin = DensityUtils.dp2px(this.context, 14.0F);
    this.textLeftMargin = DensityUtils.dp2px(this.context, 10.0F);
    this.titleTextSize = 14;
    this.subtitleTextSize = 11;
    this.subtitleTopMargin = DensityUtils.dp2px(this.context, 5.0F);
    // Five times the measured width of a string, plus the text margin.
    this.textBlockHeight = DensityUtils.measureTextWidth(this.context, StringDecoder.decode(new byte[] {}, new byte[] {})) * 5.0F + this.textLeftMargin;
    this.imageSize = DensityUtils.dp2px(this.context, 40.0F);
    this.imageLeftMargin = DensityUtils.dp2px(this.context, 14.0F);
  }

  /**
   * 图片类型广告
   */
  public final ViewGroup createImageAd(Bitmap image, String title, String subtitle, String action, int width) {
    FrameLayout adLayout = new FrameLayout(this.context);
    adLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int) bannerHeight));
    ViewGroup adView = new LinearLayout(this.context);
    ImageView iconView = new ImageView(this.context);
    float imageHeight = image.getHeight();
    float imageWidth = image.getWidth();
    LogUtils.d(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + imageHeight + StringDecoder.decode(new byte[] {}, new byte[] {}) + imageWidth);
    // If the bitmap height is 0 and the product is positive, the result is infinite and the first
    // branch is taken.
    float resizeWidth = bannerHeight * imageWidth / imageHeight;
    LogUtils.d(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + resizeWidth + StringDecoder.decode(new byte[] {}, new byte[] {}) + width + StringDecoder.decode(new byte[] {}, new byte[] {}) + bannerWidth);

    // The scaled image already fills the width, so it is shown at full width, cropped to centre,
    // with no button.
    if (resizeWidth >= (float) width) {
      LogUtils.w(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
      iconView.setLayoutParams(new FrameLayout.LayoutParams(width, (int) bannerHeight));
      iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      iconView.setImageBitmap(image);
      adView.addView(iconView);
    } else if (resizeWidth < width && resizeWidth >= width * 0.8) {
      LogUtils.w(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
      iconView.setLayoutParams(new FrameLayout.LayoutParams(width, (int) bannerHeight));
      iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      iconView.setImageBitmap(image);
      adView.addView(iconView);
      adView.addView(createButton(action, false));
    } else if (resizeWidth < width * 0.8) {
      float leftSpace = width - resizeWidth;
      // There is room for the button but not for text, so the image keeps its scaled width and the
      // button fills the rest.
      if (leftSpace >= buttonWidth + buttonLeftMargin + buttonRightMargin && leftSpace < buttonWidth + buttonRightMargin + buttonLeftMargin + textBlockHeight) {
        LogUtils.w(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setImageBitmap(image);
        adView.addView(iconView, new LinearLayout.LayoutParams((int) resizeWidth, (int) bannerHeight));
        adView.addView(createButton(action, false));
      } else if (leftSpace < buttonWidth + buttonRightMargin + buttonLeftMargin) {
        LogUtils.w(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        float resizeRacio = width - (buttonWidth + buttonRightMargin + buttonLeftMargin);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setImageBitmap(image);
        adView.addView(iconView, new LinearLayout.LayoutParams((int) resizeRacio, (int) bannerHeight));
        adView.addView(createButton(action, false));
      } else if (leftSpace >= buttonWidth + buttonRightMargin + buttonLeftMargin + textBlockHeight) {
        LogUtils.w(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setImageBitmap(image);
        adView.addView(iconView, new LinearLayout.LayoutParams((int) resizeWidth, (int) bannerHeight));
        adView.addView(createTextColumn((int) (leftSpace - (buttonLeftMargin + buttonWidth + buttonRightMargin)), title, subtitle));
        adView.addView(createButton(action, true));
      }
    }
    adLayout.addView(adView);
    adLayout.addView(APAdUIHelper.createOverlayView(true), APAdUIHelper.getOverlayLayoutParams());
    return adLayout;
  }

  private int getBannerHeight() {
    return (int) bannerHeight;
  }

  /**
   * Gives a vertical column of the given width at banner height, centred vertically. The title and
   * subtitle are each added only when they are not empty, and each is cut to one line with a
   * trailing ellipsis. When both are empty, the column is empty but still takes up its width.
   */
  private View createTextColumn(int layoutWidth, String title, String subTitle) {
    LinearLayout textColumn = new LinearLayout(context);
    LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(layoutWidth, (int) bannerHeight);
    textColumn.setVerticalGravity(Gravity.CENTER_VERTICAL);
    textColumn.setOrientation(LinearLayout.VERTICAL);
    textColumn.setLayoutParams(columnParams);
    LinearLayout.LayoutParams textParam;
    TextView textView;
    if (CoreUtils.isNotEmpty(title)) {
       textParam = new LinearLayout.LayoutParams(-1, -2);
      textParam.leftMargin = textLeftMargin;
      textView = new TextView(context);
      textView.setLayoutParams(textParam);
      textView.setText(title);
      textView.setMaxLines(1);
      textView.setEllipsize(TextUtils.TruncateAt.END);
      textView.setTextSize(titleTextSize);
      textView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {})));
      textColumn.addView(textView);
    }

    if (CoreUtils.isNotEmpty(subTitle)) {
       textParam = new LinearLayout.LayoutParams(-1, -2);
      textParam.leftMargin = textLeftMargin;
      textParam.topMargin = subtitleTopMargin;
      textView = new TextView(context);
      textView.setLayoutParams(textParam);
      textView.setText(subTitle);
      textView.setMaxLines(1);
      textView.setEllipsize(TextUtils.TruncateAt.END);
      textView.setTextSize(subtitleTextSize);
      textView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {})));
      textColumn.addView(textView);
    }

    return textColumn;
  }

  /**
   * With hasBarrier true, the container is exactly the button block's width, which the text-column
   * arithmetic relies on. With false, it requests MATCH_PARENT and takes whatever space the row
   * leaves.
   */
  private View createButton(String actionName, boolean hasBarrier) {
    RelativeLayout buttonContainer = new RelativeLayout(context);
    buttonContainer.setLayoutParams(new LinearLayout.LayoutParams((int) (hasBarrier ? buttonWidth + buttonLeftMargin + buttonRightMargin : -1), (int) bannerHeight));
    TextView buttonView = new TextView(context);
    buttonView.setBackgroundResource(IdentifierGetter.getDrawableIdentifier(context, StringDecoder.decode(new byte[] {}, new byte[] {})));
    buttonView.setText(actionName);
    RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams((int) buttonWidth, (int) buttonHeight);
    buttonParams.leftMargin = (int) buttonLeftMargin;
    buttonParams.rightMargin = (int) buttonRightMargin;
    // The button sits centred in its container with its margins applied, so the container's width
    // decides where it lands.
    buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    buttonView.setLayoutParams(buttonParams);
    buttonView.setGravity(Gravity.CENTER);
    buttonView.setTextSize(buttonTextSize);
    // -1 is the ARGB value for opaque white.
    buttonView.setTextColor(-1);
    buttonContainer.addView(buttonView);

    return buttonContainer;
  }

  /**
   * Loads the HTML into a full-width WebView at banner height, passes clicks to the callback
   * through WebViewLoader, and places the same overlay on top.
   */
  public final ViewGroup createWebAd(String html, WebViewLoader.ClickCallback callback) {
    FrameLayout container = new FrameLayout(context);
    container.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int) bannerHeight));
    WebView bannerView = new WebView(context);
    bannerView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) bannerHeight));
    WebViewLoader.loadAdHtml(context, bannerView, html, callback);

    container.addView(bannerView);
    container.addView(APAdUIHelper.createOverlayView(true), APAdUIHelper.getOverlayLayoutParams());
    return container;
  }
}
