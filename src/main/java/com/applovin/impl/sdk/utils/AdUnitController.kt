/*
 * Drives one ad unit. It starts loads and shows through an AdLoaderDriver, receives the loader's
 * events in the inner class a, and posts them to the registered AdListener2s on the main thread,
 * mostly after reporting them through the package-level b. Flags in a let load-finished,
 * load-failed, show, show-failed and reward events through once per cycle. a(y) reopens the load
 * flags and b(y) reopens the show flags. d(y) may show a loading dialog, then starts a load and
 * can mark h so that the finished load calls b(y) by itself.
 */
package com.applovin.impl.sdk.utils

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ActivityTracker
import unnamed.AdError2
import unnamed.AdListener2
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.RewardedAdListener

class AdUnitController(
    val j: y
) : AdUnitOperations {

    /**
     * The spec most recently passed to a, b or d; the load callback hands it to the loaded ad's
     * r() before calling b(y).
     */
    private var i: y? = null
    private var e: LoadingDialog2? = null

    // A listener may remove itself from within a callback while the list is being walked
    private val c: MutableList<AdListener2> = CopyOnWriteArrayList()
    // Types for which d(y) shows no loading dialog
    private val f: List<w> = w.b.let {
        listOf(it.a(), it.c())
    }
    // Types for which d(y) sets h
    private val g: List<w> = w.b.let {
        // Holds the same two types as f, so any type that skips the dialog also has its load
        // followed by b(y).
        listOf(it.a(), it.c())
    }
    // Set by d(y); the next load callback clears it and hands the ad to b(y)
    private val h = AtomicBoolean(false)

    private val b: a = a()
    /**
     * The loader reports back to b, and the driver registers itself as the loader's listener when
     * constructed.
     */
    private val d = AdLoaderDriver(AdLoader2(b, j.h()))

    fun b(): a = b

    fun c(): List<AdListener2> = c

    fun d() {
        d.c(j)
    }

    override fun a(state: String): Boolean = d.a(state)

    fun a(listener: AdListener2) {
        if (!c.contains(listener)) {
            c.add(listener)
        }
    }

    fun b(listener: AdListener2) {
        if (c.contains(listener)) {
            c.remove(listener)
        }
    }

    override fun a(adDef: y) {
        this.i = adDef
        // Lets one load-finished and one load-failed event through again for this load.
        b.a()
        // Fully qualified: inside AdUnitController the name b is the property above
        com.applovin.impl.sdk.utils.b.a(adDef)
        d.a(adDef)
    }

    override fun b(adDef: y) {
        this.i = adDef
        // Lets one show or show-failed event, and one reward, through again.
        b.b()
        d.b(adDef)
    }

    override fun c(adDef: y) {
        // Clearing h first keeps h from triggering b(y) when a pending load finishes.
        MainThreadExecutor.execute {
            h.set(false)
            d.d(adDef)
        }
    }

    override fun d(adDef: y) {
        Logger.log(m1.a(""), m1.a("") + adDef)

        this.i = adDef

        // With no current activity no dialog is made, but the load below still starts.
        if (!f.contains(adDef.d())) {
            if (e == null) {
                val activity = ActivityTracker.getCurrentActivity()
                if (activity != null) {
                    e = LoadingDialog2(activity)
                }
            }

            e?.let { currentDialog ->
                currentDialog.setOnCancelListener { voteCount: Int ->
                    e = null
                    Logger.log(m1.a(""), m1.a(""))
                    // Reported as a show failure. It reaches listeners only if no show or show
                    // failure was reported since b.b() below reopened the flag.
                    b().a(
                        D.C.a(adDef),
                        ShowError.l()
                    )
                    b().onLoadingClose(voteCount)
                }

                currentDialog.setOnConfirmListener { voteCount: Int ->
                    e = null
                    Logger.log(m1.a(""), m1.a(""))
                    b().a(
                        D.C.a(adDef),
                        ShowError.k()
                    )
                    b().onLoadingClose(voteCount)
                }

                currentDialog.setOnDismissListener { voteCount: Int ->
                    e = null
                    Logger.log(m1.a(""), m1.a(""))
                    b().onLoadingClose(voteCount)
                }

                currentDialog.show()
            }
        }

        // Reopens the show flags before the load, so the dialog's failure reports and the show
        // that follows can go through.
        b.b()
        if (g.contains(adDef.d())) {
            h.set(true)
        }
        // Also reopens the load flags and starts the load whose finish triggers b(y) when h is
        // set.
        a(adDef)
    }

    /**
     * Flag a guards load finished, b guards load failed, c guards show and show failure together,
     * and d guards reward. Flag e records that a load already triggered b(y) through r().g(); it
     * is cleared by close and by show failure.
     */
    inner class a : v0 {
        private val a = AtomicBoolean(false)
        private val b = AtomicBoolean(false)
        private val c = AtomicBoolean(false)
        private val d = AtomicBoolean(false)
        private val e = AtomicBoolean(false)

        override fun b(request: D) {
            Logger.log(m1.a(""), m1.a("") + request.o())
            e.set(false)
            // Fully qualified: inside this class the name b is the property above
            com.applovin.impl.sdk.utils.b.b(request)

            MainThreadExecutor.execute {
                for (listener in this@AdUnitController.c()) {
                    listener.onAdClose(request.t())
                }
            }

            // Banner types stop here, with no reload.
            if (w.isBannerType(request.q())) {
                Logger.log(m1.a(""), m1.a(""))
                return
            }

            // Starts the next load through the controller's a(y) on the main thread, after
            // request.r().a(1).
            if (request.k().isRefreshDefault) {
                Logger.log(m1.a(""), m1.a(""))
                MainThreadExecutor.execute {
                    request.r().a(1)
                    this@AdUnitController.a(request.r().k())
                }
            } else {
                Logger.log(m1.a(""), m1.a(""))
            }
        }

        override fun b(request: D, errorType: AdError2) {
            if (b.compareAndSet(false, true)) {
                Logger.log(
                    m1.a(""),
                    m1.a("") + request.o() + " " + errorType
                )
                com.applovin.impl.sdk.utils.b.b(request, errorType)

                MainThreadExecutor.execute {
                    for (listener in this@AdUnitController.c()) {
                        listener.onAdLoadFailed(request.t(), errorType)
                    }
                }
            }
        }

        override fun a(request: D) {
            Logger.log(m1.a(""), m1.a("") + request.o())
            com.applovin.impl.sdk.utils.b.a(request)

            // Clicks are not guarded, so every click reaches the listeners.
            MainThreadExecutor.execute {
                for (listener in this@AdUnitController.c()) {
                    listener.onAdClicked(request.t())
                }
            }
        }

        override fun d(request: D) {
            Logger.log(m1.a(""), m1.a("") + request.o())
            com.applovin.impl.sdk.utils.b.e(request)

            // The report above goes out on every call; only the first show per cycle reaches the
            // listeners.
            if (c.compareAndSet(false, true)) {
                MainThreadExecutor.execute {
                    for (listener in this@AdUnitController.c()) {
                        listener.onAdShow(request.t())
                    }
                }
            } else {
                Logger.log(m1.a(""), m1.a(""))
            }
        }

        override fun a(request: D, errorType: AdError2) {
            // Shares flag c with onAdShow, so after a show a later failure is dropped, and after a
            // failure a later show is dropped.
            if (c.compareAndSet(false, true)) {
                e.set(false)
                Logger.log(
                    m1.a(""),
                    m1.a("") + request.o() + " " + errorType
                )
                com.applovin.impl.sdk.utils.b.a(request, errorType)

                MainThreadExecutor.execute {
                    this@AdUnitController.e?.notifyCancel()
                    for (listener in this@AdUnitController.c()) {
                        listener.onAdShowFailed(request.t(), errorType)
                    }
                }
            }
        }

        override fun onLoadingClose(voteCount: Int) {
            MainThreadExecutor.execute {
                for (listener in this@AdUnitController.c()) {
                    listener.onLoadingClose(voteCount)
                }
            }
        }

        override fun c(request: D) {
            if (a.compareAndSet(false, true)) {
                // The dialog is dismissed on the calling thread, before the listener notification
                // is posted.
                this@AdUnitController.e?.dismiss()

                val currentEnabled = request.r().g()
                Logger.log(
                    m1.a(""),
                    m1.a("") +
                        Thread.currentThread().name +
                        m1.a("") +
                        e.get() + "-" + currentEnabled +
                        m1.a("") +
                        this@AdUnitController.h.get() + " " + request.o() +
                        m1.a("") + this@AdUnitController.i
                )

                com.applovin.impl.sdk.utils.b.c(request)

                MainThreadExecutor.execute {
                    for (listener in this@AdUnitController.c()) {
                        listener.onAdLoaded(request.t())
                    }

                    // h is consumed first; otherwise r().g() can trigger b(y) once until e is
                    // cleared. For example, with h false, g() true and e false, e becomes true and
                    // b(y) runs. A second load before any close or show failure finds e true and
                    // does not call b(y).
                    if (this@AdUnitController.h.compareAndSet(true, false) || currentEnabled && e.compareAndSet(false, true)) {
                        val activeAd = this@AdUnitController.i
                        if (activeAd != null) {
                            request.r().a(activeAd)
                        }
                        Logger.log(m1.a(""), m1.a(""))
                        this@AdUnitController.b(request.r().k())
                    }
                }
            }
        }

        override fun e(request: D) {
            if (d.compareAndSet(false, true)) {
                Logger.log(m1.a(""), m1.a("") + request.o())
                com.applovin.impl.sdk.utils.b.d(request)

                MainThreadExecutor.execute {
                    for (listener in this@AdUnitController.c()) {
                        // Only listeners implementing RewardedAdListener get the reward.
                        if (listener is RewardedAdListener) {
                            listener.onAdRewardVerify(request.t())
                        }
                    }
                }
            }
        }

        fun a() {
            Logger.log(
                m1.a(""),
                m1.a("") + this@AdUnitController.j.h()
            )
            a.set(false)
            b.set(false)
        }

        fun b() {
            Logger.log(
                m1.a(""),
                m1.a("") + this@AdUnitController.j.h()
            )
            c.set(false)
            d.set(false)
        }
    }
}
