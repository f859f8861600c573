/*
 * Adapter object that drives the AppLovin MAX SDK for rewarded, interstitial, banner, app-open and
 * native ads, with all state kept per ad unit id. Initialization goes through
 * AppLovinSdk.initialize once and reports progress through viewState and a stored init listener.
 * Each load method builds a MAX ad object and a listener task, stores both in per-format maps and
 * starts loading. The listener classes a to e turn MAX callbacks into v0 and RetryingAdTask calls
 * and write each loaded MaxAd back into the maps. The readiness check and the show methods read
 * those same maps, so a unit id must be loaded before it can be shown.
 */
package com.applovin.impl.sdk.utils

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.health.care.follower.R
import unnamed.exceptionMessage
import unnamed.AppIdProvider
import unnamed.Logger
import unnamed.AdError2
import java.util.HashMap

/**
 * Being an object, every map below is shared by all callers. Each format keeps one entry per ad
 * unit id, and a new load for the same id overwrites the previous ad object and listener.
 */
object N0 : AdViewController() {

    /**
     * Init listener kept from the first initialization call that gets past the already-initialized
     * check; the completion and exception paths notify this one, not the callback of a later call.
     */
    private var v: AdapterInitListener? = null

    /**
     * Simple class name, prefixed to every log line and also returned by h().
     */
    private val e_3 = N0::class.java.simpleName

    /**
     * MAX ad objects per ad unit id, one map per format: rewarded, interstitial, banner, app-open
     * and native loader. The load methods fill them; the show, readiness and retry code reads
     * them.
     */
    private  val f_3 = HashMap<String, MaxRewardedAd?>()
    private  val g_3 = HashMap<String, MaxInterstitialAd?>()
    private  val h = HashMap<String, MaxAdView?>()
    private  val  i = HashMap<String, MaxAppOpenAd?>()
    private  val  j_3 = HashMap<String, MaxNativeAdLoader?>()

    /**
     * Listener tasks per ad unit id: interstitial (b), rewarded (d), banner (a), native (c) and
     * app-open (e).
     */
    private val k_3 = HashMap<String, b>()
    private val l = HashMap<String, d>()
    private val m = HashMap<String, a>()
    private val n = HashMap<String, c>()
    private val o = HashMap<String, e>()

    /**
     * Last MaxAd delivered by onAdLoaded for interstitial, rewarded, banner, native and app-open.
     * The show methods pass it to MaxAdUtils.buildAdInfo when building placement info.
     */
    private val p = HashMap<String, MaxAd?>()
    private  val q = HashMap<String, MaxAd?>()
    private  val r = HashMap<String, MaxAd?>()
    private  val s: HashMap<String, MaxAd?> = HashMap()
    private  val t = HashMap<String, MaxAd?>()

    /**
     * Native views rendered by the loader, stored by listener c and attached to a container by the
     * native show method.
     */
    private  val u = HashMap<String, MaxNativeAdView?>()

    @JvmStatic
    fun h(): String = e_3

    override fun a():String{
        return m1.a("")
    }

    /**
     * SDK version string, also appended to the initialization-complete log.
     */
    override fun b():String{
        return AppLovinSdk.VERSION
    }

    override  fun a(context: Context):Boolean{
            return AppLovinSdk.getInstance(context).isInitialized
    }

    /**
     * Starts SDK initialization unless it is already done or already running. State moves to c()
     * while running, b() on success and a() on a blank key or a thrown exception.
     */
    override  fun a(context: Context, adData: D, callback: AdapterInitListener){
        // An initialized SDK is reported right away with b(), the same state the success callback
        // sets, so repeated calls are cheap.
        if (a(context)) {
            callback.a(AdapterInitState.b(), "")
            return
        }

        if (v == null) v = callback

        val sdkKey = adData.b(Z0.b.a.S())

        // A blank key fails fast with the invalid-request message and never reaches the SDK.
        if (sdkKey.isBlank()) {
            Logger.logError(m1.a(""), e_3 + m1.a(""))
            viewState = AdapterInitState.a()
            callback.a(viewState, LoadError.messageInvalidRequest)
            return
        }

        // While a previous call is still initializing, the caller gets the in-progress state at
        // once; initialize is not started a second time.
        if (viewState == AdapterInitState.c()) {
            callback.a(viewState, "")
            return
        }

        // Marked in progress before calling the SDK, so calls arriving while it runs take the
        // early return above.
        viewState = AdapterInitState.c()

        // Start time for the timed event: it is recorded with 1 on completion and 0 when an
        // exception is thrown.
        val loadStartTime = System.currentTimeMillis()


        try {
            Logger.log(m1.a(""), e_3+m1.a("")+sdkKey+"]")

            val initConfig = AppLovinSdkInitializationConfiguration.builder(sdkKey, context)
                .setMediationProvider(m1.a(""))
                .build()

            val appLovinSdk = AppLovinSdk.getInstance(context)

            // Settings are applied before initialize so they are in place when the SDK starts.
            appLovinSdk.settings.setVerboseLogging(Logger.isVerboseLoggingEnabled())

            appLovinSdk.settings.setUserIdentifier(AppIdProvider.getUserIdentifier(context))


            // The lambda runs when the SDK finishes; only then does viewState become b() and the
            // stored listener get notified.
            appLovinSdk.initialize(initConfig) { configuration ->

                Logger.log(m1.a(""), e_3+m1.a("")+configuration.toString()+
                        m1.a("")+b())
                EventTracker.recordTimedEvent(1, loadStartTime)

                viewState = AdapterInitState.b()

                v?.a(viewState, "")
            }
        } catch (exception: Exception) {
            f.a(exception, StringBuilder().append(e_3).append(m1.a("")), Logger, m1.a(""))

            EventTracker.recordTimedEvent(0, loadStartTime)

            viewState = AdapterInitState.a()

            v?.a(viewState, exceptionMessage(exception))
        }
    }

    /**
     * Interstitial, rewarded and app-open count as ready only when the stored ad reports isReady.
     * Banner and native count as ready as soon as an object is stored, so a loading banner counts
     * too. Example: after b(adData) clears a banner, h[id] is null and this returns false. Unknown
     * types return false.
     */
    override   fun a(adData: D):Boolean{

        val adUnitId = adData.F()
        val type = adData.q()
        val cached = if( type==w.b() )
            g_3[adUnitId]?.isReady == true
        else  if( type==w.d() )
            f_3[adUnitId]?.isReady == true
        else if( w.isBannerType(type) )
           h[adUnitId] != null
        else if( w.isDefaultType(type) )
            j_3[adUnitId] != null
        else if( type==w.e() )
           i[adUnitId]?.isReady == true
        else
            false

        return cached
    }

    /**
     * Tears down a banner or native unit. Other types are only logged. Entries are set to null
     * rather than removed, which the readiness check treats the same way.
     */
    override   fun b(adData: D) {

        val adUnitId = adData.F()
        val type = adData.q()

        Logger.log(m1.a(""), com.applovin.impl.sdk.utils.e.a("",
            StringBuilder().append(e_3).append(' ').append(m1.a("")), adUnitId)
            .append(m1.a("")).append(type).toString())

        if( w.isBannerType(type) ){

            // Parent recorded by the banner show method; clearing it detaches the ad view from the
            // screen.
            val parent = viewGroups[adUnitId] as ViewGroup?

            parent?.removeAllViews()

            m.remove(adUnitId)

            h[adUnitId] = null

            r[adUnitId] = null

        }
        else if( w.isDefaultType(type) ){

            val parent = cachedViewGroups[adUnitId] as ViewGroup?

            parent?.removeAllViews()

            // The native task is finished before it is dropped, so its callback learns that the ad
            // went away.
            n[adUnitId]?.logErrorAndFinish(e_3, m1.a(""))

            n.remove(adUnitId)

            j_3[adUnitId] = null

            s[adUnitId] = null
        }
    }


    /**
     * Shows a loaded native ad by attaching its rendered view to a container. Any null view,
     * listener or container past validation ends up in the catch block as a ShowError.
     */
    override   fun a( context: Context,adData: D,callback: v0 ){

        val adUnitId = AdIdResolver.resolveAdId("", context, "", adData, "", callback)

        var rootView = adData.s().i()

        val listener = n[adUnitId]

        val adView: View? = u[adUnitId]

        val loader = j_3[adUnitId]

        // Without a container in the request, the one cached by the native load or an earlier show
        // is used.
        if (rootView == null) {
            Logger.log(m1.a(""), e_3 + " " + m1.a("") + m1.a("") + rootView + ")")
            rootView = cachedViewGroups[adUnitId] as ViewGroup?
        }

        Logger.log(m1.a(""), com.applovin.impl.sdk.utils.e.a("",
            StringBuilder().append(e_3).append(' ').append(m1.a(""))
                .append(m1.a("")).append(adData.E()), adUnitId)
            .append(m1.a("")).append(rootView).append(m1.a(""))
            .append(rootView?.visibility).append(m1.a(""))
            .append(adView?.hashCode() ?: 0).toString())

        // Cached even when null, so the next show falls back to whatever was resolved here.
        cachedViewGroups[adUnitId] = rootView

        // When validateViews returns true, the method returns without showing anything.
        if( validateViews(listener, adView, rootView, adData, callback) ){

            return
        }

        try {
            // Placement info comes from the last native MaxAd and a value read from the request;
            // it is set on the loader.
            val ident = MaxAdUtils.buildAdInfo(s[adUnitId], adData.a(m1.a("")), context)

            loader?.setPlacement(ident)

            Logger.log(m1.a(""), e_3 + " " + m1.a("") + m1.a("") + ident + ")")

            // The close button inside the native layout runs the teardown in b(adData), which
            // clears the container and drops the loader and listener.
            adView!!.findViewById<View>(R.id.close_button).setOnClickListener { b(adData) }

            // An Android view can have only one parent, so the ad view is detached from any
            // previous one before addView.
            removeViewsFromParent(rootView, adView)

            rootView!!.addView(adView)

            listener!!.logAndBegin(e_3, m1.a(""))
        }
        catch (e: Exception){
            val adError = ShowError(exceptionMessage(e))

            Logger.log(m1.a(""), e_3 + " " + m1.a("") + m1.a("") + adError)

            listener?.logErrorAndFail(e_3, m1.a(""), adError)
        }
    }

    /**
     * Loads a banner. The new listener replaces the old one in m before the view is created, so
     * banner callbacks and the show method use the newest task.
     */
    override   fun b( context: Context,  adData: D, callback: v0 ){

        val adUnitId = AdIdResolver.resolveAdId("", context, "", adData, "", callback)

        val rootView = adData.s().i()

        val oldListener = m[adUnitId]
        val newListener = a(callback, adData)

        m[adUnitId] = newListener

        try {
            Logger.log(m1.a(""), e_3+ m1.a("")+ m1.a("")+ m1.a("")+ adData.E()+
                    m1.a("")+adUnitId+ m1.a("")+context )

            if (rootView != null) {
                val previousRoot = viewGroups[adUnitId] as ViewGroup?
            }

            // Built on the application context, so the view does not hold the calling Activity.
            val adView = MaxAdView(adUnitId, context.applicationContext)

            // Height comes from the banner_height dimension; if resources are null it becomes 0.
            val size = context.resources?.getDimensionPixelSize(R.dimen.banner_height) ?:0

            adView.setListener(newListener)
            adView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size)

            MaxPlacementSetter.a(context, adView, adUnitId, adData.k().placement)

            // Stored before loadAd so listener a can find this view in h and stop its auto-refresh
            // when the first load arrives.
            h[adUnitId] = adView

            adView.loadAd()
        }
        catch (e: Exception){
            Logger.logError(m1.a(""), com.applovin.impl.sdk.utils.e.a("",
                StringBuilder().append(e_3).append(' ').append(m1.a("")).append(m1.a(""))
                    .append(adData.E()), adUnitId).append(m1.a("")).append(exceptionMessage(e)).toString())

            // Load exceptions go through the listener's logErrorOnce rather than straight to
            // callback.
            newListener.logErrorOnce(e_3, m1.a(""), LoadError(exceptionMessage(e)))
        }
    }

    /**
     * Loads an interstitial. When handleNotReadyAd returns true the method returns without
     * loading; otherwise any retry the old listener has pending is cancelled so it cannot reload
     * next to the new request.
     */
    override   fun c( context: Context,  adData: D, callback: v0 ){

        val adUnitId = AdIdResolver.resolveAdId("", context, "", adData, "", callback)

        val listener = k_3[adUnitId]


        if( handleNotReadyAd(listener, adData, callback) ){

            return
        }
        else{
            listener?.cancelRetry()
        }

        val new = b(callback, adData)

        k_3[adUnitId] = new

        try {
            Logger.log(m1.a(""), e_3+ m1.a("")+m1.a("")+ m1.a("")+
                    adData.E()+m1.a("")+adUnitId+m1.a("")+
                    context )

            // Stored before loadAd so retries scheduled by listener b, which look the ad up in
            // g_3, reload this instance.
            val interstitialAd = MaxInterstitialAd(adUnitId, context)

            interstitialAd.setListener(new)

            MaxPlacementSetter.a(context, interstitialAd, adUnitId, adData.k().placement)

            g_3[adUnitId] = interstitialAd

            interstitialAd.loadAd()
        }
        catch (e: Exception){

            Logger.logError(m1.a(""), com.applovin.impl.sdk.utils.e.a("",
                StringBuilder().append(e_3).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(adData.E()), adUnitId)
                .append(m1.a("")).append(exceptionMessage(e)).toString())

            // An exception in setup is reported straight to the callback as a load error.
            callback.b(adData, LoadError(exceptionMessage(e)))
        }
    }

    /**
     * Shows an app-open ad if the readiness check passes; otherwise it reports ShowError.a through
     * ShowNotReadyReporter.
     */
    override   fun d( context: Context,  adData: D,callback: v0 ){

        val adUnitId = AdIdResolver.resolveAdId("", context, "", adData, "", callback)

        g.a("", com.applovin.impl.sdk.utils.e.a("",
            StringBuilder().append(e_3).append(' ').append(m1.a(""))
                .append(m1.a("")).append(adData.E()), adUnitId), Logger, m1.a(""))

        val appOpenAd = i[adUnitId]

        if (a(adData) ) {

            val userId = adData.a(m1.a(""))

            // Placement info is built from the last app-open MaxAd in t.
            val ident = MaxAdUtils.buildAdInfo(t[adUnitId], userId, context)

            // The placement argument is passed to showAd only when the value read from the request
            // is non-empty; an empty value uses plain showAd().
            if(userId.isNotEmpty())
                appOpenAd?.showAd(ident)
            else appOpenAd?.showAd()

            Logger.log(m1.a(""), G.a(e_3, ' ').append(m1.a("")).append(m1.a("")).append(ident)
                .append(')').toString())

        } else{
            g.a("", G.a(e_3, ' ').append(m1.a("")), Logger, m1.a(""))
            ShowNotReadyReporter.a(ShowError.a, callback, adData)
        }


    }

    /**
     * Shows an interstitial, using the same flow as the app-open show but with g_3 and the last
     * interstitial MaxAd in p.
     */
    override   fun e( context: Context,  adData: D,callback: v0 ){

        val adUnitId = AdIdResolver.resolveAdId("", context, "", adData, "", callback)

        g.a("", com.applovin.impl.sdk.utils.e.a("",
            StringBuilder().append(e_3).append(' ').append(m1.a(""))
                .append(m1.a("")).append(adData.E()), adUnitId), Logger, m1.a(""))

        val interstitialAd = g_3[adUnitId]

        if (a(adData)) {

            val userId = adData.a(m1.a(""))

            val ident = MaxAdUtils.buildAdInfo(p[adUnitId], userId,context)

            if(userId.isNotEmpty())
                interstitialAd?.showAd(ident)
            else interstitialAd?.showAd()

            Logger.log(m1.a(""), G.a(e_3, ' ').append(m1.a("")).append(m1.a("")).append(ident)
                .append(')').toString())

        } else{

            g.a("", G.a(e_3, ' ').append(m1.a("")), Logger, m1.a(""))

            ShowNotReadyReporter.a(ShowError.a, callback, adData)

        }
    }

    /**
     * Shows a loaded banner: placement is set, auto-refresh restarts, the view is attached and the
     * listener is switched to shown mode.
     */
    override   fun f(context: Context, adData: D, callback: v0) {

        val adUnitId = AdIdResolver.resolveAdId("", context, "", adData, "", callback)

        var rootView = adData.s().i()

        if (rootView == null) {
            Logger.log(m1.a(""), e_3 + " " + m1.a("") + m1.a("") + rootView + ")")
            // Falls back to the parent recorded by an earlier show of this unit.
            rootView = viewGroups[adUnitId] as ViewGroup?
        }

        val adView = h[adUnitId]

        val listener = m[adUnitId]

        Logger.log(m1.a(""), com.applovin.impl.sdk.utils.e.a("",
            StringBuilder().append(e_3).append(' ').append(m1.a(""))
                .append(m1.a("")).append(adData.E()), adUnitId)
            .append(m1.a("")).append(rootView).append(m1.a(""))
            .append(rootView?.visibility).append(m1.a(""))
            .append(adView?.hashCode() ?: 0).toString())


        if( validateViews(listener, adView, rootView, adData, callback) ){

            return
        }



        try{
            val ident = MaxAdUtils.buildAdInfo(r[adUnitId], adData.a(m1.a("")), context)

            adView?.setPlacement(ident)

            Logger.log(m1.a(""), e_3+" "+m1.a("")+m1.a("")+ident+")")

            // Restarts auto-refresh that listener a stopped after the first load.
            adView?.startAutoRefresh()

            // Recorded so the teardown in b(adData) and later shows without a container find this
            // parent.
            viewGroups[adUnitId] = rootView

            attachAdView(context, adView, rootView, adData)

            // r() clears the listener's before-show flag and begins the display, so later refresh
            // loads go through the shown branch of onAdLoaded.
            listener!!.r()
        }
        catch (e: Exception){
            val adError = ShowError(exceptionMessage(e))

            Logger.log(m1.a(""), e_3+" "+m1.a("")+m1.a("")+adError)

            listener?.logErrorAndFail(e_3, m1.a(""), adError)
        }
    }

    /**
     * Loads an app-open ad. When handleNotReadyAd returns true for the stored listener, no load
     * starts.
     */
    override   fun g(context: Context,  adData: D,callback: v0 ){

        val adUnitId = AdIdResolver.resolveAdId("", context, "", adData, "", callback)

        if( handleNotReadyAd(o[adUnitId], adData, callback) ){

            return
        }

        val new = e(callback, adData)

        o[adUnitId] = new

        try {
            Logger.log(m1.a(""), e_3+ m1.a("")+m1.a("")+m1.a("")+adData.E()+
                    m1.a("")+adUnitId+m1.a("")+
                    context )

            // Built from the SDK instance instead of a Context, unlike the other formats.
            val appOpenAd = MaxAppOpenAd(adUnitId, AppLovinSdk.getInstance(context))

            appOpenAd.setListener(new)

            MaxPlacementSetter.a(context, appOpenAd, adUnitId, adData.k().placement)

            // Stored before loadAd so retries scheduled by listener e, which read i, reload this
            // instance.
            i[adUnitId] = appOpenAd

            appOpenAd.loadAd()
        }
        catch (e: Exception){
            Logger.logError(m1.a(""), com.applovin.impl.sdk.utils.e.a("",
                StringBuilder().append(e_3).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(adData.E()), adUnitId).append(m1.a(""))
                .append(exceptionMessage(e)).toString())

            callback.b(adData, LoadError(exceptionMessage(e)))
        }
    }

    /**
     * Loads a rewarded ad, using the same guard as the interstitial load: return when
     * handleNotReadyAd says so, or else cancel the old listener's pending retry.
     */
    override   fun h( context: Context,  adData: D, callback: v0 ){

        val adUnitId = AdIdResolver.resolveAdId("", context, "", adData, "", callback)

        val listener = l[adUnitId]

        if( handleNotReadyAd(listener, adData, callback) ){

            return
        }
        else{
            listener?.cancelRetry()
        }

        val newListener = d(callback, adData)
        l[adUnitId] = newListener


        try {
            Logger.log(m1.a(""), e_3+ m1.a("")+m1.a("")+
                    m1.a("")+adData.E()+ m1.a("")+adUnitId+ m1.a("")+
                    context )

            // getInstance is used instead of a constructor, and setListener then points the
            // instance for this unit at the new listener.
            val rewardedAd = MaxRewardedAd.getInstance(adUnitId, context)

            rewardedAd.setListener(newListener)

            MaxPlacementSetter.a(context, rewardedAd!!, adUnitId, adData.k().placement)

            // Stored before loadAd so retries scheduled by listener d reload it from f_3.
            f_3[adUnitId] = rewardedAd

            rewardedAd.loadAd()
        }
        catch (e: Exception){
            Logger.logError(m1.a(""), com.applovin.impl.sdk.utils.e.a("",
                StringBuilder().append(e_3).append(' ').append(m1.a(""))
                    .append(m1.a("")).append(adData.E()), adUnitId).append(m1.a(""))
                .append(exceptionMessage(e)).toString())

            callback.b(adData, LoadError(exceptionMessage(e)))
        }
    }

    /**
     * Shows a rewarded ad with the same flow as the other full-screen shows, using f_3 and the
     * last rewarded MaxAd in q.
     */
    override   fun i( context: Context,  adData: D, callback: v0 ){

        val adUnitId = AdIdResolver.resolveAdId("", context, "", adData, "", callback)

        g.a("", com.applovin.impl.sdk.utils.e.a("",
            StringBuilder().append(e_3).append(' ').append(m1.a(""))
                .append(m1.a("")).append(adData.E()), adUnitId), Logger, m1.a(""))

        val rewardedAd = f_3[adUnitId]

        if (a(adData)) {

            val userId = adData.a(m1.a(""))

            val ident = MaxAdUtils.buildAdInfo(q[adUnitId], userId,context)

            if(userId.isNotEmpty())
                rewardedAd?.showAd(ident)
            else   rewardedAd?.showAd()

            Logger.log(m1.a(""), G.a(e_3, ' ').append(m1.a("")).append(m1.a("")).append(ident)
                .append(')').toString())

        } else{

            g.a("", G.a(e_3, ' ').append(m1.a("")), Logger, m1.a(""))
            ShowNotReadyReporter.a(ShowError.a, callback, adData)

        }
    }

    /**
     * Loads a native ad into a view built from the request's layout id. Listener c stores the
     * resulting view and MaxAd for the native show method.
     */
    override fun j(context: Context, adData: D, callback: v0) {

        val adUnitId = AdIdResolver.resolveAdId("", context, "", adData, "", callback)

        val newListener = c(callback, adData)

        n[adUnitId] = newListener

        try {

            val container =  adData.s().i()

            val layoutId =  adData.s().j()

            // Only a non-null container replaces the cached one, so a request without a container
            // keeps the previous fallback.
            if (container != null) {
                cachedViewGroups[adUnitId] = container
            }

            Logger.log(m1.a(""), StringBuilder().append(e_3).append(m1.a("")).append(m1.a(""))
                .append(m1.a("")).append(adData.E()).append(m1.a("")).append(adUnitId)
                .append(m1.a("")).append(context).append(m1.a("")).append(container)
                .append(m1.a("")).append(layoutId).append(m1.a(""))
                .append(container?.visibility).toString())

            val nativeAdLoader = MaxNativeAdLoader(adUnitId, context.applicationContext)

            // The loader gets the MaxNativeAdListener held inside the task, not the task itself.
            nativeAdLoader.setNativeAdListener(newListener.r())

            MaxPlacementSetter.a(context, nativeAdLoader, adUnitId, adData.k().placement)

            j_3[adUnitId] = nativeAdLoader

            val applicationContext = context.applicationContext

            // When no view can be built from the layout id, no load starts and the listener
            // reports adNotReadyResult once.
            val nativeAdView = MaxAdUtils.createNativeAdView(applicationContext, layoutId)

            if (nativeAdView!=null) {
                nativeAdLoader.loadAd(nativeAdView)
            } else {
                val error = LoadError.adNotReadyResult

                Logger.log(m1.a(""), e_3 + " " + m1.a("") + " " + error + m1.a("") + nativeAdView)

                newListener.logErrorOnce(e_3, m1.a(""), error)
            }
        } catch (e: Exception) {
            Logger.logError(m1.a(""), com.applovin.impl.sdk.utils.e.a("",
                StringBuilder().append(e_3).append(' ').append(m1.a("")).append(m1.a(""))
                    .append(adData.E()), adUnitId).append(m1.a("")).append(exceptionMessage(e)).toString())

            newListener.logErrorOnce(e_3, m1.a(""), LoadError(exceptionMessage(e)))
        }
    }

    /**
     * Banner listener. Before the first show, loads are reported as loaded; after it, each refresh
     * load begins the display again.
     */
    class a(callback: v0, adData: D) : RetryingAdTask(callback, adData), MaxAdViewAdListener {

        // Set until the banner is shown; while set, a load only stops auto-refresh and reports the ad as loaded.
        private var q = true

        override fun onAdClicked(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            listener.a(this.ad)
        }

        override fun onAdCollapsed(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            val adError = AdError2(error.message, error.code)
            k.a("", L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key), adError, Logger, m1.a(""))
            failWith(adError)
        }

        override fun onAdExpanded(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
        }

        override fun onAdHidden(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            markFinished()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            val adError = AdError2(error.message, error.code)
            k.a("", L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key), adError, Logger, m1.a(""))
            // dispatched makes sure one failure at most reaches the listener per task. The banner
            // path schedules no reload; the other formats do.
            if (!dispatched) {
                dispatched = true
                listener.b(this.ad, adError)
            }
        }

        override fun onAdLoaded(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            // Latest banner MaxAd, read by the banner show when it builds placement info.
            N0.r[this.ad.F()] = ad
            MaxAdUtils.logAdRevenue(identifier, ad, this.ad)
            if (q) {
                // Auto-refresh stays off until the banner is shown, so it does not refresh while
                // hidden; the banner show turns it back on.
                N0.h[this.ad.F()]?.stopAutoRefresh()
                listener.c(this.ad)
            } else if (started) {
                Logger.log(m1.a(""), N0.e_3 + " " + m1.a("") + " " + key + m1.a("") + ad)
                r()
            }
        }

        /**
         * Called by the banner show and by refresh loads after it; clearing q sends all later
         * loads to the shown branch.
         */
        fun r() {
            q = false
            g.a("", L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key), Logger, m1.a(""))
            begin()
        }

        override fun onAdDisplayed(ad: MaxAd) {
        }
    }

    /**
     * Interstitial listener: load results go to the v0 listener, and display, hide and display
     * errors drive the task's state.
     */
    class b(callback: v0, adData: D) : RetryingAdTask(callback, adData), MaxAdListener {

        override fun onAdClicked(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            listener.a(this.ad)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            val adError = AdError2(error.message, error.code)
            k.a("", L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key), adError, Logger, m1.a(""))
            failWith(adError)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            // The display begins only when MAX confirms the ad is on screen.
            begin()
        }

        override fun onAdHidden(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            markFinished()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            val adError = AdError2(error.message, error.code)
            k.a("", L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key), adError, Logger, m1.a(""))
            // Only the first failure is dispatched; later failed retries of this task stay silent
            // and keep being rescheduled.
            if (!dispatched) {
                dispatched = true
                listener.b(this.ad, adError)
            }
            // Reload attempt for the same ad unit
            scheduleRetry {
                Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                    .append(m1.a("")).toString())
                // The ad is looked up in g_3 when the retry runs, so it reloads whatever
                // interstitial is stored then.
                N0.g_3[adUnitId]?.loadAd()
            }
        }

        override fun onAdLoaded(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            // Recorded for the interstitial show, which builds its placement info from it.
            N0.p[this.ad.F()] = ad
            MaxAdUtils.logAdRevenue(identifier, ad, this.ad)
            listener.c(this.ad)
        }
    }

    /**
     * Native task; MAX callbacks go to the anonymous listener in q, reached through r().
     */
    class c(callback: v0, request: D) : RetryingAdTask(callback, request) {

        private val q = object : MaxNativeAdListener() {
            override fun onNativeAdExpired(ad: MaxAd) {
                Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                    .append(m1.a("")).append(ad).toString())
            }

            override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                    .append(m1.a("")).append(ad).toString())
                // Both the MaxAd and the rendered view are stored under the request's ad unit id;
                // the native show needs both.
                N0.s[this@c.ad.F()] = ad
                N0.u[this@c.ad.F()] = view
                MaxAdUtils.logAdRevenue(identifier, ad, request)
                callback.c(request)
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                    .append(m1.a("")).append(ad).toString())
                callback.a(request)
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                val adError = AdError2(error.message, error.code)
                k.a("", L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key), adError, Logger, m1.a(""))
                // Same one-failure rule as the other tasks. No reload is scheduled for native ads.
                if (!dispatched) {
                    dispatched = true
                    callback.b(request, adError)
                }
            }
        }

        fun r(): MaxNativeAdListener {
            return q
        }

        override fun logAndBegin(source: String, detail: String) {
            super.logAndBegin(source, detail)
        }
    }

    /**
     * Rewarded listener. It adds video-completed and reward callbacks to the interstitial flow.
     */
    class d(callback: v0, adData: D) : RetryingAdTask(callback, adData), MaxRewardedAdListener {

        override fun onAdClicked(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            listener.a(this.ad)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            val adError = AdError2(error.message, error.code)
            k.a("", L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key), adError, Logger, m1.a(""))
            failWith(adError)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            begin()
        }

        override fun onAdHidden(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            markFinished()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            val adError = AdError2(error.message, error.code)
            k.a("", L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key), adError, Logger, m1.a(""))
            if (!dispatched) {
                dispatched = true
                listener.b(this.ad, adError)
            }
            // Reload attempt for the same ad unit
            scheduleRetry {
                Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                    .append(m1.a("")).toString())
                // Reloads whatever rewarded ad f_3 holds for this unit when the retry runs.
                N0.f_3[adUnitId]?.loadAd()
            }
        }

        override fun onAdLoaded(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            // Recorded for the rewarded show's placement info.
            N0.q[this.ad.F()] = ad
            MaxAdUtils.logAdRevenue(identifier, ad, this.ad)
            listener.c(this.ad)
        }

        override fun onRewardedVideoCompleted(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            // Video completion only releases the in-flight state; the reward is handled separately
            // in onUserRewarded.
            releaseInFlight()
        }

        override fun onRewardedVideoStarted(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
        }

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(reward).append(' ').append(ad)
                .append(' ').toString())
            // The reward callback is the step that calls markReady.
            markReady()
        }
    }

    /**
     * App-open listener, the same flow as the interstitial listener but backed by i and t.
     */
    class e(callback: v0, adData: D) : RetryingAdTask(callback, adData), MaxAdListener {

        override fun onAdClicked(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            listener.a(this.ad)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            val adError = AdError2(error.message, error.code)
            k.a("", L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key), adError, Logger, m1.a(""))
            failWith(adError)
        }

        override fun onAdDisplayed(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            begin()
        }

        override fun onAdHidden(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            markFinished()
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            val adError = AdError2(error.message, error.code)
            k.a("", L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key), adError, Logger, m1.a(""))
            if (!dispatched) {
                dispatched = true
                listener.b(this.ad, adError)
            }
            // Reload attempt for the same ad unit
            scheduleRetry {
                Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                    .append(m1.a("")).toString())
                // Reloads the app-open ad that i holds for this unit when the retry runs.
                N0.i[adUnitId]?.loadAd()
            }
        }

        override fun onAdLoaded(ad: MaxAd) {
            Logger.log(m1.a(""), L0.a(N0, "", M0.a(StringBuilder(), ' '), ' ').append(key)
                .append(m1.a("")).append(ad).toString())
            // Recorded for the app-open show's placement info.
            N0.t[this.ad.F()] = ad
            MaxAdUtils.logAdRevenue(identifier, ad, this.ad)
            listener.c(this.ad)
        }
    }

}
