/*
 * Runs an ad unit's load and show flow, with an atomic flag allowing one load at a time. A load
 * request passes an eligibility check and a config fetch, and the result goes to the listener
 * registered with setListener. When config arrives, the overload taking AdUnitConfig builds a
 * waterfall task from the SDK, and that task's success clears the flag. Showing takes the best ad
 * from AdRegistry2. Lifecycle events go from the inner AdLoadListener2 to callback after tracking,
 * registry updates and clearing currentAd.
 */
package com.applovin.impl.sdk.utils

import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdError2
import unnamed.AppContextHolder
import unnamed.Logger

/**
 * Handles the ad loading lifecycle including eligibility checks, caching,
 * and delegation of ad lifecycle callbacks to the given callback.
 */
class AdLoader2(
    val callback: v0,
    val adUnitId: String
) : AdLoaderOperations {

    /**
     * Only a compare-and-set from false to true starts a load. A successful waterfall, the inner c
     * callback or the failure handler a(D, AdError2) clears the flag.
     */
    private val loading = AtomicBoolean(false)
    private val queue: AdUnitConfigFetcher = AdUnitConfigFetcher()
    private val validator: AdEligibilityChecker = AdEligibilityChecker(AppContextHolder.getContext(), adUnitId)
    /**
     * adCache wraps AdLoadListener2, which wraps callback, so events raised through the dispatcher
     * get bookkeeping before they reach callback.
     */
    private val adCache: AdDispatcher = AdDispatcher(AdLoadListener2(callback))
    private var loadTask: AdWaterfall? = null
    private var listener: AdLoaderOperations? = null
    /**
     * Holds the last request given to a(request), even one turned away because a load was running.
     * loadListener reads it when it reports.
     */
    private var pendingRequest: y? = null

    /**
     * Volatile, so threads that show or clear the ad see the latest value written by lifecycle
     * callbacks.
     */
    @Volatile
    private var currentAd: D? = null

    private val loadListener = object : AdWaterfallListener {
        override fun a(success: Boolean, err: AdError2) {
            Logger.log(
                m1.a(""),
                m1.a("") + success + m1.a("") + loading.get() + m1.a("") + err.msg
            )
            // Reports only if the waterfall succeeded and this call wins the flip from true to
            // false. A later success, or one after the flag was already cleared, reports nothing.
            if (success && loading.compareAndSet(true, false)) {
                listener?.a(D.C.a(pendingRequest!!), err)
            }
        }
    }

    val isLoading: Boolean get() = loading.get()
    val hasCurrentAd: Boolean get() = currentAd != null

    /**
     * Every result of a(request) and of the config overload goes only to this listener. With none
     * set, those results are dropped silently.
     */
    fun setListener(listener: AdLoaderOperations) {
        this.listener = listener
    }

    override fun a(request: y) {
        pendingRequest = request
        // Example: with two calls in a row, the first flips false to true and goes on. The second
        // sees true and gets the not-ready error.
        if (loading.compareAndSet(false, true)) {
            val checkResult = validator.checkEligibility(request.h())
            // A rejected request is reported as a LoadError built from the check's two values. No
            // config is fetched for it.
            if (!checkResult.c()) {
                listener?.a(
                    D.C.a(request),
                    LoadError(checkResult.b(), checkResult.a())
                )
                return
            }
            queue.a(request) { outcome, response ->
                if (outcome.c() && response != null) {
                    // The response is attached to the request before the listener sees it.
                    request.a(response)
                    listener?.a(request, response)
                } else {
                    listener?.a(
                        D.C.a(request),
                        LoadError(outcome.b(), outcome.a())
                    )
                }
            }
        } else {
            // A load is already in progress
            Logger.log(
                m1.a(""),
                m1.a("")
            )

            // Wraps the not-ready result so it is reported as a LoadError, in the same shape as
            // eligibility failures.
            val outcome = ErrorAdTask(
                LoadError.adNotReadyResult
            )
            listener?.a(
                D.C.a(request),
                LoadError(outcome.b(), outcome.a())
            )
        }
    }

    override fun a(err: y, data: AdUnitConfig) {
        // A second, per-request check. The dispatcher comes from the config, looked up by the
        // request's key.
        val checkResult = validator.evaluateRequest(err)
        val dispatcher = data.a(err.b().a())

        if (!checkResult.c()) {
            val logMsg = m1.a("")

            g.a(
                "",

                StringBuilder().append(m1.a("")).append(err.h())
                    .append(m1.a("")).append(checkResult.a()),

                Logger,
                logMsg
            )
            listener?.a(
                dispatcher,
                LoadError(checkResult.b(), checkResult.a())
            )
            return
        }

        val isTimed = dispatcher.k().isLoadModeOne
        val oldTask = loadTask
        // The load mode picks the timed variant. The SDK receives the old task and adCache. The
        // new task gets loadListener before it is stored.
        val newTask = SdkHolder.getSdk().a(isTimed, loadTask, adCache)
        newTask.a(loadListener)
        loadTask = newTask

        Logger.log(
            m1.a(""),
            m1.a("") + this.hashCode() + m1.a("") + oldTask + m1.a("") + loadTask
        )
        // The task starts only after it is stored, so AdLoadListener2 reports results to the new
        // task.
        loadTask!!.a(dispatcher)
    }

    override fun b(request: y) {
        // If nothing is found, callback gets the default show error, as in AdLoadStarter.
        val result = AdRegistry2.findBest(request)
        val ad = result?.g()

        if (result != null && ad != null) {
            currentAd = ad
            ad.a(result, request)

            // For types listed in AdRegistry2.types, the ad leaves the registry when shown, so it
            // cannot be picked again.
            if (AdRegistry2.types.contains(request.d())) {
                AdRegistry2.removeAd(ad)
            }

            adCache.show(ad)
        } else {
            callback.a(
                D.C.a(request),
                ShowError.h()
            )
        }
    }

    override fun c(request: y) {
        // Fetches with the flag set to true and ignores the result.
        queue.a(request, true) { _, _ -> }
    }

    override fun d(request: y) {
        Logger.log(
            m1.a(""),
            m1.a("") + request.h()
        )
        // Without a current ad this only logs a warning.
        if (currentAd != null) {
            AdRegistry2.removeAd(currentAd!!)
            adCache.trackEvent(currentAd!!)
            currentAd = null
        } else {
            Logger.warn(
                m1.a(""),
                m1.a("")
            )
        }
    }

    override fun a(adUnitId: String): Boolean {
        return AdRegistry2.hasAny(adUnitId)
    }

    override fun a(adRequest: D, error: AdError2) {
        k.a(
            "",
            StringBuilder(),
            error,
            Logger,
            m1.a("")
        )

        // If an ad is already registered under the same key, the failure becomes a loaded callback
        // instead of callback.b.
        val cached = AdRegistry2.findAd(adRequest.E())
        if (cached == null) {
            callback.b(adRequest, error)
        } else {
            callback.c(cached)
        }

        // Clearing the flag lets the next a(request) start a load.
        loading.set(false)

        if (adRequest.r().g()) {
            k.a(
                "",
                StringBuilder(),
                error,
                Logger,
                m1.a("")
            )
            callback.a(adRequest, error)
        }
    }

    /**
     * Inner listener that bridges ad lifecycle events to the parent dispatcher.
     */
    inner class AdLoadListener2(

        val delegate: v0

    ) : v0 {

        override fun b(adRequest: D, error: AdError2) {
            Logger.log(
                m1.a(""),
                m1.a("") + adRequest.o() + " " + error
            )
            loadTask?.a(adRequest.o(), false)
            EventTracker.trackAdError(adRequest, error)
        }

        override fun c(adRequest: D) {
            loading.compareAndSet(true, false)
            Logger.log(
                m1.a(""),
                m1.a("") + adRequest.o()
            )
            loadTask?.a(adRequest.o(), true)
            EventTracker.trackAdRequestEnd(adRequest)
            // Registering the ad makes it visible to b(request) and to a(adUnitId).
            AdRegistry2.addAd(adRequest)
            delegate.c(adRequest)
        }

        override fun b(adRequest: D) {
            Logger.log(
                m1.a(""),
                m1.a("") + adRequest.o()
            )
            EventTracker.trackAdFullDetails(adRequest)
            adCache.trackEvent(adRequest)
            validator.recordShown()
            delegate.b(adRequest)
        }

        override fun a(adRequest: D) {
            Logger.log(
                m1.a(""),
                m1.a("") + adRequest.o()
            )
            EventTracker.trackAdClicked(adRequest)
            delegate.a(adRequest)
        }

        override fun a(adRequest: D, error: AdError2) {
            Logger.log(
                m1.a(""),
                m1.a("") + adRequest.o() + " " + error
            )
            EventTracker.trackAdErrorAndClear(adRequest, error)
            AdRegistry2.removeAd(adRequest)
            // After this, d(request) only logs a warning until a new ad is shown.
            currentAd = null
            delegate.a(adRequest, error)
        }

        override fun d(adRequest: D) {
            Logger.log(
                m1.a(""),
                m1.a("") + adRequest.o()
            )
            EventTracker.trackAdFailed(adRequest)
            validator.incrementShownCount()
            currentAd = null
            delegate.d(adRequest)
        }

        override fun e(adRequest: D) {
            Logger.log(
                m1.a(""),
                m1.a("") + adRequest.o()
            )
            EventTracker.trackAdFinished(adRequest)
            delegate.e(adRequest)
        }

        /**
         * Close reasons are ignored.
         */
        override fun onLoadingClose(reason: Int) {
        }
    }
}
