/*
 * Holds what discovery learned about one ad platform: the provider class it was built from, the
 * reported name, version and dynamic config, and ten wrap-class slots covering splash, native,
 * banner, interstitial and video. AdManager writes the package-private fields directly while
 * scanning and later reads the slots to pick a class. The two static-style factories turn stored
 * classes into objects by reflection, returning null instead of throwing when that fails.
 */
package com.bradetro.sdk.ad.base;

import com.bradetro.sdk.codecs.config.DynamicConfig;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;

public final class PlatformInfo {
  
  private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
  String platformName;
  String versionName;
  DynamicConfig dynamicConfig;
  Class<?> splashSecondary;
  /**
   * Fixed at construction; newProvider instantiates it on every call, so each call yields a
   * separate provider object.
   */
  private final Class<?> providerClass;
  Class<?> splashPrimary;
  Class<?> nativeClass;
  Class<?> bannerSecondary;
  Class<?> bannerPrimary;
  Class<?> videoSecondary;
  Class<?> interstitialPrimary;
  Class<?> interstitialSecondary;
  Class<?> videoPrimary;
  Class<?> interstitialSpecial;




  public PlatformInfo(Class<?> c) {
    this.providerClass = c;
  }


  /**
   * Reflectively creates a wrapper and gives it the platform name and dynamic config it should run
   * with. Returns null for an empty class or any failure, so callers get null rather than an
   * exception.
   */
  public static WrapADBase newWrapInstance(Class<?> clazz, String platformName, DynamicConfig dynamicConfig) {
    if (CoreUtils.isNotEmpty(clazz)) {
      try {
        // Needs an accessible no-argument constructor; a class that is not a WrapADBase fails the
        // cast, and that is caught below like any other Throwable.
        final WrapADBase wrap = (WrapADBase) clazz.newInstance();
        if (CoreUtils.isNotEmpty(wrap)) {
          // Every wrapper made for a platform receives the same name and the same config reference
          // stored on this PlatformInfo.
          wrap.setPlatformName(platformName);
          wrap.setDynamicConfig(dynamicConfig);
          return wrap;
        }
      } catch (Throwable throwable) {
        LogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
        CoreUtils.handleExceptions(throwable);
      }
    }
    return null;
  }

  private String getPlatformName() {
    return platformName;
  }

  private String getVersionName() {
    return versionName;
  }

  private DynamicConfig getDynamicConfig() {
    return dynamicConfig;
  }

  private Class<?> getBannerSecondary() {
    return bannerSecondary;
  }

  private Class<?> getNativeClass() {
    return nativeClass;
  }

  private Class<?> getInterstitialSecondary() {
    return interstitialSecondary;
  }

  private Class<?> getSplashSecondary() {
    return splashSecondary;
  }

  private Class<?> getVideoSecondary() {
    return videoSecondary;
  }

  private Class<?> getSplashPrimary() {
    return splashPrimary;
  }

  private Class<?> getBannerPrimary() {
    return bannerPrimary;
  }

  private Class<?> getInterstitialPrimary() {
    return interstitialPrimary;
  }

  private Class<?> getVideoPrimary() {
    return videoPrimary;
  }

  private Class<?> getInterstitialSpecial() {
    return interstitialSpecial;
  }

  private PlatformInfo setVersionName(String versionName) {
    this.versionName = versionName;
    return this;
  }

  private void setInterstitialSecondary(Class<?> interstitialSecondary) {
    this.interstitialSecondary = interstitialSecondary;
  }

  private void setSplashSecondary(Class<?> splashSecondary) {
    this.splashSecondary = splashSecondary;
  }

  private void setVideoSecondary(Class<?> videoSecondary) {
    this.videoSecondary = videoSecondary;
  }

  private void setSplashPrimary(Class<?> splashPrimary) {
    this.splashPrimary = splashPrimary;
  }

  private void setBannerPrimary(Class<?> bannerPrimary) {
    this.bannerPrimary = bannerPrimary;
  }

  private void setInterstitialPrimary(Class<?> interstitialPrimary) {
    this.interstitialPrimary = interstitialPrimary;
  }

  private void setVideoPrimary(Class<?> videoPrimary) {
    this.videoPrimary = videoPrimary;
  }

  private void setInterstitialSpecial(Class<?> interstitialSpecial) {
    this.interstitialSpecial = interstitialSpecial;
  }

  private void setNativeClass(Class<?> nativeClass) {
    this.nativeClass = nativeClass;
  }

  private PlatformInfo setPlatformName(String platformName) {
    this.platformName = platformName;
    return this;
  }

  private void setDynamicConfig(DynamicConfig dynamicConfig) {
    this.dynamicConfig = dynamicConfig;
  }

  private void setBannerSecondary(Class<?> bannerSecondary) {
    this.bannerSecondary = bannerSecondary;
  }

  /**
   * Returns a new provider each time, or null when the class is empty, cannot be instantiated, or
   * is not an ADPlatformInfoProvider. Failures are only printed as a stack trace, so callers must
   * handle the null themselves.
   */
  public final ADPlatformInfoProvider newProvider() {
    if (CoreUtils.isNotEmpty(providerClass)) {
      try {
        final ADPlatformInfoProvider platformInfoProvider = (ADPlatformInfoProvider) providerClass.newInstance();
        if (CoreUtils.isNotEmpty(platformInfoProvider)) {
          return platformInfoProvider;
        }
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    }
    return null;
  }
}
