/*
 * Base mediation adapter that mounts a banner-style ad view into a container and keeps the two
 * views' visibility in step. Its context-and-listener overrides only delegate to MediationAdapter,
 * while the helper checks (validateViews, rejectNonActivityContext, handleNotReadyAd) return true
 * after reporting an error to the v0 listener, meaning the caller should stop. attachAdView then
 * places the view, centers it for the container's layout type and installs view-tree listeners
 * that call makeVisible and makeInvisible as the container changes. inflateAdView and
 * removeViewsFromParent handle creating and detaching views.
 */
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
import com.health.care.follower.R
import unnamed.Logger
import unnamed.exceptionMessage

abstract class AdViewController : MediationAdapter {
    /**
     * Volatile so a state written on one thread is seen by reads on another without locking.
     */
    @Volatile
    var viewState: AdapterInitState = AdapterInitState.d()
    var viewGroups: HashMap<String, ViewGroup?> = HashMap()
    var cachedViewGroups: HashMap<String, ViewGroup?> = HashMap()

    override fun c(ad: D, listener: BestAdPair) {
        super.c(ad, listener)
    }

    override fun b(ad: D, listener: BestAdPair) {
        super.b(ad, listener)
    }

    override fun e(ad: D, listener: BestAdPair) {
        super.e(ad, listener)
    }

    override fun a(ad: D, listener: BestAdPair) {
        super.a(ad, listener)
    }

    override fun d(ad: D, listener: BestAdPair) {
        super.d(ad, listener)
    }

    override fun f(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.f(inC, ad, listener)
    }

    override fun c(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.c(inC, ad, listener)
    }

    override fun g(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.g(inC, ad, listener)
    }

    override fun i(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.i(inC, ad, listener)
    }

    override fun h(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.h(inC, ad, listener)
    }

    /**
     * Returns true after reporting ERROR_4005 when the context is not an Activity; false means the
     * caller may continue. The ad id and type are resolved first only to build the warning text.
     */
    fun rejectNonActivityContext(
        inC: Context,
        ad: D,
        listener: v0
    ): Boolean {
        val adId: String = AdIdResolver.resolveAdId("", inC, "", ad, "", listener)
        val adType = ad.q().g()
        return if (inC !is Activity) {
            val s1: String = m1.a("")
            Logger.warn(
                s1,
                e.a(
                    "",
                    StringBuilder()
                        .append(a())
                        .append(' ')
                        .append(adType),
                    adId
                )
                    .append(m1.a(""))
                    .toString()
            )
            listener.a(ad, SdkError2.ERROR_4005)
            true
        } else {
            false
        }
    }

    override fun a(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.a(inC, ad, listener)
    }

    override fun b(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.b(inC, ad, listener)
    }

    override fun j(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.j(inC, ad, listener)
    }

    override fun d(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.d(inC, ad, listener)
    }

    override fun e(
        inC: Context,
        ad: D,
        listener: v0
    ) {
        super.e(inC, ad, listener)
    }

    /**
     * Does nothing when container is null, even if adView is not; the container is shown before
     * the view.
     */
    open fun makeVisible(adView: View?, container: ViewGroup?) {
        container?.let {
            it.visibility = View.VISIBLE

            if (adView != null) {
                adView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns true only when a task exists and isRecent, after logging and sending
     * LoadError.noActivityResult through listener.b; a null task returns false with no report.
     */
    fun handleNotReadyAd(
        task: RetryingAdTask?,
        ad: D,
        listener: v0
    ): Boolean {
        val adUnitId = ad.F()
        val adType = ad.q()
        if (task != null && task.isRecent) {
            val logger = Logger

            val adLabel: String = m1.a("")

            g.a(
                "",
                e.a(
                    "",
                    StringBuilder()
                        .append(m1.a(""))
                        .append(a())
                        .append(' ')
                        .append(adType),
                    adUnitId
                ),
                logger,
                adLabel
            )

            listener.b(ad, LoadError.noActivityResult)
            return true
        }
        return false
    }

    /**
     * Checks in a fixed order and reports only the first missing item: for example, a null track
     * and a null adView yield just ERROR_4003. False means all three are present.
     */
    fun validateViews(
        track: RetryingAdTask?,
        adView: View?,
        container: ViewGroup?,
        ad: D,
        listener: v0
    ): Boolean {
        if (track == null) {
            listener.a(ad, SdkError2.ERROR_4003)
            return true
        }
        if (adView == null) {
            listener.a(ad, SdkError2.ERROR_4001)
            return true
        }
        if (container == null) {
            listener.a(ad, SdkError2.ERROR_4002)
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
        // This pixel size becomes the height of the added ad view.
        val minHeight: Int = activity
            .getResources()
            .getDimensionPixelSize(R.dimen.ad_view_height)
        // Both views must be non-null here; a false result from validateViews ensures that.
        adView!!

        // Captured by the draw listener; starting at false makes the first draw with a visible
        // container call makeVisible once.
        var isVisible = false
        container!!

        // Keeps the visibility state in step with the container on every draw pass
        adView
            .getViewTreeObserver()
            ?.addOnDrawListener {
                // 0 is View.VISIBLE and 4 is View.INVISIBLE; acting only when the state flips
                // keeps repeated draws from reapplying visibility.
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
        // This listener does not update isVisible, and on lost focus it hides only for INVISIBLE,
        // not GONE.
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

        // Clears the container and detaches the view from any old parent, since addView throws
        // when the view already has one; a failure here is only logged and addView is still
        // attempted.
        try {
            container.removeAllViews()
            if (adView.getParent() != null) {
                (adView.getParent() as ViewGroup).removeView(adView)
            }
        } catch (e: Exception) {
            Logger.log(m1.a(""), m1.a("") + exceptionMessage(e))
        }

        // Width wraps content; height uses minHeight from the dimension resource.
        container.addView(
            adView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            minHeight
        )
        // addView builds these params from the container's own defaults, so their class follows
        // the container type; each of the three known types is centered, and any other is left
        // unchanged.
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
        // Applies the container's current state once at attach time, before any draw pass runs.
        if (container.getVisibility() == 0) {
            Logger.log(m1.a(""), m1.a(""))
            makeVisible(adView, container)
        } else {
            Logger.log(m1.a(""), m1.a(""))
            makeInvisible(adView, container)
        }
    }

    /**
     * Mirrors makeVisible with INVISIBLE, so both views keep their layout space while hidden.
     */
    open fun makeInvisible(adView: View?, container: ViewGroup?) {
        container?.let {
            it.visibility = View.INVISIBLE

            if (adView != null) {
                adView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * When parent is given, inflate attaches the layout to it and returns parent itself. Any
     * exception, including a root that is not a ViewGroup, is logged and yields null.
     */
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


    /**
     * Empties the group and detaches the view from its parent; any exception is printed and
     * swallowed.
     */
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
