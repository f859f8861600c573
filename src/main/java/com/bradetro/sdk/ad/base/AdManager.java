/*
 * Builds, once per process, a registry of the ad platforms whose provider classes can be loaded,
 * and creates ad wrappers for them on request. The constructor walks a fixed list of provider
 * class names, asks each loaded provider for its name, version, dynamic config and wrap classes,
 * and sorts those wrap classes into the ad-type slots of a PlatformInfo keyed by platform name.
 * Callers then use getSupportedPlatforms to see which platforms fill a slot for an ad type, and
 * getWrappedAD to get a fresh wrapper, picked by platform, ad type and a detail string that
 * selects between a type's slots.
 */
package com.bradetro.sdk.ad.base;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.ad.base.nativ.AdNativeWrapBase;
import com.bradetro.sdk.ad.base.splash.AdSplashWrapBase;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.internal.annotation.ApiFlag;
import com.bradetro.sdk.internal.annotation.ApiMarker;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Discovers the ad platforms available at runtime and creates their ad wrappers.
 */
@Keep
public class AdManager
{
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created eagerly when the class initialises, so all platform discovery runs once, on the
     * first touch of AdManager, before getInstance can return.
     */
    private static final AdManager instance = new AdManager();

    /**
     * Candidate provider class names in scan order; a name whose class is absent from the build is
     * skipped, so the registry holds only the platforms actually packaged.
     */
    private final List<String> allSupportedADPlatformInfoProviderClasses ;
    /**
     * Keyed by the name each provider reports, not by its class name, so a later provider
     * reporting an existing name replaces the earlier entry.
     */
    private final HashMap<String, PlatformInfo> infoHolderMap;

    /**
     * 构造函数，初始化需要用到的成员变量
     * 此构造函数是私有的，这样就不允许其它类生成本类的实例了
     */
    private AdManager() {
        // Arrays.asList gives a fixed-size list; adding a platform means adding its provider class
        // name here.
        allSupportedADPlatformInfoProviderClasses = Arrays.asList(
                "com.bradetro.sdk.ad.platform.tpntick.TPNSDKConfig",
                "com.bradetro.sdk.ad.platform.apltick.AplTickSDKConfig",
                "com.bradetro.sdk.ad.platform.unity.SdkConfig",
                "com.bradetro.sdk.ad.platform.uttick.SdkConfig",
                "com.bradetro.sdk.ad.platform.pangle.SdkConfig",
                "com.bradetro.sdk.ad.platform.c2s.facebook.SdkConfig",
                "com.bradetro.sdk.ad.platform.c2s.kwai.SdkConfig",
                "com.bradetro.sdk.ad.platform.c2s.vg.SdkConfig",
                "com.bradetro.sdk.ad.platform.c2s.bridge.SdkConfig",
                "com.bradetro.sdk.ad.platform.ra.SdkConfig",
                "com.bradetro.sdk.ad.platform.bees.SdkConfig",
                "com.bradetro.sdk.ad.platform.gam.SdkConfig");
        // Sized to the candidate count, the most entries the scan can add.
        infoHolderMap = new HashMap<String, PlatformInfo>(allSupportedADPlatformInfoProviderClasses.size());
        analyseAllSupportedADPlatforms();
    }

    /**
     * Fills infoHolderMap; each platform is handled in its own try, so one failing provider leaves
     * the others registered.
     */
    private void analyseAllSupportedADPlatforms() {
        for (String platformInfoProviderName : allSupportedADPlatformInfoProviderClasses) {
            try {
                // Checked before loading so an absent platform costs no exception.
                if (!CoreUtils.isClassExist(platformInfoProviderName)) {
                    continue;
                }
                Class<?> clazz = RefUtils.getClass(platformInfoProviderName);
                if (CoreUtils.isNotEmpty(clazz)) {
                    final PlatformInfo platformInfo = new PlatformInfo(clazz);
                    // A null provider makes the next line throw; the outer catch then logs it and
                    // the platform is not added to the map.
                    final ADPlatformInfoProvider platformInfoProvider = platformInfo.newProvider();

                    platformInfo.platformName = platformInfoProvider.getPlatformName();
                    platformInfo.versionName = platformInfoProvider.getVersionName();
                    platformInfo.dynamicConfig = platformInfoProvider.getDynamicConfig();

                    // Each returned class is sorted into exactly one slot by its base type;
                    // classes matching none of the five bases are ignored.
                    final Class<?>[] wraps = platformInfoProvider.getClasses();
                    LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformInfo.platformName + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformInfo.versionName + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformInfo.dynamicConfig);
                    if (wraps != null && wraps.length > 0) {
                        for (Class<?> wrapClass : wraps) {
                            try {
                                // The instance exists only for the instanceof tests below and is
                                // discarded; the slot stores the class, and real wrappers come
                                // later from PlatformInfo.newWrapInstance.
                                final Object wrapIns = wrapClass.newInstance();

                                // The tests run in the order splash, native, banner, interstitial,
                                // video and the first match wins. If two classes land in the same
                                // slot, the later one in the array overwrites the earlier.
                                if (wrapIns instanceof AdSplashWrapBase) {
                                    // An ApiMarker annotation on the wrap class chooses the
                                    // primary slot; otherwise the class goes to the secondary
                                    // slot.
                                    if (wrapClass.getAnnotation(ApiMarker.class) != null) {
                                        platformInfo.splashPrimary = wrapClass;
                                    } else {
                                        platformInfo.splashSecondary = wrapClass;
                                    }
                                } else if (wrapIns instanceof AdNativeWrapBase) {
                                    platformInfo.nativeClass = wrapClass;
                                } else if (wrapIns instanceof AdBannerWrapBase) {
                                    if (wrapClass.getAnnotation(ApiMarker.class) != null) {
                                        platformInfo.bannerPrimary = wrapClass;
                                    } else {
                                        platformInfo.bannerSecondary = wrapClass;
                                    }
                                } else if (wrapIns instanceof AdInterstitialWrapBase) {
                                    // ApiMarker is tested before ApiFlag, so a class carrying both
                                    // goes to the primary slot, not the special one.
                                    if (wrapClass.getAnnotation(ApiMarker.class) != null) {
                                        platformInfo.interstitialPrimary = wrapClass;
                                    } else if (wrapClass.getAnnotation(ApiFlag.class) != null) {
                                        platformInfo.interstitialSpecial = wrapClass;
                                    } else {
                                        platformInfo.interstitialSecondary = wrapClass;
                                    }
                                } else if (wrapIns instanceof AdVideoWrapBase) {
                                    if (wrapClass.getAnnotation(ApiMarker.class) != null) {
                                        platformInfo.videoPrimary = wrapClass;
                                    } else {
                                        platformInfo.videoSecondary = wrapClass;
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformInfo.platformName, e);
                                CoreUtils.handleExceptions(e);
                            }
                        }
                    }
                    // Registered only after every wrap class is sorted, so a platform whose slots
                    // are all empty is still listed under its name.
                    infoHolderMap.put(platformInfo.platformName, platformInfo);
                }
            } catch (Throwable throwable) {
                LogUtils.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformInfoProviderName, throwable);
            }
        }
    }


    /**
     * Joins decoded text fragments with the ad type's typeName, the detail and the platform into
     * the message logged when a platform is not registered.
     */
    private static final String buildNotSupportErrorMsg(String platform, APAdType adType, String detail) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + adType.typeName + StringDecoder.decode(new byte[]{}, new byte[]{}) + detail + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns null when the platform is unknown or the chosen slot is empty, with no fallback to
     * the other slot.
     */
    private AdBannerWrapBase getAdBanner(String platform, String detail) {
        PlatformInfo platformInfo = infoHolderMap.get(platform);
        if (platformInfo == null) {
            LogUtils.v(TAG, buildNotSupportErrorMsg(platform, APAdType.BANNER, detail));
            return null;
        }

        // The primary banner class is chosen only when detail equals NATIVE's typeName; any other
        // detail, including another type's name, picks the secondary class.
        boolean isPrimary = APAdType.NATIVE.typeName.equals(detail);
        return (AdBannerWrapBase) PlatformInfo.newWrapInstance(isPrimary ? platformInfo.bannerPrimary : platformInfo.bannerSecondary, platformInfo.platformName, platformInfo.dynamicConfig);
    }

    /**
     * detail is non-null here because getWrappedAD, the only caller, rejects null arguments, so
     * the contains call below cannot throw on it.
     */
    private AdInterstitialWrapBase getAdInterstitial(String platform, String detail) {
        PlatformInfo platformInfo = infoHolderMap.get(platform);
        if (platformInfo == null) {
            LogUtils.v(TAG, buildNotSupportErrorMsg(platform, APAdType.INTERSTITIAL, detail));
            return null;
        }

        // The exact-match test is done first, so a detail equal to this decoded marker takes the
        // special slot even if it would also pass the contains test below.
        boolean isSpecial = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(detail);
        Class<?> interstitial = null;

        if (isSpecial) {
            interstitial = platformInfo.interstitialSpecial;
        } else if (detail.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            interstitial = platformInfo.interstitialPrimary;
        } else {
            interstitial = platformInfo.interstitialSecondary;
        }

        return (AdInterstitialWrapBase) PlatformInfo.newWrapInstance(interstitial, platformInfo.platformName, platformInfo.dynamicConfig);
    }

    /**
     * Native has a single slot, so no detail is needed to choose a class.
     */
    private AdNativeWrapBase getAdNative(String platform) {
        PlatformInfo platformInfo = infoHolderMap.get(platform);
        if (platformInfo == null) {
            // Passes the enum constant's name() as the detail, unlike the other getters, which log
            // the caller's detail.
            LogUtils.d(TAG, buildNotSupportErrorMsg(platform, APAdType.NATIVE, APAdType.NATIVE.name()));
            return null;
        }
        return (AdNativeWrapBase) PlatformInfo.newWrapInstance(platformInfo.nativeClass, platformInfo.platformName, platformInfo.dynamicConfig);
    }

    private AdSplashWrapBase getAdSplash(String platform, String detail) {
        PlatformInfo platformInfo = infoHolderMap.get(platform);
        if (platformInfo == null) {
            LogUtils.d(TAG, buildNotSupportErrorMsg(platform, APAdType.SPLASH, detail));
            return null;
        }

        // Same rule as banners: primary only when detail equals NATIVE's typeName.
        boolean isPrimary = APAdType.NATIVE.typeName.equals(detail);

        return (AdSplashWrapBase) PlatformInfo.newWrapInstance(isPrimary ? platformInfo.splashPrimary : platformInfo.splashSecondary, platformInfo.platformName, platformInfo.dynamicConfig);
    }

    private AdVideoWrapBase getAdVideo(String platform, String detail) {
        PlatformInfo platformInfo = infoHolderMap.get(platform);
        if (platformInfo == null) {
            LogUtils.v(TAG, buildNotSupportErrorMsg(platform, APAdType.VIDEO, detail));
            return null;
        }
        // Only an exact match with this decoded string selects the primary video class; anything
        // else gives the secondary.
        boolean isPrimary = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(detail);
        return (AdVideoWrapBase) PlatformInfo.newWrapInstance(isPrimary ? platformInfo.videoPrimary : platformInfo.videoSecondary, platformInfo.platformName, platformInfo.dynamicConfig);
    }




    /**
     * 取得此类的实例，由于此类是单例模式且只提供一个getInstance方法，所以只能通过这个方法来获得实例
     *
     * @return 返回一个实例
     */
    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Returns a new list, never null, holding each registered platform that fills at least one
     * slot for the type; the order follows HashMap iteration, not the candidate list. An exception
     * stops the scan and returns the names gathered so far.
     */
    public List<String> getSupportedPlatforms(APAdType type) {
        List<String> supported = new ArrayList<String>();
        try {
            for (PlatformInfo platformInfo : infoHolderMap.values()) {
                LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + platformInfo.platformName);
                String name = null;
                if (type == APAdType.SPLASH && (platformInfo.splashSecondary != null || platformInfo.splashPrimary != null)) {
                    name = platformInfo.platformName;
                } else if (type == APAdType.NATIVE && platformInfo.nativeClass != null) {
                    name = platformInfo.platformName;
                } else if (type == APAdType.INTERSTITIAL && (platformInfo.interstitialSecondary != null || platformInfo.interstitialPrimary != null || platformInfo.interstitialSpecial != null)) {
                    name = platformInfo.platformName;
                } else if (type == APAdType.BANNER && (platformInfo.bannerSecondary != null || platformInfo.bannerPrimary != null)) {
                    name = platformInfo.platformName;
                } else if (type == APAdType.VIDEO && (platformInfo.videoSecondary != null || platformInfo.videoPrimary != null)) {
                    name = platformInfo.platformName;
                }
                // Filters out a platform whose reported name is null or empty, even when it has
                // classes for the type.
                if (CoreUtils.isNotEmpty(name)) {
                    supported.add(name);
                }
            }
        } catch (Exception e) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return supported;
    }

    /**
     * Returns null when any argument is null, when the platform is not registered, when the
     * selected slot is empty, or when the wrapper cannot be created; each successful call gives a
     * new wrapper instance.
     */
    public WrapADBase getWrappedAD(String platformName, String detailType, APAdType adType) {

        WrapADBase wrapAd = null;
        if (platformName != null && detailType != null && adType != null) {
            // An adType without a case here leaves wrapAd null.
            switch (adType) {
                case BANNER:
                    wrapAd = getAdBanner(platformName, detailType);
                    break;
                case INTERSTITIAL:
                    wrapAd = getAdInterstitial(platformName, detailType);
                    break;

                case SPLASH:
                    wrapAd = getAdSplash(platformName, detailType);
                    break;

                case VIDEO:
                    wrapAd = getAdVideo(platformName, detailType);
                    break;
                case NATIVE:
                    wrapAd = getAdNative(platformName);
                    break;
            }

        }
        return wrapAd;
    }
}
