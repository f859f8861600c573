package com.applovin.impl.sdk.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import defpackage.R
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.api.AdConfig
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.AdSize
import sg.bigo.ads.api.BannerAd
import sg.bigo.ads.api.BannerAdLoader
import sg.bigo.ads.api.BannerAdRequest
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.InterstitialAdLoader
import sg.bigo.ads.api.InterstitialAdRequest
import sg.bigo.ads.api.NativeAd
import sg.bigo.ads.api.NativeAdLoader
import sg.bigo.ads.api.NativeAdRequest
import sg.bigo.ads.api.RewardAdInteractionListener
import sg.bigo.ads.api.RewardVideoAd
import sg.bigo.ads.api.RewardVideoAdLoader
import sg.bigo.ads.api.RewardVideoAdRequest
import sg.bigo.ads.api.SplashAd
import sg.bigo.ads.api.SplashAdInteractionListener
import sg.bigo.ads.api.SplashAdLoader
import sg.bigo.ads.api.SplashAdRequest
import unnamed.AdError2
import unnamed.AdjustAnalytics
import unnamed.DeviceUtils
import unnamed.Logger
import unnamed.ResourceSource
import unnamed.exceptionMessage

object BigoMediationAdapter : AdViewController() {
    private val TAG = BigoMediationAdapter::class.java.simpleName

    override val type: String
        get() = BigoAdSdk.getSDKVersionName()

    private val extraKey: String = m1.a("")

    private var rewardVideoAds = HashMap<String, RewardVideoAd?>()

    private var interstitialAds = HashMap<String, InterstitialAd?>()

    private var bannerAds = HashMap<String, BannerAd?>()

    private var splashAds = HashMap<String, SplashAd?>()

    private var nativeAds = HashMap<String, NativeAd?>()

    private val splashContainers = HashMap<String, ViewGroup>()

    private val nativeContainers = HashMap<String, ViewGroup>()

    override val adKey: String
        get() = m1.a("")

    override fun onAdRequested(context: Context, request: D, eventListener: s0) {
        val adUnitId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        var viewGroup = request.viewConfig().container()
        val callback = nativeListeners[adUnitId]
        val bigoAd = nativeAds[adUnitId]
        if (viewGroup == null) {
            Logger.log(
                m1.a(""),
                "$TAG ${m1.a("")}${m1.a("")}${viewGroup})"
            )
            viewGroup = viewGroups[adUnitId]
        }

        Logger.log(
            m1.a(""),
            e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.placementName()),
                adUnitId
            ).append(m1.a("")).append(viewGroup).append(m1.a(""))
                .append(viewGroup?.visibility).append(m1.a(""))
                .append(bigoAd?.hashCode() ?: 0).toString()
        )
        viewGroups[adUnitId] = viewGroup

        val adView: View? = NativeAdBinder2.bindNativeAd(bigoAd, nativeContainers[adUnitId])

        if (validateViews(
                callback = callback,
                adView = adView,
                group = viewGroup,
                ad = request,
                listener = eventListener
            )
        ) return

        try {
            val closeButton = adView!!.findViewById<View>(R.id.native_ad_close)
            closeButton.setOnClickListener {
                //关闭事件，上报隐藏
                onEventTrackedPre(request)
            }

            attachAdView(viewGroup, adView)

            // 最后将此adView添加到容器视图组内
            viewGroup!!.addView(adView)
            // 上报展示
            callback!!.handleResult(TAG, m1.a(""))
        } catch (e: Exception) {
            val result = k1(e.exceptionMessage)
            Logger.log(
                m1.a(""),
                "$TAG ${m1.a("")}${m1.a("")}$result"
            )
            callback?.reportFailure(TAG, m1.a(""), result)
        }
    }

    override fun loadBannerAd(context: Context, request: D, eventListener: s0) {
        val adId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        val viewGroup = request.viewConfig().container()
        val callback = BannerListener(eventListener, request)
        bannerListeners[adId] = callback
        try {
            Logger.log(
                m1.a(""),
                TAG + m1.a("") + m1.a("") + m1.a("") +
                    request.placementName() + m1.a("") + adId + m1.a("") + context
            )
            if (viewGroup != null) {
                val cachedGroup = cachedViewGroups[adId]
            }
            val bannerAdRequest = BannerAdRequest.Builder()
                .withSlotId(adId)
                .withAdSizes(AdSize.BANNER)
                .build()
            val bannerAdLoader = BannerAdLoader.Builder()
                .withAdLoadListener(callback)
                .build()
            bannerAdLoader.loadAd(bannerAdRequest)
        } catch (e: Exception) {
            Logger.logError(
                m1.a(""),
                e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a(""))
                        .append(m1.a("")).append(request.placementName()),
                    adId
                ).append(m1.a("")).append(e.exceptionMessage).toString()
            )
            callback.reportFailure(TAG, m1.a(""), LoadError(e.exceptionMessage))
        }
    }

    override fun loadInterstitialAd(context: Context, request: D, eventListener: s0) {
        val adId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        val listener = interstitialListeners[adId]
        if (validateListener(listener, request, eventListener)) return
        val callback = InterstitialListener2(eventListener, request)
        interstitialListeners[adId] = callback
        try {
            Logger.log(
                m1.a(""),
                "$TAG${m1.a("")}${m1.a("")}${m1.a("")}${request.placementName()}${m1.a("")}$adId${m1.a("")}$context"
            )
            val interstitialAdLoader = InterstitialAdLoader.Builder()
                .withAdLoadListener(callback)
                .build()
            interstitialAdLoader.loadAd(
                InterstitialAdRequest.Builder()
                    .withSlotId(adId)
                    .build()
            )
        } catch (e: Exception) {
            Logger.logError(
                m1.a(""),
                e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a(""))
                        .append(m1.a("")).append(request.placementName()),
                    adId
                ).append(m1.a("")).append(e.exceptionMessage).toString()
            )
            eventListener.onLoadFailed(request, LoadError(e.exceptionMessage))
        }
    }

    override fun onAdDisplayed2(context: Context, request: D, eventListener: s0) {
        val adUnitId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        if (rejectNonActivityContext(context, request, eventListener)) return
        g.a(
            "",
            e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.placementName()),
                adUnitId
            ),
            Logger,
            m1.a("")
        )
        val bigoAd = splashAds[adUnitId]
        if (!isEligible(request)) {
            g.a(
                "",
                G.a(TAG, ' ').append(m1.a("")),
                Logger,
                m1.a("")
            )
            DispatchHelper.dispatchTo(k1.AD_NOT_READY, eventListener, request)
            return
        }
        bigoAd?.bid?.notifyWin(
            request.secondPrice(),
            request.secondBidder()
        )
        val viewGroup = FrameLayout(context)
        val topInset = AppInfoUtils.getTopInset(ResourceSource, context)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.topMargin = topInset
        viewGroup.layoutParams = layoutParams
        splashContainers[adUnitId] = viewGroup
        val parentView = (context as Activity).window.decorView as ViewGroup
        parentView.addView(viewGroup)
        // The ad settings choose a software or a hardware layer for the splash container
        if (request.settings().layerMode() == 1) {
            g.a(
                "",
                G.a(TAG, ' ').append(m1.a("")),
                Logger,
                m1.a("")
            )
            viewGroup.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        } else {
            g.a(
                "",
                G.a(TAG, ' ').append(m1.a("")),
                Logger,
                m1.a("")
            )
            viewGroup.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        bigoAd?.showInAdContainer(viewGroup)
    }

    override fun onAdClicked2(context: Context, request: D, eventListener: s0) {
        val adUnitId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        if (rejectNonActivityContext(context, request, eventListener)) return
        g.a(
            "",
            e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.placementName()),
                adUnitId
            ),
            Logger,
            m1.a("")
        )
        val bigoAd = interstitialAds[adUnitId]
        if (!isEligible(request)) {
            g.a(
                "",
                G.a(TAG, ' ').append(m1.a("")),
                Logger,
                m1.a("")
            )
            DispatchHelper.dispatchTo(k1.AD_NOT_READY, eventListener, request)
            return
        }
        try {
            bigoAd?.bid?.notifyWin(
                request.secondPrice(),
                request.secondBidder()
            )
            bigoAd?.show(context as Activity)
        } catch (e: Exception) {
            Logger.log(
                m1.a(""),
                e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a("")),
                    adUnitId
                ).append(m1.a("")).append(e.exceptionMessage).toString()
            )
            eventListener.onShowFailed(request, k1(e.exceptionMessage))
        }
    }

    override fun onAdFailed(context: Context, request: D, eventListener: s0) {
        val adId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        // 从基础参数那儿获取最新的ViewGroup
        var viewGroup = request.viewConfig().container()
        if (viewGroup == null) {
            Logger.log(
                m1.a(""),
                "$TAG ${m1.a("")}${m1.a("")}${viewGroup})"
            )
            viewGroup = cachedViewGroups[adId]
        }
        val ad = bannerAds[adId]
        val callback = bannerListeners[adId]
        val adView = ad?.adView()

        Logger.log(
            m1.a(""),
            e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.placementName()),
                adId
            ).append(m1.a("")).append(viewGroup).append(m1.a(""))
                .append(viewGroup?.visibility).append(m1.a(""))
                .append(adView?.hashCode() ?: 0).toString()
        )

        if (validateViews(
                callback = callback,
                adView = adView,
                group = viewGroup,
                ad = request,
                listener = eventListener
            )
        ) return

        try {
            // 缓存当前ViewGroup
            cachedViewGroups[adId] = viewGroup

            // 挂载此广告视图
            mountAdView(context, adView, viewGroup, request)
        } catch (e: Exception) {
            val result = k1(e.exceptionMessage)
            Logger.log(
                m1.a(""),
                "$TAG ${m1.a("")}${m1.a("")}$result"
            )
            callback?.reportFailure(TAG, m1.a(""), LoadError(e.exceptionMessage))
        }
    }

    override fun onAdExpanded2(context: Context, request: D, eventListener: s0) {
        val adId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        val listener = rewardedListeners[adId]
        if (validateListener(listener, request, eventListener)) return
        val callback = RewardedListener(eventListener, request)
        rewardedListeners[adId] = callback
        try {
            Logger.log(
                m1.a(""),
                "$TAG${m1.a("")}${m1.a("")}${m1.a("")}${request.placementName()}${m1.a("")}$adId${m1.a("")}$context"
            )
            val rewardVideoAdLoader = RewardVideoAdLoader.Builder()
                .withAdLoadListener(callback)
                .build()
            rewardVideoAdLoader.loadAd(
                RewardVideoAdRequest.Builder()
                    .withSlotId(adId)
                    .build()
            )
        } catch (e: Exception) {
            Logger.logError(
                m1.a(""),
                e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a(""))
                        .append(m1.a("")).append(request.placementName()),
                    adId
                ).append(m1.a("")).append(e.exceptionMessage).toString()
            )
            eventListener.onLoadFailed(request, LoadError(e.exceptionMessage))
        }
    }

    override fun showRewardVideoAd(context: Context, request: D, eventListener: s0) {
        val adUnitId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        if (rejectNonActivityContext(context, request, eventListener)) return
        g.a(
            "",
            e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.placementName()),
                adUnitId
            ),
            Logger,
            m1.a("")
        )
        val bigoAd = rewardVideoAds[adUnitId]
        if (!isEligible(request)) {
            g.a(
                "",
                G.a(TAG, ' ').append(m1.a("")),
                Logger,
                m1.a("")
            )
            DispatchHelper.dispatchTo(k1.AD_NOT_READY, eventListener, request)
            return
        }
        try {
            bigoAd?.bid?.notifyWin(
                request.secondPrice(),
                request.secondBidder()
            )
            bigoAd?.show(context as Activity)
        } catch (e: Exception) {
            Logger.log(
                m1.a(""),
                e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a("")),
                    adUnitId
                ).append(m1.a("")).append(e.exceptionMessage).toString()
            )
            eventListener.onShowFailed(request, k1(e.exceptionMessage))
        }
    }

    override fun onAdCollapsed2(context: Context, request: D, eventListener: s0) {
        val adId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        val callback = NativeListener2(eventListener, request)
        nativeListeners[adId] = callback
        try {
            val viewGroup = request.viewConfig().container()
            val layoutId = request.viewConfig().layoutId()
            if (viewGroup != null) {
                viewGroups[adId] = viewGroup
            }
            Logger.log(
                m1.a(""),
                TAG + m1.a("") + m1.a(
                    ""
                ) + m1.a("") + request.placementName() + m1.a("") + adId + m1.a(
                    ""
                ) + context + m1.a("") + viewGroup + m1.a(
                    ""
                ) + layoutId + m1.a("") + viewGroup?.visibility
            )

            nativeContainers[adId] = inflateAdView(
                context,
                layoutId
            )

            val nativeAdRequest = NativeAdRequest.Builder().withSlotId(adId).build()
            val nativeAdLoader = NativeAdLoader.Builder()
                .withAdLoadListener(callback)
                .build()
            nativeAdLoader.loadAd(nativeAdRequest)
        } catch (e: Exception) {
            Logger.logError(
                m1.a(""),
                e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a(""))
                        .append(m1.a("")).append(request.placementName()),
                    adId
                ).append(m1.a("")).append(e.exceptionMessage).toString()
            )
            callback.reportFailure(TAG, m1.a(""), LoadError(e.exceptionMessage))
        }
    }

    override fun onAdHidden2(context: Context, request: D, eventListener: s0) {
        val adId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        val listener = splashListeners[adId]
        if (validateListener(listener, request, eventListener)) return
        val callback = SplashListener(eventListener, request)
        splashListeners[adId] = callback
        try {
            Logger.log(
                m1.a(""),
                "$TAG${m1.a("")}${m1.a("")}${m1.a("")}${request.placementName()}${m1.a("")}$adId${m1.a("")}$context"
            )
            val appLogo = AppInfoUtils.getAppLogo(DeviceUtils, context)
            val appName = AppInfoUtils.getAppName(
                DeviceUtils,
                context,
                context.packageName
            )
            val splashAdRequest = SplashAdRequest.Builder()
                .withSlotId(adId)
                .withAppLogo(appLogo)
                .withAppName(appName)
                .build()
            val splashAdLoader = SplashAdLoader.Builder()
                .withAdLoadListener(callback)
                .build()
            splashAdLoader.loadAd(splashAdRequest)
        } catch (e: Exception) {
            Logger.logError(
                m1.a(""),
                e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a(""))
                        .append(m1.a("")).append(request.placementName()),
                    adId
                ).append(m1.a("")).append(e.exceptionMessage).toString()
            )
            eventListener.onLoadFailed(request, LoadError(e.exceptionMessage))
        }
    }

    override fun onRequestStarted(context: Context, request: D, initCallback: x0) {
        if (canStart(context)) {
            initCallback.handleItem(currentResult(), null)
            return
        }
        // 从请求参数获取Bigo的广告ID(appId，必要参数，不能为空，否则非法，同时不会执行其它初始化操作)
        val bigoAppId = request.param(y.Keys.appIdKey())
        val userId = request.settings().userId()
        // 检测bigoAppId的合法性，不合法即可终止初始化
        if (bigoAppId.isBlank()) {
            Logger.logError(
                m1.a(""), "$TAG ${
                    m1.a("")
                }${m1.a("")}"
            )
            updateResult(w0.failed())
            initCallback.handleItem(currentResult(), LoadError.emptyAppIdMessage())
            return
        }
        // 如果是初始化中途，直接返回已有结果
        if (currentResult() == w0.initializing()) {
            initCallback.handleItem(currentResult(), null)
            return
        }
        //标识开始初始化操作
        updateResult(w0.initializing())

        try {
            Logger.log(
                m1.a(""),
                "$TAG ${m1.a("")}${m1.a("")}$bigoAppId]"
            )
            val adConfig = AdConfig.Builder()
                .setAppId(bigoAppId)
                .setDebug(Logger.isDebugEnabled)
                .setChannel(AdjustAnalytics.baseUrl)
                .apply {
                    if (userId.isNotEmpty()) {
                        Logger.log(
                            m1.a(""),
                            "$TAG ${m1.a("")}${m1.a("")}$userId"
                        )
                        addExtra(extraKey, userId)
                    }
                }
                .build()
            BigoAdSdk.initialize(
                context, adConfig
            ) {
                Logger.log(
                    m1.a(""),
                    "$TAG ${m1.a("")}${m1.a("")}${
                        type
                    }"
                )
                updateResult(w0.initialized())
                initCallback.handleItem(currentResult(), null)
            }
        } catch (e: Exception) {
            f.a(
                e,
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")),
                Logger,
                m1.a("")
            )
            updateResult(w0.failed())
            initCallback.handleItem(currentResult(), e.exceptionMessage)
        }
    }

    override fun canStart(context: Context): Boolean {
        return BigoAdSdk.isInitialized()
    }

    override fun isEligible(request: D): Boolean {
        val padId = request.slotId()
        val adType = request.adType()
        when (adType) {
            w.b() -> {
                val ad = interstitialAds[padId] ?: return false
                return ad.isExpired.not()
            }

            w.d() -> {
                val ad = rewardVideoAds[padId] ?: return false
                return ad.isExpired.not()
            }
        }
        if (AdTypeUtils.matches(w, adType)) {
            return bannerAds[padId] != null
        }
        if (TypeComparisons.isDefaultType(w, adType)) {
            return nativeAds[padId] != null
        }
        if (adType == w.splash()) {
            val ad = splashAds[padId] ?: return false
            return ad.isExpired.not()
        }
        return false
    }

    override fun onEventTracked(request: D, bidResult: t) {
        val padId = request.slotId()
        val eventCode = bidResult.winPrice()
        val eventMsg = bidResult.winBidder()
        Logger.log(
            m1.a(""),
            e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a("")),
                padId
            ).append(m1.a("")).append(eventCode).append(m1.a(""))
                .append(eventMsg).toString()
        )
        rewardVideoAds[padId]?.bid?.notifyLoss(
            eventCode,
            eventMsg,
            101
        )
    }

    override fun onRequestTimedOut(request: D, bidResult: t) {
        val padId = request.slotId()
        val eventCode = bidResult.winPrice()
        val eventMsg = bidResult.winBidder()
        Logger.log(
            m1.a(""),
            e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.placementName()),
                padId
            ).append(m1.a("")).append(eventCode).append(m1.a(""))
                .append(eventMsg).toString()
        )
        nativeAds[padId]?.bid?.notifyLoss(
            eventCode,
            eventMsg,
            101
        )
    }

    override fun onRequestCancelled(request: D, bidResult: t) {
        val padId = request.slotId()
        val eventCode = bidResult.winPrice()
        val eventMsg = bidResult.winBidder()
        Logger.log(
            m1.a(""),
            e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a("")),
                padId
            ).append(m1.a("")).append(eventCode).append(m1.a(""))
                .append(eventMsg).toString()
        )
        interstitialAds[padId]?.bid?.notifyLoss(
            eventCode,
            eventMsg,
            101
        )
    }

    override fun onRequestCompleted(request: D, bidResult: t) {
        val padId = request.slotId()
        val eventCode = bidResult.winPrice()
        val eventMsg = bidResult.winBidder()
        Logger.log(
            m1.a(""),
            e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.placementName()),
                padId
            ).append(m1.a("")).append(eventCode).append(m1.a(""))
                .append(eventMsg).toString()
        )
        bannerAds[padId]?.bid?.notifyLoss(
            eventCode,
            eventMsg,
            101
        )
    }

    override fun onRequestFailed(request: D, bidResult: t) {
        val padId = request.slotId()
        val eventCode = bidResult.winPrice()
        val eventMsg = bidResult.winBidder()
        Logger.log(
            m1.a(""),
            e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a("")),
                padId
            ).append(m1.a("")).append(eventCode).append(m1.a(""))
                .append(eventMsg).toString()
        )
        splashAds[padId]?.bid?.notifyLoss(
            eventCode,
            eventMsg,
            101
        )
    }

    override fun onEventTrackedPre(request: D) {
        val padId = request.slotId()
        val adType = request.adType()
        Logger.log(
            m1.a(""),
            e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a("")),
                padId
            ).append(m1.a("")).append(adType).toString()
        )
        when {
            AdTypeUtils.matches(w, adType) -> {
                val viewGroup = cachedViewGroups[padId]
                viewGroup?.removeAllViews()
                bannerListeners.remove(padId)
                bannerAds[padId] = null
            }

            TypeComparisons.isDefaultType(w, adType) -> {
                val viewGroup = viewGroups[padId]
                val callback = nativeListeners[padId]
                callback?.reportClosed(TAG, m1.a(""))
                viewGroup?.removeAllViews()
                nativeListeners.remove(padId)
                nativeAds[padId] = null
            }
        }
    }

    ///////////////////// callbacks /////////////////////

    private val interstitialListeners = hashMapOf<String, InterstitialListener2>()

    private val rewardedListeners = hashMapOf<String, RewardedListener>()

    private val bannerListeners = hashMapOf<String, BannerListener>()

    private val nativeListeners = hashMapOf<String, NativeListener2>()

    private val splashListeners = hashMapOf<String, SplashListener>()

    class InterstitialListener2(provider: s0, request: D) :
        AdListenerBase(provider, request),
        AdLoadListener<InterstitialAd>,
        AdInteractionListener {
        init {
            ParamValidator.validateArgs("", provider, "", request)
        }

        override fun onAdLoaded(ad: InterstitialAd) {
            Logger.log(
                m1.a(""),
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name).append(m1.a("")).append(ad).toString()
            )
            interstitialAds[key] = ad
            NativeAdBinder2.applyBid(ad = getAd(), bid = ad.bid)
            ad.setAdInteractionListener(this)
            listener.onAdDisplayed(getAd())
        }

        override fun onError(error: AdError) {
            val adError = AdError2.Companion.fromSdkError(error)
            k.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                adError,
                Logger,
                m1.a("")
            )
            if (!isDispatched) {
                isDispatched = true
                listener.onAdFailed(getAd(), adError)
            }
        }

        override fun onAdError(error: AdError) {
            val adError = AdError2.Companion.fromSdkError(error)
            k.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                adError,
                Logger,
                m1.a("")
            )
            handleFailure(adError)
        }

        override fun onAdClicked() {
            Logger.log(
                m1.a(""),
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name).append(m1.a("")).toString()
            )
            listener.onAdClicked(getAd())
        }

        override fun onAdClosed() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
            markFinished()
        }

        override fun onAdImpression() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
            markImpression()
        }

        override fun onAdOpened() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
        }
    }

    class RewardedListener(provider: s0, request: D) :
        AdListenerBase(provider, request),
        AdLoadListener<RewardVideoAd>,
        RewardAdInteractionListener {

        init {
            ParamValidator.validateArgs("", provider, "", request)
        }

        override fun onAdLoaded(ad: RewardVideoAd) {
            Logger.log(
                m1.a(""),
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name).append(m1.a("")).append(ad).toString()
            )
            rewardVideoAds[key] = ad
            NativeAdBinder2.applyBid(ad = getAd(), bid = ad.bid)
            ad.setAdInteractionListener(this)
            listener.onAdDisplayed(getAd())
        }

        override fun onError(error: AdError) {
            val adError = AdError2.Companion.fromSdkError(error)
            k.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                adError,
                Logger,
                m1.a("")
            )
            if (!isDispatched) {
                isDispatched = true
                listener.onAdFailed(getAd(), adError)
            }
        }

        override fun onAdError(error: AdError) {
            val adError = AdError2.Companion.fromSdkError(error)
            k.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                adError,
                Logger,
                m1.a("")
            )
            handleFailure(adError)
        }

        override fun onAdClicked() {
            Logger.log(
                m1.a(""),
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name).append(m1.a("")).toString()
            )
            listener.onAdClicked(getAd())
        }

        override fun onAdClosed() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
            markFinished()
        }

        override fun onAdImpression() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
            markImpression()
        }

        override fun onAdOpened() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
        }

        override fun onAdRewarded() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
            markRewarded()
        }

    }

    class BannerListener(provider: s0, ad: D) :
        AdListenerBase(provider, ad),
        AdLoadListener<BannerAd>,
        AdInteractionListener {
        init {
            ParamValidator.validateArgs("", provider, "", ad)
        }

        override fun onAdLoaded(ad: BannerAd) {
            Logger.log(
                m1.a(""),
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name).append(m1.a("")).append(ad).toString()
            )
            bannerAds[key] = ad
            NativeAdBinder2.applyBid(ad = getAd(), bid = ad.bid)
            ad.setAdInteractionListener(this)
            listener.onAdDisplayed(getAd())
        }

        override fun onError(error: AdError) {
            val adError = AdError2.Companion.fromSdkError(error)
            k.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                adError,
                Logger,
                m1.a("")
            )
            if (!isDispatched) {
                isDispatched = true
                listener.onAdFailed(getAd(), adError)
            }
        }

        override fun onAdError(error: AdError) {
            val adError = AdError2.Companion.fromSdkError(error)
            k.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                adError,
                Logger,
                m1.a("")
            )
            handleFailure(adError)
        }

        override fun onAdClicked() {
            Logger.log(
                m1.a(""),
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name).append(m1.a("")).toString()
            )
            listener.onAdClicked(getAd())
        }

        override fun onAdClosed() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
            markFinished()
        }

        override fun onAdImpression() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
            markImpression()
        }

        override fun onAdOpened() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
        }
    }

    class NativeListener2(provider: s0, request: D) :
        AdListenerBase(provider, request),
        AdLoadListener<NativeAd>,
        AdInteractionListener {

        init {
            ParamValidator.validateArgs("", provider, "", request)
        }

        override fun onAdLoaded(ad: NativeAd) {
            Logger.log(
                m1.a(""),
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name).append(m1.a("")).append(ad).toString()
            )
            nativeAds[key] = ad
            NativeAdBinder2.applyBid(ad = getAd(), bid = ad.bid)
            ad.setAdInteractionListener(this)
            listener.onAdDisplayed(getAd())
        }

        override fun onError(error: AdError) {
            val adError = AdError2.Companion.fromSdkError(error)
            k.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                adError,
                Logger,
                m1.a("")
            )
            if (!isDispatched) {
                isDispatched = true
                listener.onAdFailed(getAd(), adError)
            }
        }

        override fun onAdError(error: AdError) {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
            handleFailure(AdError2.Companion.fromSdkError(error))
        }

        override fun onAdClicked() {
            Logger.log(
                m1.a(""),
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name).append(m1.a("")).toString()
            )
            listener.onAdClicked(getAd())
        }

        override fun onAdClosed() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
        }

        override fun onAdImpression() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
        }

        override fun onAdOpened() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
        }


    }

    class SplashListener(provider: s0, ad: D) :
        AdListenerBase(provider, ad),
        AdLoadListener<SplashAd>,
        SplashAdInteractionListener {
        // 开屏广告是否需要自动销毁
        val isAutoDestroy: Boolean = ad.settings().autoDestroy() == 1

        init {
            ParamValidator.validateArgs("", provider, "", ad)
        }

        override fun onAdLoaded(ad: SplashAd) {
            Logger.log(
                m1.a(""),
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name).append(m1.a("")).append(ad).toString()
            )
            splashAds[key] = ad
            NativeAdBinder2.applyBid(ad = getAd(), bid = ad.bid)
            ad.setAdInteractionListener(this)
            listener.onAdDisplayed(getAd())
        }

        override fun onError(error: AdError) {
            val adError = AdError2.Companion.fromSdkError(error)
            k.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                adError,
                Logger,
                m1.a("")
            )
            if (!isDispatched) {
                isDispatched = true
                listener.onAdFailed(getAd(), adError)
            }
        }

        override fun onAdError(error: AdError) {
            val adError = AdError2.Companion.fromSdkError(error)
            k.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                adError,
                Logger,
                m1.a("")
            )
            handleFailure(adError)
        }

        override fun onAdClicked() {
            Logger.log(
                m1.a(""),
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name).append(m1.a("")).toString()
            )
            listener.onAdClicked(getAd())
        }

        override fun onAdClosed() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
        }

        override fun onAdFinished() {
            Logger.log(
                m1.a(""),
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name).append(m1.a("")).append(isAutoDestroy).toString()
            )
            if (isAutoDestroy) {
                destroyAd()
            }
            markFinished()
        }

        override fun onAdImpression() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
            markImpression()
        }

        override fun onAdOpened() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
        }

        override fun onAdSkipped() {
            g.a(
                "",
                DecodedSeparatorAppenderD.appendAdapterTag(
                    BigoMediationAdapter, "", KeySeparatorAppenderC.appendPrefix(StringBuilder(), ' '), ' '
                ).append(name),
                Logger,
                m1.a("")
            )
            destroyAd()
            markFinished()
        }

        // Removes the splash container from its parent and destroys the splash ad
        private fun destroyAd() {
            val viewGroup = splashContainers[key]
            if (viewGroup?.parent != null) {
                (viewGroup.parent as ViewGroup).removeView(viewGroup)
            }
            splashAds[key]?.destroy()
        }

    }

}
