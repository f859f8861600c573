/*
 * A base for banner ad wrappers that wraps the view from the subclass's getAdView in a
 * FrameLayout, which is built on the first getView call and reused afterwards. The container is
 * sized from the BannerHelper's banner dimensions, so setBannerHelper must be called before
 * getView. An ExposureView placed inside the container reports exposure and close events back
 * through the base class.
 */
package com.bradetro.sdk.ad.base.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.base.WrapADBase;
import com.bradetro.sdk.ad.utils.ExposureView;
import com.bradetro.sdk.crypto.StringDecoder;

@Keep
public abstract class AdBannerWrapBase extends WrapADBase<BannerAd2> {
  private FrameLayout adView;
  private BannerHelper bannerHelper;

  public AdBannerWrapBase() {}

  public BannerHelper getBannerHelper() {
    return bannerHelper;
  }

  public void setBannerHelper(BannerHelper bannerHelper) {
    this.bannerHelper = bannerHelper;
  }

  /**
   * Truncates the helper's float width, so 320.7 becomes 320; both size getters need a helper to
   * be set first.
   */
  public int getBannerContainerWidth() {
    return (int) bannerHelper.bannerWidth;
  }

  public int getBannerContainerHeight() {
    return (int) bannerHelper.bannerHeight;
  }

  /**
   * Any exception while building is printed and turns into a null return instead of being thrown
   * to the caller.
   */
  public View getView() {
    if (adView != null) {
      return adView;
    } else {
      try {
        // The render start time is stamped before the subclass view is created, so the time spent
        // in getAdView counts toward rendering.
        mRenderStartTime = System.currentTimeMillis();
        adView = new FrameLayout(getContext());
        adView.addView(getAdView(), getBannerContainerWidth(), getBannerContainerHeight());
        if (adView != null && adView instanceof ViewGroup) {
          // 监听广告视图的曝光状态，曝光与关闭时回调
          monitorViewExposureState(adView, getViewInfo(adView));
        }
        return adView;
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    }
  }

  public abstract View getAdView() throws Exception;

  @Override
  public void showNetworkAd() throws Exception {

  }

  /**
   * The touch metrics are captured once, when the container is built, and passed to every exposure
   * callback, while a close report reads fresh view info at hide time.
   */
  private void monitorViewExposureState(ViewGroup adViewContainer, TouchMetrics touchMetrics) {
    ExposureView exposureView = new ExposureView(getContext(), adViewContainer, StringDecoder.decode(new byte[] {}, new byte[] {}));
    adViewContainer.addView(exposureView);
    exposureView.setViewShowStateChangeListener(new ExposureView.ViewShowStateListener() {
      @Override
      public final void onViewShown() {
      }

      @Override
      public final void onFocusChanged(boolean focus) {
      }

      @Override
      public final void onViewExposed(View container) {
        callbackAdExposure(touchMetrics);
      }

      @Override
      public final void onViewHidden() {
        reportAdClose(getViewInfo(adViewContainer));
      }
    });
    // Checking is turned on only after the listener is attached.
    exposureView.setShouldCheckExposureState(true);
  }
}
