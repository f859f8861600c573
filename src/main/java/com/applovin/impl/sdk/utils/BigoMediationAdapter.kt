/*
 * Adapts the Bigo Ads SDK to the AdViewController base: it initializes the SDK, loads and shows
 * interstitial, rewarded, banner, native and splash ads, reports bid wins and losses, and hides
 * banner and native views. Each load method builds a format-specific listener, stores it under the
 * resolved ad id and hands it to the SDK loader. When the SDK calls back, that listener saves the
 * loaded ad in the matching map under its key and notifies the mediation listener. Show methods
 * later read the ad from those maps, and for native and banner also the stored listener and
 * container, so a load for an id must finish before its show. All of this state lives in HashMaps
 * on this singleton and is shared between the adapter methods and the nested listener classes.
 */
package com.applovin.impl.sdk.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.health.care.follower.R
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

/**
 * As a Kotlin object there is exactly one instance, so ads, containers and listeners stored for an
 * ad id stay in place across requests until a later load replaces them or b(request) clears them.
 */
object BigoMediationAdapter : AdViewController() {
    private val TAG = BigoMediationAdapter::class.java.simpleName

    /**
     * The version string comes straight from the SDK; init logs it once the SDK reports
     * completion.
     */
    override fun b(): String = BigoAdSdk.getSDKVersionName()

    /**
     * Key under which init attaches the request's user label as an extra in the SDK config; it is
     * computed once, when the object is created.
     */
    private val extraKey: String = m1.a("")

    /**
     * Loaded ads per ad id, written only by the nested listeners' onAdLoaded. A null value, as
     * b(request) leaves for banners and natives, is treated the same as a missing entry by
     * readiness checks and loss notices.
     */
    private var rewardVideoAds = HashMap<String, RewardVideoAd?>()

    private var interstitialAds = HashMap<String, InterstitialAd?>()

    private var bannerAds = HashMap<String, BannerAd?>()

    private var splashAds = HashMap<String, SplashAd?>()

    private var nativeAds = HashMap<String, NativeAd?>()

    /**
     * Full-screen FrameLayouts created by the splash show, kept so SplashListener.destroyAd can
     * detach them from the window later.
     */
    private val splashContainers = HashMap<String, ViewGroup>()

    /**
     * Views inflated from the request's layout during the native load; the native show combines
     * the loaded ad with the view stored here for its id.
     */
    private val nativeContainers = HashMap<String, ViewGroup?>()

    override fun a(): String = m1.a("")

    /**
     * Shows a loaded native ad. It picks a container, combines the NativeAd saved by
     * NativeListener2 with the view inflated during load, attaches the result, and reports the
     * impression through that same listener. The container carried by the current request wins,
     * and the one cached under this id is used only when the request has none.
     */
    override fun a(context: Context, request: D, eventListener: v0) {
        val adUnitId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        var viewGroup = request.s().i()
        // Both lookups happen before the container check; each is non-null only if j ran for this
        // id and, for the ad, the SDK has delivered one.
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
            com.applovin.impl.sdk.utils.e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.E()),
                adUnitId
            ).append(m1.a("")).append(viewGroup).append(m1.a(""))
                .append(viewGroup?.visibility).append(m1.a(""))
                .append(bigoAd?.hashCode() ?: 0).toString()
        )
        // Cached again so a later show or hide finds this container even when a future request
        // carries none; if neither source had one, a null is stored.
        viewGroups[adUnitId] = viewGroup

        // Either input may be null here when no native load has completed for this id; whatever
        // this returns is the view that gets attached.
        val adView: View? = NativeAdBinder2.bindNativeAd(bigoAd, nativeContainers[adUnitId])

        // When validateViews returns true the show stops here. The steps after it assume the
        // listener, view and container are usable.
        if (validateViews(
                track = callback,
                adView = adView,
                container = viewGroup,
                ad = request,
                listener = eventListener
            )
        ) return

        try {
            // The !! on adView, viewGroup and callback throws NullPointerException if any of them
            // is null, and that lands in the catch below like any other failure.
            val closeButton = adView!!.findViewById<View>(R.id.native_ad_close)
            // Tapping the close view in the native layout runs b(request), which finishes the
            // native listener, empties the container, drops the listener and clears the stored ad.
            closeButton.setOnClickListener {
                //关闭事件，上报隐藏
                b(request)
            }

            // This runs before addView because Android's ViewGroup.addView throws
            // IllegalStateException for a child that still has a parent.
            removeViewsFromParent(viewGroup, adView)

            // 最后将此adView添加到容器视图组内
            viewGroup!!.addView(adView)
            // 上报展示
            callback!!.logAndBegin(TAG, m1.a(""))
        } catch (e: Exception) {
            // The failure is wrapped as a ShowError and sent through the stored native listener;
            // eventListener is not called directly on this path.
            val result = ShowError(exceptionMessage(e))
            Logger.log(
                m1.a(""),
                "$TAG ${m1.a("")}${m1.a("")}$result"
            )
            callback?.logErrorAndFail(TAG, m1.a(""), result)
        }
    }

    /**
     * Starts a banner load. Unlike the interstitial, rewarded and splash loads, there is no check
     * against an earlier listener: a fresh BannerListener always replaces it. The SDK later calls
     * that listener, which saves the BannerAd for f to show.
     */
    override fun b(context: Context, request: D, eventListener: v0) {
        val adId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        val viewGroup = request.s().i()
        val callback = BannerListener(eventListener, request)
        bannerListeners[adId] = callback
        try {
            Logger.log(
                m1.a(""),
                TAG + m1.a("") + m1.a("") + m1.a("") +
                    request.E() + m1.a("") + adId + m1.a("") + context
            )
            // Only a non-null container is cached, so a container cached earlier for this id
            // survives a request that carries none.
            if (viewGroup != null) {
                cachedViewGroups[adId] = viewGroup
            }
            // Only the fixed AdSize.BANNER size is offered to the SDK.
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
                com.applovin.impl.sdk.utils.e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a(""))
                        .append(m1.a("")).append(request.E()),
                    adId
                ).append(m1.a("")).append(exceptionMessage(e)).toString()
            )
            // Failures thrown while building or starting the load go through the listener's
            // logErrorOnce rather than straight to eventListener.
            callback.logErrorOnce(TAG, m1.a(""), LoadError(exceptionMessage(e)))
        }
    }

    /**
     * Loads an interstitial. The listener stored by an earlier load for this id is first passed to
     * handleNotReadyAd; when that returns true, no new load starts and the old listener stays.
     * Otherwise a new InterstitialListener2 is stored before loading. On success it saves the
     * InterstitialAd into interstitialAds for e to show.
     */
    override fun c(context: Context, request: D, eventListener: v0) {
        val adId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        val listener = interstitialListeners[adId]
        if (handleNotReadyAd(listener, request, eventListener)) return
        val callback = InterstitialListener2(eventListener, request)
        // Stored before loadAd so that SDK callbacks, and the show that follows them, find this
        // listener under the id.
        interstitialListeners[adId] = callback
        try {
            Logger.log(
                m1.a(""),
                "$TAG${m1.a("")}${m1.a("")}${m1.a("")}${request.E()}${m1.a("")}$adId${m1.a("")}$context"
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
                com.applovin.impl.sdk.utils.e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a(""))
                        .append(m1.a("")).append(request.E()),
                    adId
                ).append(m1.a("")).append(exceptionMessage(e)).toString()
            )
            // Exceptions thrown synchronously go straight to eventListener; errors the SDK reports
            // later arrive through the listener's onError instead.
            eventListener.b(request, LoadError(exceptionMessage(e)))
        }
    }

    /**
     * Shows a loaded splash ad in a new full-screen container added to the Activity's window.
     * Readiness comes from a(request), which for the splash type needs a non-expired SplashAd. The
     * win notice is sent before the container is built. The container is kept in splashContainers
     * so SplashListener can remove it when the ad is skipped, or when it finishes with
     * auto-destroy on.
     */
    override fun d(context: Context, request: D, eventListener: v0) {
        val adUnitId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        // Returns early when rejectNonActivityContext returns true; the cast to Activity further
        // down relies on having passed this point.
        if (rejectNonActivityContext(context, request, eventListener)) return
        g.a(
            "",
            com.applovin.impl.sdk.utils.e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.E()),
                adUnitId
            ),
            Logger,
            m1.a("")
        )
        val bigoAd = splashAds[adUnitId]
        // A not-ready ad ends the show with ShowError.a sent through ShowNotReadyReporter, and
        // nothing is added to the window.
        if (!a(request)) {
            g.a(
                "",
                G.a(TAG, ' ').append(m1.a("")),
                Logger,
                m1.a("")
            )
            ShowNotReadyReporter.a(ShowError.a, eventListener, request)
            return
        }
        // Tells the SDK this bid won, passing two values read from request.I(); if no ad or no bid
        // is stored, the call is skipped without any report.
        bigoAd?.bid?.notifyWin(
            request.I().e(),
            request.I().b()
        )
        val viewGroup = FrameLayout(context)
        // The returned value becomes the container's top margin, so the splash fills the window
        // below that offset.
        val topInset = a(ResourceSource, context)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.topMargin = topInset
        viewGroup.layoutParams = layoutParams
        // Stored before the show starts so destroyAd can find and detach the container even if the
        // ad ends right away.
        splashContainers[adUnitId] = viewGroup
        // The container is placed on the window's decor view rather than in a layout from the
        // request, and it stays there until destroyAd removes it.
        val parentView = (context as Activity).window.decorView as ViewGroup
        parentView.addView(viewGroup)
        // The ad settings choose a software or a hardware layer for the splash container
        if (request.k().adCount == 1) {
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
        // If bigoAd is null, this call is skipped and the empty container stays on the window.
        bigoAd?.showInAdContainer(viewGroup)
    }

    /**
     * Shows a loaded interstitial full screen on the Activity, behind the same context and
     * readiness gates as the splash show. The win notice comes before show, and an exception from
     * either one reaches eventListener as a ShowError.
     */
    override fun e(context: Context, request: D, eventListener: v0) {
        val adUnitId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        if (rejectNonActivityContext(context, request, eventListener)) return
        g.a(
            "",
            com.applovin.impl.sdk.utils.e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.E()),
                adUnitId
            ),
            Logger,
            m1.a("")
        )
        val bigoAd = interstitialAds[adUnitId]
        if (!a(request)) {
            g.a(
                "",
                G.a(TAG, ' ').append(m1.a("")),
                Logger,
                m1.a("")
            )
            ShowNotReadyReporter.a(ShowError.a, eventListener, request)
            return
        }
        try {
            bigoAd?.bid?.notifyWin(
                request.I().e(),
                request.I().b()
            )
            bigoAd?.show(context as Activity)
        } catch (e: Exception) {
            Logger.log(
                m1.a(""),
                com.applovin.impl.sdk.utils.e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a("")),
                    adUnitId
                ).append(m1.a("")).append(exceptionMessage(e)).toString()
            )
            eventListener.a(request, ShowError(exceptionMessage(e)))
        }
    }

    /**
     * Shows the loaded banner. It takes the container from the request, falling back to the cached
     * one, logs the state, and after validateViews lets it pass, mounts the BannerAd's view
     * through attachAdView.
     */
    override fun f(context: Context, request: D, eventListener: v0) {
        val adId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        // 从基础参数那儿获取最新的ViewGroup
        var viewGroup = request.s().i()
        if (viewGroup == null) {
            Logger.log(
                m1.a(""),
                "$TAG ${m1.a("")}${m1.a("")}${viewGroup})"
            )
            // Falls back to the container cached by the banner load or by an earlier show. It may
            // still be null, and validateViews receives it as it is.
            viewGroup = cachedViewGroups[adId]
        }
        val ad = bannerAds[adId]
        val callback = bannerListeners[adId]
        // adView() is read only when a BannerAd is stored, so a banner hidden by b(request) yields
        // null here.
        val adView = ad?.adView()

        Logger.log(
            m1.a(""),
            com.applovin.impl.sdk.utils.e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.E()),
                adId
            ).append(m1.a("")).append(viewGroup).append(m1.a(""))
                .append(viewGroup?.visibility).append(m1.a(""))
                .append(adView?.hashCode() ?: 0).toString()
        )

        if (validateViews(
                track = callback,
                adView = adView,
                container = viewGroup,
                ad = request,
                listener = eventListener
            )
        ) return

        try {
            // 缓存当前ViewGroup
            cachedViewGroups[adId] = viewGroup

            // 挂载此广告视图
            attachAdView(context, adView, viewGroup, request)
        } catch (e: Exception) {
            val result = ShowError(exceptionMessage(e))
            Logger.log(
                m1.a(""),
                "$TAG ${m1.a("")}${m1.a("")}$result"
            )
            // The exception reaches the stored banner listener through logErrorAndFail; if no
            // listener is stored, only the log line above is written.
            callback?.logErrorAndFail(TAG, m1.a(""), LoadError(exceptionMessage(e)))
        }
    }

    /**
     * Loads rewarded video with the same steps as the interstitial load: a handleNotReadyAd gate
     * on the earlier listener, a new RewardedListener stored before loading, and synchronous
     * exceptions sent to eventListener. On success the listener saves the ad into rewardVideoAds
     * for i to show.
     */
    override fun h(context: Context, request: D, eventListener: v0) {
        val adId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        val listener = rewardedListeners[adId]
        if (handleNotReadyAd(listener, request, eventListener)) return
        val callback = RewardedListener(eventListener, request)
        rewardedListeners[adId] = callback
        try {
            Logger.log(
                m1.a(""),
                "$TAG${m1.a("")}${m1.a("")}${m1.a("")}${request.E()}${m1.a("")}$adId${m1.a("")}$context"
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
                com.applovin.impl.sdk.utils.e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a(""))
                        .append(m1.a("")).append(request.E()),
                    adId
                ).append(m1.a("")).append(exceptionMessage(e)).toString()
            )
            eventListener.b(request, LoadError(exceptionMessage(e)))
        }
    }

    /**
     * Shows a rewarded video with the same gating, win notice and error handling as the
     * interstitial show, reading from rewardVideoAds.
     */
    override fun i(context: Context, request: D, eventListener: v0) {
        val adUnitId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        if (rejectNonActivityContext(context, request, eventListener)) return
        g.a(
            "",
            com.applovin.impl.sdk.utils.e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.E()),
                adUnitId
            ),
            Logger,
            m1.a("")
        )
        val bigoAd = rewardVideoAds[adUnitId]
        if (!a(request)) {
            g.a(
                "",
                G.a(TAG, ' ').append(m1.a("")),
                Logger,
                m1.a("")
            )
            ShowNotReadyReporter.a(ShowError.a, eventListener, request)
            return
        }
        try {
            bigoAd?.bid?.notifyWin(
                request.I().e(),
                request.I().b()
            )
            bigoAd?.show(context as Activity)
        } catch (e: Exception) {
            Logger.log(
                m1.a(""),
                com.applovin.impl.sdk.utils.e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a("")),
                    adUnitId
                ).append(m1.a("")).append(exceptionMessage(e)).toString()
            )
            eventListener.a(request, ShowError(exceptionMessage(e)))
        }
    }

    /**
     * Loads a native ad. The listener is stored unconditionally, the request's container is cached
     * when present, and the layout named by request.s().j() is inflated into nativeContainers
     * before the SDK load starts, so a later show has a view to bind into.
     */
    override fun j(context: Context, request: D, eventListener: v0) {
        val adId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        val callback = NativeListener2(eventListener, request)
        nativeListeners[adId] = callback
        try {
            val viewGroup = request.s().i()
            val layoutId = request.s().j()
            if (viewGroup != null) {
                viewGroups[adId] = viewGroup
            }
            Logger.log(
                m1.a(""),
                TAG + m1.a("") + m1.a(
                    ""
                ) + m1.a("") + request.E() + m1.a("") + adId + m1.a(
                    ""
                ) + context + m1.a("") + viewGroup + m1.a(
                    ""
                ) + layoutId + m1.a("") + viewGroup?.visibility
            )

            // Inflation runs on every load and replaces the view kept for this id. If it throws,
            // no SDK load starts and the catch reports through the listener.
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
                com.applovin.impl.sdk.utils.e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a(""))
                        .append(m1.a("")).append(request.E()),
                    adId
                ).append(m1.a("")).append(exceptionMessage(e)).toString()
            )
            callback.logErrorOnce(TAG, m1.a(""), LoadError(exceptionMessage(e)))
        }
    }

    /**
     * Loads a splash ad behind the same handleNotReadyAd gate as the interstitial and rewarded
     * loads. SplashListener is built from this request, so its auto-destroy flag is fixed at load
     * time. The SDK request also carries an app logo and a name obtained through DeviceUtils for
     * the current package.
     */
    override fun g(context: Context, request: D, eventListener: v0) {
        val adId = AdIdResolver.resolveAdId("", context, "", request, "", eventListener)
        val listener = splashListeners[adId]
        if (handleNotReadyAd(listener, request, eventListener)) return
        val callback = SplashListener(eventListener, request)
        splashListeners[adId] = callback
        try {
            Logger.log(
                m1.a(""),
                "$TAG${m1.a("")}${m1.a("")}${m1.a("")}${request.E()}${m1.a("")}$adId${m1.a("")}$context"
            )
            val appLogo = a(DeviceUtils, context)
            val appName = a(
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
                com.applovin.impl.sdk.utils.e.a(
                    "",
                    StringBuilder().append(TAG).append(' ').append(m1.a(""))
                        .append(m1.a("")).append(request.E()),
                    adId
                ).append(m1.a("")).append(exceptionMessage(e)).toString()
            )
            eventListener.b(request, LoadError(exceptionMessage(e)))
        }
    }

    /**
     * Initializes the SDK. The checks run in order: if the SDK is already initialized, the current
     * viewState is reported; a blank app id stores the failure state and reports
     * messageInvalidRequest; a state equal to AdapterInitState.c() is reported as it is. Only
     * after these checks is c() stored, and the SDK's completion lambda later stores
     * AdapterInitState.b() and notifies initCallback.
     */
    override fun a(context: Context, request: D, initCallback: AdapterInitListener) {
        if (a(context)) {
            initCallback.a(viewState, "")
            return
        }
        // 从请求参数获取Bigo的广告ID(appId，必要参数，不能为空，否则非法，同时不会执行其它初始化操作)
        val bigoAppId = request.b(Z0.b.a.S())
        // The user label comes from the request settings and is attached to the config only when
        // it is non-empty.
        val userId = request.k().label
        // 检测bigoAppId的合法性，不合法即可终止初始化
        if (bigoAppId.isBlank()) {
            Logger.logError(
                m1.a(""), "$TAG ${
                    m1.a("")
                }${m1.a("")}"
            )
            viewState = AdapterInitState.a()
            initCallback.a(viewState, LoadError.messageInvalidRequest)
            return
        }
        // 如果是初始化中途，直接返回已有结果
        if (viewState == AdapterInitState.c()) {
            initCallback.a(viewState, "")
            return
        }
        //标识开始初始化操作
        viewState = AdapterInitState.c()

        try {
            Logger.log(
                m1.a(""),
                "$TAG ${m1.a("")}${m1.a("")}$bigoAppId]"
            )
            val adConfig = AdConfig.Builder()
                .setAppId(bigoAppId)
                .setDebug(Logger.isVerboseLoggingEnabled())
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
            // On success, initCallback is called from this completion lambda, whereas the early
            // returns and the catch call it before this method returns.
            BigoAdSdk.initialize(
                context, adConfig
            ) {
                Logger.log(
                    m1.a(""),
                    "$TAG ${m1.a("")}${m1.a("")}${
                        b()
                    }"
                )
                // The success state is stored before the callback runs, so the callback and any
                // later call see it in viewState.
                viewState = AdapterInitState.b()
                initCallback.a(viewState, "")
            }
        } catch (e: Exception) {
            f.a(
                e,
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")),
                Logger,
                m1.a("")
            )
            // A thrown exception replaces the in-progress value stored above with
            // AdapterInitState.a() before the failure is reported.
            viewState = AdapterInitState.a()
            initCallback.a(viewState, exceptionMessage(e))
        }
    }

    /**
     * Init's first check and any other caller rely only on the SDK's own initialized flag.
     */
    override fun a(context: Context): Boolean {
        return BigoAdSdk.isInitialized()
    }

    /**
     * Decides by format whether an ad stored under request.F() can be shown. The types w.b(),
     * w.d() and w.e() need a stored ad whose isExpired is false; banner and default types only
     * need a non-null entry. Example: an interstitial that has loaded and then expired gives
     * false, and a banner hidden by b(request) has a null entry and gives false. Any other type
     * gives false.
     */
    override fun a(request: D): Boolean {
        val padId = request.F()
        val adType = request.q()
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
        if (w.isBannerType(adType)) {
            return bannerAds[padId] != null
        }
        if (w.isDefaultType(adType)) {
            return nativeAds[padId] != null
        }
        if (adType == w.e()) {
            val ad = splashAds[padId] ?: return false
            return ad.isExpired.not()
        }
        return false
    }

    /**
     * Reports a lost auction for the rewarded ad stored under request.F(), passing the code and
     * message from bidResult to the SDK. Nothing is sent when no ad or no bid is stored.
     */
    override fun b(request: D, bidResult: BestAdPair) {
        val padId = request.F()
        val eventCode = bidResult.i()
        val eventMsg = bidResult.f()
        Logger.log(
            m1.a(""),
            com.applovin.impl.sdk.utils.e.a(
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

    /**
     * Loss notice for the native ad stored under request.F(), built the same way as the rewarded
     * one; a null or missing ad sends nothing.
     */
    override fun d(request: D, bidResult: BestAdPair) {
        val padId = request.F()
        val eventCode = bidResult.i()
        val eventMsg = bidResult.f()
        Logger.log(
            m1.a(""),
            com.applovin.impl.sdk.utils.e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.E()),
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

    /**
     * Loss notice for the stored interstitial, using the code and message from bidResult in the
     * same way.
     */
    override fun a(request: D, bidResult: BestAdPair) {
        val padId = request.F()
        val eventCode = bidResult.i()
        val eventMsg = bidResult.f()
        Logger.log(
            m1.a(""),
            com.applovin.impl.sdk.utils.e.a(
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

    /**
     * Loss notice for the stored banner; once b(request) has nulled the entry, nothing is sent.
     */
    override fun c(request: D, bidResult: BestAdPair) {
        val padId = request.F()
        val eventCode = bidResult.i()
        val eventMsg = bidResult.f()
        Logger.log(
            m1.a(""),
            com.applovin.impl.sdk.utils.e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(request.E()),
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

    /**
     * Loss notice for the stored splash ad, using the same code and message handling as the other
     * formats.
     */
    override fun e(request: D, bidResult: BestAdPair) {
        val padId = request.F()
        val eventCode = bidResult.i()
        val eventMsg = bidResult.f()
        Logger.log(
            m1.a(""),
            com.applovin.impl.sdk.utils.e.a(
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

    /**
     * Hides a banner or native ad: the cached container is emptied, the listener is removed and
     * the stored ad is set to null, which makes a(request) return false until a new load
     * completes. For native, logErrorAndFinish runs on the listener before the listener is
     * removed. Other types are only logged.
     */
    override fun b(request: D) {
        val padId = request.F()
        val adType = request.q()
        Logger.log(
            m1.a(""),
            com.applovin.impl.sdk.utils.e.a(
                "",
                StringBuilder().append(TAG).append(' ').append(m1.a("")),
                padId
            ).append(m1.a("")).append(adType).toString()
        )
        when {
            w.isBannerType(adType) -> {
                val viewGroup = cachedViewGroups[padId]
                viewGroup?.removeAllViews()
                bannerListeners.remove(padId)
                // The entry is set to null rather than removed; readiness checks and loss notices
                // treat both cases the same.
                bannerAds[padId] = null
            }

            w.isDefaultType(adType) -> {
                val viewGroup = viewGroups[padId]
                val callback = nativeListeners[padId]
                callback?.logErrorAndFinish(TAG, m1.a(""))
                viewGroup?.removeAllViews()
                nativeListeners.remove(padId)
                nativeAds[padId] = null
            }
        }
    }

    ///////////////////// callbacks /////////////////////

    private val interstitialListeners = hashMapOf<String, InterstitialListener2>()

    /**
     * Holds one listener per ad id for each format; the load methods fill these maps and the shows
     * and hides read them. For interstitial, rewarded and splash, the stored listener also feeds
     * handleNotReadyAd on the next load for the same id.
     */
    private val rewardedListeners = hashMapOf<String, RewardedListener>()

    private val bannerListeners = hashMapOf<String, BannerListener>()

    private val nativeListeners = hashMapOf<String, NativeListener2>()

    private val splashListeners = hashMapOf<String, SplashListener>()

    /**
     * Serves as both load and interaction listener for one interstitial request. On load it saves
     * the ad under key, records its bid, registers itself for interaction events and reports the
     * load. Load errors are reported at most once, interaction errors go through failWith, and
     * impression, click and close map to begin, listener.a and markFinished.
     */
    class InterstitialListener2(provider: v0, request: D) :
        RetryingAdTask(provider, request),
        AdLoadListener<InterstitialAd>,
        AdInteractionListener {
        init {
            validateArgs("", provider, "", request)
        }

        override fun onAdLoaded(ad: InterstitialAd) {
            Logger.log(
                m1.a(""),
                G.a(TAG, ' ').append(identifier).append(m1.a("")).append(ad).toString()
            )
            // In this method this.ad is the task's request, while the parameter ad is the SDK
            // object; the map entry lets e find that object under key.
            interstitialAds[key] = ad
            NativeAdBinder2.applyBid(this.ad, ad.bid)
            ad.setAdInteractionListener(this)
            listener.c(this.ad)
        }

        override fun onError(error: AdError) {
            val adError = AdError2(error.message, error.code)
            k.a(
                "",
                G.a(TAG, ' ').append(identifier),
                adError,
                Logger,
                m1.a("")
            )
            // The dispatched flag lets only the first onError reach listener.b; later errors are
            // only logged.
            if (!dispatched) {
                dispatched = true
                listener.b(this.ad, adError)
            }
        }

        override fun onAdError(error: AdError) {
            val adError = AdError2(error.message, error.code)
            k.a(
                "",
                G.a(TAG, ' ').append(identifier),
                adError,
                Logger,
                m1.a("")
            )
            // Interaction errors skip the dispatched guard and go straight to failWith.
            failWith(adError)
        }

        override fun onAdClicked() {
            Logger.log(
                m1.a(""),
                G.a(TAG, ' ').append(identifier).append(m1.a("")).toString()
            )
            listener.a(this.ad)
        }

        override fun onAdClosed() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
            markFinished()
        }

        override fun onAdImpression() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
            begin()
        }

        override fun onAdOpened() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
        }
    }

    /**
     * Follows the same flow as InterstitialListener2 for rewarded video, with onAdRewarded added;
     * the saved ad is what i shows.
     */
    class RewardedListener(provider: v0, request: D) :
        RetryingAdTask(provider, request),
        AdLoadListener<RewardVideoAd>,
        RewardAdInteractionListener {

        init {
            validateArgs("", provider, "", request)
        }

        override fun onAdLoaded(ad: RewardVideoAd) {
            Logger.log(
                m1.a(""),
                G.a(TAG, ' ').append(identifier).append(m1.a("")).append(ad).toString()
            )
            rewardVideoAds[key] = ad
            NativeAdBinder2.applyBid(this.ad, ad.bid)
            ad.setAdInteractionListener(this)
            listener.c(this.ad)
        }

        override fun onError(error: AdError) {
            val adError = AdError2(error.message, error.code)
            k.a(
                "",
                G.a(TAG, ' ').append(identifier),
                adError,
                Logger,
                m1.a("")
            )
            if (!dispatched) {
                dispatched = true
                listener.b(this.ad, adError)
            }
        }

        override fun onAdError(error: AdError) {
            val adError = AdError2(error.message, error.code)
            k.a(
                "",
                G.a(TAG, ' ').append(identifier),
                adError,
                Logger,
                m1.a("")
            )
            failWith(adError)
        }

        override fun onAdClicked() {
            Logger.log(
                m1.a(""),
                G.a(TAG, ' ').append(identifier).append(m1.a("")).toString()
            )
            listener.a(this.ad)
        }

        override fun onAdClosed() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
            markFinished()
        }

        override fun onAdImpression() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
            begin()
        }

        override fun onAdOpened() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
        }

        override fun onAdRewarded() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
            // The reward event is passed on only as markReady; no reward details are read from the
            // SDK.
            markReady()
        }

    }

    /**
     * Runs the same load and interaction flow for banners; the BannerAd it saves is what f
     * attaches and what b(request) nulls.
     */
    class BannerListener(provider: v0, ad: D) :
        RetryingAdTask(provider, ad),
        AdLoadListener<BannerAd>,
        AdInteractionListener {
        init {
            validateArgs("", provider, "", ad)
        }

        override fun onAdLoaded(ad: BannerAd) {
            Logger.log(
                m1.a(""),
                G.a(TAG, ' ').append(identifier).append(m1.a("")).append(ad).toString()
            )
            bannerAds[key] = ad
            NativeAdBinder2.applyBid(this.ad, ad.bid)
            ad.setAdInteractionListener(this)
            listener.c(this.ad)
        }

        override fun onError(error: AdError) {
            val adError = AdError2(error.message, error.code)
            k.a(
                "",
                G.a(TAG, ' ').append(identifier),
                adError,
                Logger,
                m1.a("")
            )
            if (!dispatched) {
                dispatched = true
                listener.b(this.ad, adError)
            }
        }

        override fun onAdError(error: AdError) {
            val adError = AdError2(error.message, error.code)
            k.a(
                "",
                G.a(TAG, ' ').append(identifier),
                adError,
                Logger,
                m1.a("")
            )
            failWith(adError)
        }

        override fun onAdClicked() {
            Logger.log(
                m1.a(""),
                G.a(TAG, ' ').append(identifier).append(m1.a("")).toString()
            )
            listener.a(this.ad)
        }

        override fun onAdClosed() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
            // A banner close ends the task through markFinished, just as a close does for the
            // full-screen formats.
            markFinished()
        }

        override fun onAdImpression() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
            begin()
        }

        override fun onAdOpened() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
        }
    }

    /**
     * Native variant of the same flow with two differences. Close and impression only log, because
     * the native show reports the impression itself through logAndBegin and the close view routes
     * to b(request). onAdError also logs through g.a without the error object before calling
     * failWith.
     */
    class NativeListener2(provider: v0, request: D) :
        RetryingAdTask(provider, request),
        AdLoadListener<NativeAd>,
        AdInteractionListener {

        init {
            validateArgs("", provider, "", request)
        }

        override fun onAdLoaded(ad: NativeAd) {
            Logger.log(
                m1.a(""),
                G.a(TAG, ' ').append(identifier).append(m1.a("")).append(ad).toString()
            )
            nativeAds[key] = ad
            NativeAdBinder2.applyBid(this.ad, ad.bid)
            ad.setAdInteractionListener(this)
            listener.c(this.ad)
        }

        override fun onError(error: AdError) {
            val adError = AdError2(error.message, error.code)
            k.a(
                "",
                G.a(TAG, ' ').append(identifier),
                adError,
                Logger,
                m1.a("")
            )
            if (!dispatched) {
                dispatched = true
                listener.b(this.ad, adError)
            }
        }

        override fun onAdError(error: AdError) {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
            failWith(AdError2(error.message, error.code))
        }

        override fun onAdClicked() {
            Logger.log(
                m1.a(""),
                G.a(TAG, ' ').append(identifier).append(m1.a("")).toString()
            )
            listener.a(this.ad)
        }

        override fun onAdClosed() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
        }

        override fun onAdImpression() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
        }

        override fun onAdOpened() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
        }


    }

    /**
     * Splash variant: close only logs, while finish and skip end the task. Skip always removes the
     * container and destroys the ad; finish does so only when isAutoDestroy is true.
     */
    class SplashListener(provider: v0, ad: D) :
        RetryingAdTask(provider, ad),
        AdLoadListener<SplashAd>,
        SplashAdInteractionListener {
        // 开屏广告是否需要自动销毁
        val isAutoDestroy: Boolean = ad.k().totalCount == 1

        init {
            validateArgs("", provider, "", ad)
        }

        override fun onAdLoaded(ad: SplashAd) {
            Logger.log(
                m1.a(""),
                G.a(TAG, ' ').append(identifier).append(m1.a("")).append(ad).toString()
            )
            splashAds[key] = ad
            NativeAdBinder2.applyBid(this.ad, ad.bid)
            ad.setAdInteractionListener(this)
            listener.c(this.ad)
        }

        override fun onError(error: AdError) {
            val adError = AdError2(error.message, error.code)
            k.a(
                "",
                G.a(TAG, ' ').append(identifier),
                adError,
                Logger,
                m1.a("")
            )
            if (!dispatched) {
                dispatched = true
                listener.b(this.ad, adError)
            }
        }

        override fun onAdError(error: AdError) {
            val adError = AdError2(error.message, error.code)
            k.a(
                "",
                G.a(TAG, ' ').append(identifier),
                adError,
                Logger,
                m1.a("")
            )
            failWith(adError)
        }

        override fun onAdClicked() {
            Logger.log(
                m1.a(""),
                G.a(TAG, ' ').append(identifier).append(m1.a("")).toString()
            )
            listener.a(this.ad)
        }

        override fun onAdClosed() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
        }

        /**
         * Example: with a request whose k().totalCount is 1, the ad is destroyed and its container
         * removed here; with any other count, the container stays on the window after the finish
         * is reported.
         */
        override fun onAdFinished() {
            Logger.log(
                m1.a(""),
                G.a(TAG, ' ').append(identifier).append(m1.a("")).append(isAutoDestroy).toString()
            )
            if (isAutoDestroy) {
                destroyAd()
            }
            markFinished()
        }

        override fun onAdImpression() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
            begin()
        }

        override fun onAdOpened() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
        }

        override fun onAdSkipped() {
            g.a(
                "",
                G.a(TAG, ' ').append(identifier),
                Logger,
                m1.a("")
            )
            // The container is removed and the ad destroyed before markFinished reports
            // completion.
            destroyAd()
            markFinished()
        }

        // Removes the splash container from its parent and destroys the splash ad
        private fun destroyAd() {
            val viewGroup = splashContainers[key]
            // If the container is already detached, or was never created because the show never
            // ran, the detach step is skipped; after destroy(), the ad still remains in splashAds.
            if (viewGroup?.parent != null) {
                (viewGroup.parent as ViewGroup).removeView(viewGroup)
            }
            splashAds[key]?.destroy()
        }

    }

}
