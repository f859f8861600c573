package com.applovin.impl.sdk.utils

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import defpackage.R
import unnamed.Logger
import unnamed.exceptionMessage

abstract class AdViewController : s0 {
    @Volatile
    var viewState: w0 = w0.lookup.none
    var viewGroups: HashMap<String, ViewGroup> = HashMap()
    var cachedViewGroups: HashMap<String, ViewGroup> = HashMap()

    override fun onRequestStarted(ad: D, listener: t) {
        super.onRequestStarted(ad, listener)
    }

    override fun onRequestCompleted(ad: D, listener: t) {
        super.onRequestCompleted(ad, listener)
    }

    override fun onRequestFailed(ad: D, listener: t) {
        super.onRequestFailed(ad, listener)
    }

    override fun onRequestCancelled(ad: D, listener: t) {
        super.onRequestCancelled(ad, listener)
    }

    override fun onRequestTimedOut(ad: D, listener: t) {
        super.onRequestTimedOut(ad, listener)
    }

    override fun onAdHidden2(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.onAdHidden2(inC, ad, listener)
    }

    override fun onAdExpanded2(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.onAdExpanded2(inC, ad, listener)
    }

    override fun onAdCollapsed2(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.onAdCollapsed2(inC, ad, listener)
    }

    override fun onAdClosed2(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.onAdClosed2(inC, ad, listener)
    }

    override fun onAdRewarded2(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.onAdRewarded2(inC, ad, listener)
    }

    fun rejectNonActivityContext(
        inC: Context,
        ad: D,
        listener: v0
    ): Boolean {
        val adId: String = AdIdResolver.resolveAdId("", inC, "", ad, "", listener)
        val adType = ad.getAdType().value
        return if (inC !is Activity) {
            val s1: String = m1.a("")
            Logger.warn(
                s1,
                e.a(
                    "",
                    StringBuilder()
                        .append(name)
                        .append(' ')
                        .append(adType),
                    adId
                )
                    .append(m1.a(""))
                    .toString()
            )
            listener.onAdStartWithInfo(ad, SdkError2.error4005)
            true
        } else {
            false
        }
    }

    override fun onAdRequested(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.onAdRequested(inC, ad, listener)
    }

    override fun onAdLoaded2(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.onAdLoaded2(inC, ad, listener)
    }

    override fun onAdDisplayed2(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.onAdDisplayed2(inC, ad, listener)
    }

    override fun onAdClicked2(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.onAdClicked2(inC, ad, listener)
    }

    override fun onAdFailed(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.onAdFailed(inC, ad, listener)
    }

    open fun makeVisible(adView: View?, container: ViewGroup?) {
        container?.let {
            it.visibility = View.VISIBLE

            if (adView != null) {
                adView.visibility = View.VISIBLE
            }
        }
    }

    fun handleNotReadyAd(
        task: RetryingAdTask?,
        ad: D,
        listener: v0
    ): Boolean {
        val adUnitId = ad.getAdUnitId()
        val adType = ad.getAdType()
        if (task != null && task.isRecentlyStarted()) {
            val logger = Logger

            val adLabel: String = m1.a("")

            g.a(
                "",
                e.a(
                    "",
                    StringBuilder()
                        .append(m1.a(""))
                        .append(name)
                        .append(' ')
                        .append(adType),
                    adUnitId
                ),
                logger,
                adLabel
            )

            listener.onAdReadyWithInfo(ad, LoadError.errorNoActivity)
            return true
        }
        return false
    }

    fun validateViews(
        track: RetryingAdTask?,
        adView: View?,
        container: ViewGroup?,
        ad: D,
        listener: v0
    ): Boolean {
        if (track == null) {
            listener.onAdStartWithInfo(ad, SdkError2.error4003)
            return true
        }
        if (adView == null) {
            listener.onAdStartWithInfo(ad, SdkError2.error4001)
            return true
        }
        if (container == null) {
            listener.onAdStartWithInfo(ad, SdkError2.error4002)
            return true
        }
        return false
    }

    fun attachAdView(
        activity: Context,
        adView: View?,
        container: ViewGroup?,
        ad: D
    ) {
        val minHeight: Int = activity
            .getResources()
            .getDimensionPixelSize(R.dimen.ad_view_height)
        adView!!

        var isVisible = false
        container!!

        // Keeps the visibility state in step with the container on every draw pass
        adView
            .getViewTreeObserver()
            ?.addOnDrawListener {
                if (!isVisible && container.getVisibility() == 0) {
                    Logger.log(m1.a(""), m1.a("") + adView.hashCode())
                    isVisible = true
                    makeVisible(adView, container)
                } else if (isVisible && (container.getVisibility() == 4 || container.getVisibility() == View.GONE)) {
                    Logger.log(m1.a(""), m1.a("") + adView.hashCode())
                    isVisible = false
                    makeInvisible(adView, container)
                }
            }
        adView
            .getViewTreeObserver()
            ?.addOnWindowFocusChangeListener { hasFocus ->
                if (hasFocus) {
                    Logger.log(m1.a(""), m1.a(""))
                    if (container.getVisibility() == 0) {
                        makeVisible(adView, container)
                    }
                } else {
                    Logger.log(m1.a(""), m1.a(""))
                    if (container.getVisibility() == 4) {
                        makeInvisible(adView, container)
                    }
                }
            }

        try {
            container.removeAllViews()
            if (adView.getParent() != null) {
                (adView.getParent() as ViewGroup).removeView(adView)
            }
        } catch (e: Exception) {
            Logger.log(m1.a(""), m1.a("") + exceptionMessage(e))
        }

        container.addView(
            adView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            minHeight
        )
        val layoutParams: ViewGroup.LayoutParams? = adView.getLayoutParams()
        if (layoutParams != null) {
            when (layoutParams) {
                is FrameLayout.LayoutParams -> {
                    (layoutParams)
                        .gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                }
                is RelativeLayout.LayoutParams -> {
                    (layoutParams)
                        .addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                }
                is LinearLayout.LayoutParams -> {
                    (layoutParams)
                        .gravity = Gravity.CENTER_HORIZONTAL
                }
                else -> {}
            }
        }
        if (container.getVisibility() == 0) {
            Logger.log(m1.a(""), m1.a(""))
            makeVisible(adView, container)
        } else {
            Logger.log(m1.a(""), m1.a(""))
            makeInvisible(adView, container)
        }
    }

    open fun makeInvisible(adView: View?, container: ViewGroup?) {
        container?.let {
            it.visibility = View.INVISIBLE

            if (adView != null) {
                adView.visibility = View.INVISIBLE
            }
        }
    }

    fun inflateAdView(
        context: Context,
        layoutResId: Int,
        parent: ViewGroup? = null
    ): ViewGroup? {
        Logger.log(m1.a(""), m1.a("") + layoutResId)
        return try {
            val layoutInflater: LayoutInflater =
                (context.getSystemService(m1.a("")) as LayoutInflater)
            layoutInflater.inflate(layoutResId, parent) as ViewGroup
        } catch (e: Exception) {
            val logger = Logger
            val str: String = m1.a("")
            f.a(
                e,
                StringBuilder()
                    .append(m1.a("")),
                logger,
                str
            )
            null
        }
    }


    fun removeViewsFromParent(viewGroup: ViewGroup?, view: View?) {
        try {
            if (viewGroup != null) {
                viewGroup.removeAllViews()
            }
            if (view?.getParent() != null) {
                (view.getParent() as ViewGroup).removeView(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
