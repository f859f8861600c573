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

abstract class AdViewController : AdEventListener {
    @Volatile
    var viewState: StatusCode = StatusCode.lookup.none
    var viewGroups: HashMap<String, ViewGroup> = HashMap()
    var cachedViewGroups: HashMap<String, ViewGroup> = HashMap()

    override fun onRequestStarted(ad: AdRevenueData, listener: DataPair) {
        super.onRequestStarted(ad, listener)
    }

    override fun onRequestCompleted(ad: AdRevenueData, listener: DataPair) {
        super.onRequestCompleted(ad, listener)
    }

    override fun onRequestFailed(ad: AdRevenueData, listener: DataPair) {
        super.onRequestFailed(ad, listener)
    }

    override fun onRequestCancelled(ad: AdRevenueData, listener: DataPair) {
        super.onRequestCancelled(ad, listener)
    }

    override fun onRequestTimedOut(ad: AdRevenueData, listener: DataPair) {
        super.onRequestTimedOut(ad, listener)
    }

    override fun onAdHidden2(
        inC: Context,
        ad: AdRevenueData,
        listener: LoadingListener
    ) {
        super.onAdHidden2(inC, ad, listener)
    }

    override fun onAdExpanded2(
        inC: Context,
        ad: AdRevenueData,
        listener: LoadingListener
    ) {
        super.onAdExpanded2(inC, ad, listener)
    }

    override fun onAdCollapsed2(
        inC: Context,
        ad: AdRevenueData,
        listener: LoadingListener
    ) {
        super.onAdCollapsed2(inC, ad, listener)
    }

    override fun onAdClosed2(
        inC: Context,
        ad: AdRevenueData,
        listener: LoadingListener
    ) {
        super.onAdClosed2(inC, ad, listener)
    }

    override fun onAdRewarded2(
        inC: Context,
        ad: AdRevenueData,
        listener: LoadingListener
    ) {
        super.onAdRewarded2(inC, ad, listener)
    }

    fun rejectNonActivityContext(
        inC: Context,
        ad: AdRevenueData,
        listener: LoadingListener
    ): Boolean {
        val adId: String = AdIdResolver.resolveAdId("", inC, "", ad, "", listener)
        val adType = ad.getAdType().value
        return if (inC !is Activity) {
            val s1: String = TextHelper.resolve("")
            Logger.w(
                s1,
                EncodedPairAppender.appendPair(
                    "",
                    StringBuilder()
                        .append(name)
                        .append(' ')
                        .append(adType),
                    adId
                )
                    .append(TextHelper.resolve(""))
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
        ad: AdRevenueData,
        listener: LoadingListener
    ) {
        super.onAdRequested(inC, ad, listener)
    }

    override fun onAdLoaded2(
        inC: Context,
        ad: AdRevenueData,
        listener: LoadingListener
    ) {
        super.onAdLoaded2(inC, ad, listener)
    }

    override fun onAdDisplayed2(
        inC: Context,
        ad: AdRevenueData,
        listener: LoadingListener
    ) {
        super.onAdDisplayed2(inC, ad, listener)
    }

    override fun onAdClicked2(
        inC: Context,
        ad: AdRevenueData,
        listener: LoadingListener
    ) {
        super.onAdClicked2(inC, ad, listener)
    }

    override fun onAdFailed(
        inC: Context,
        ad: AdRevenueData,
        listener: LoadingListener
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
        ad: AdRevenueData,
        listener: LoadingListener
    ): Boolean {
        val adUnitId = ad.getAdUnitId()
        val adType = ad.getAdType()
        if (task != null && task.isRecentlyStarted()) {
            val logger = Logger

            val adLabel: String = TextHelper.resolve("")

            MessageLogger.logMessage(
                "",
                EncodedPairAppender.appendPair(
                    "",
                    StringBuilder()
                        .append(TextHelper.resolve(""))
                        .append(name)
                        .append(' ')
                        .append(adType),
                    adUnitId
                ),
                logger,
                adLabel
            )

            listener.onAdReadyWithInfo(ad, AdErrorCodes.errorNoActivity)
            return true
        }
        return false
    }

    fun validateViews(
        track: RetryingAdTask?,
        adView: View?,
        container: ViewGroup?,
        ad: AdRevenueData,
        listener: LoadingListener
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
        ad: AdRevenueData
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
                    Logger.d(TextHelper.resolve(""), TextHelper.resolve("") + adView.hashCode())
                    isVisible = true
                    makeVisible(adView, container)
                } else if (isVisible && (container.getVisibility() == 4 || container.getVisibility() == View.GONE)) {
                    Logger.d(TextHelper.resolve(""), TextHelper.resolve("") + adView.hashCode())
                    isVisible = false
                    makeInvisible(adView, container)
                }
            }
        adView
            .getViewTreeObserver()
            ?.addOnWindowFocusChangeListener { hasFocus ->
                if (hasFocus) {
                    Logger.d(TextHelper.resolve(""), TextHelper.resolve(""))
                    if (container.getVisibility() == 0) {
                        makeVisible(adView, container)
                    }
                } else {
                    Logger.d(TextHelper.resolve(""), TextHelper.resolve(""))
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
            Logger.d(TextHelper.resolve(""), TextHelper.resolve("") + exceptionMessage(e))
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
            Logger.d(TextHelper.resolve(""), TextHelper.resolve(""))
            makeVisible(adView, container)
        } else {
            Logger.d(TextHelper.resolve(""), TextHelper.resolve(""))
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
        Logger.d(TextHelper.resolve(""), TextHelper.resolve("") + layoutResId)
        return try {
            val layoutInflater: LayoutInflater =
                (context.getSystemService(TextHelper.resolve("")) as LayoutInflater)
            layoutInflater.inflate(layoutResId, parent) as ViewGroup
        } catch (e: Exception) {
            val logger = Logger
            val str: String = TextHelper.resolve("")
            ExceptionLogger.exceptionLog(
                e,
                StringBuilder()
                    .append(TextHelper.resolve("")),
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
