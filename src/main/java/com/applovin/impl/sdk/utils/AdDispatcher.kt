/*
 * Routes ad load and show requests for a D to the adapter that SdkHolder.getSdk().a(d) returns,
 * and reports failures through callback. When the adapter answers true to s.a(d.c()), load posts
 * presentAd to the main thread at once. Otherwise it parks the request in pendingRequests under
 * d.G() and registers a PendingCallback, which later posts or fails every parked request in that
 * group. pendingRequests and pendingKeys are shared by load and PendingCallback, while show skips
 * the queue and calls the adapter directly.
 */
package com.applovin.impl.sdk.utils

import android.app.Activity
import unnamed.AdError2
import unnamed.ActivityTracker
import unnamed.Logger
import unnamed.MainThreadExecutor

class AdDispatcher(val callback: v0) {

    // Requests waiting for their adapter to become ready, grouped by request group key
    private val pendingRequests: MutableMap<String, MutableList<D>> = HashMap()
    /**
     * Holds the d.o() strings of parked requests. A repeated d.o() is queued only once, even when
     * it arrives under a different group key.
     */
    private val pendingKeys: MutableSet<String> = LinkedHashSet()

    /**
     * Passes d to the adapter's b method. With no adapter it only logs an error.
     */
    fun trackEvent(d: D) {
        val s = SdkHolder.getSdk().a(d)
        if (s == null) {
            Logger.logError(m1.a(""), m1.a(""))
            return
        }
        s.b(d)
    }

    /**
     * Checks run in a fixed order: first that an adapter exists, then that d.o() is not blank.
     * Each failure reports through callback.b and returns before markAdRequestStart and onLoaded,
     * so onLoaded runs only for requests that pass both checks.
     */
    fun load(d: D, onLoaded: () -> Unit) {
        val s = SdkHolder.getSdk().a(d)
        if (s == null) {
            callback.b(d, LoadError.internalResult)
            return
        }
        if (d.o().isBlank()) {
            callback.b(d, LoadError.invalidRequestResult)
            return
        }
        EventTracker.markAdRequestStart(d)
        onLoaded()
        Logger.log(
            m1.a(""),
            m1.a("") + d.G() + m1.a("") + d.F() + m1.a("") + d.o()
        )
        // For example, two loads with G "g" and o "x" then "y", made while the adapter is not
        // ready, leave pendingRequests {g: [x, y]} and pendingKeys {x, y}.
        if (s.a(d.c())) {
            postAdToUiThread(d, s)
        } else {
            val key = d.G()
            var list = pendingRequests[key]
            if (list == null) {
                list = ArrayList()
                pendingRequests[key] = list
            }
            if (pendingKeys.add(d.o())) {
                list.add(d)
            }
            // This runs even when the add was skipped as a duplicate, so every call registers its
            // own PendingCallback.
            s.a(d.c(), d, PendingCallback(d, this, s))
        }
    }

    /**
     * Unlike load, errors here go to callback.a, and nothing is queued.
     */
    fun show(d: D) {
        Logger.log(
            m1.a(""),
            m1.a("") + d.G() + m1.a("") + d.F() + m1.a("") + d.o()
        )
        EventTracker.trackAdFailed(d)
        val s = SdkHolder.getSdk().a(d)
        if (s == null) {
            callback.a(d, LoadError.internalResult)
            return
        }
        val w1 = d.q()
        val s1 = d.o()
        val typeLookup = w
        if (typeLookup.isBannerType(w1) || typeLookup.isDefaultType(w1)) {
            val view = d.s().i()
            val index = d.s().j()
            Logger.log(m1.a(""), e.a("", StringBuilder().append(m1.a("")).append(w1.g()), s1).append(m1.a("")).append(view).append(m1.a("")).append(view?.visibility).append(m1.a("")).append(index).toString())
        }
        val activity = ActivityTracker.getCurrentActivity()
        if (activity != null) {
            d.a(activity)
        }
        val context = d.c()
        // Any context that is not an Activity, including null, ends with SdkError2.ERROR_4005 and
        // no adapter call.
        if (context !is Activity) {
            callback.a(d, SdkError2.ERROR_4005)
            return
        }
        // The equality checks for w.b() and w.d() come before the banner and default lookups. A
        // type that matches none of the five branches gets neither an adapter call nor an error.
        if (w1 == w.b()) {
            s.e(context, d, callback)
        } else if (w1 == w.d()) {
            s.i(context, d, callback)
        } else if (typeLookup.isBannerType(w1)) {
            s.f(context, d, callback)
        } else if (typeLookup.isDefaultType(w1)) {
            s.a(context, d, callback)
        } else if (w1 == w.e()) {
            s.d(context, d, callback)
        }
    }

    fun getCallbackSource(): v0 {
        return callback
    }

    /**
     * presentAd is reached only through here, so it always runs via MainThreadExecutor.
     */
    private fun postAdToUiThread(d: D, s: MediationAdapter) {
        MainThreadExecutor.execute { AdDispatcher.presentAd(d, s, this) }
    }

    class PendingCallback(
        private val request: D,
        private val dispatcher: AdDispatcher,
        private val eventListener: MediationAdapter
    ) : AdapterInitListener {
        val requestKey: String = request.G()

        /**
         * On state b() every request parked under requestKey is posted and its d.o() is freed from
         * pendingKeys. The list is then cleared but left in the map, so a later callback for the
         * same group finds an empty list and posts nothing. On state a() the group is removed from
         * the map, falling back to this callback's own request when the group is missing. Each of
         * those requests then gets an AdError2 with LoadError.errorNoInternet via callback.b. Any
         * other state is ignored.
         */
        override fun a(status: AdapterInitState, message: String) {
            if (status == AdapterInitState.b()) {
                val tag = m1.a("")
                g.a("", StringBuilder().append(m1.a("")).append(request.F()), Logger, tag)
                val list = dispatcher.pendingRequests[requestKey]
                if (list != null) {
                    for (pending in list) {
                        Logger.log(m1.a(""), m1.a(""))
                        dispatcher.postAdToUiThread(pending, eventListener)
                    }
                } else {
                    Logger.logError(m1.a(""), m1.a(""))
                }
                list?.forEach { dispatcher.pendingKeys.remove(it.o()) }
                list?.clear()
            } else if (status == AdapterInitState.a()) {
                Logger.logError(m1.a(""), m1.a("") + request.F() + m1.a(""))
                val text = LoadError.messageAdLoadFailed + message
                val errorCode = LoadError.errorNoInternet
                val error = AdError2(text, errorCode)
                val list = dispatcher.pendingRequests.remove(requestKey) ?: mutableListOf(request)
                list.forEach { dispatcher.pendingKeys.remove(it.o()); dispatcher.getCallbackSource().b(it, error) }
            }
        }
    }

    companion object {
        /**
         * Uses the same five-way type split as show but calls the adapter's c, h, b, j and g
         * methods, and it does not check for an Activity context.
         */
        private fun presentAd(d: D, s: MediationAdapter, j: AdDispatcher) {
            val w1 = d.q()
            val activity = ActivityTracker.getCurrentActivity()
            if (activity != null) {
                d.a(activity)
            }
            val context = d.c()
            val typeLookup = w
            if (w1 == w.b()) {
                s.c(context, d, j.getCallbackSource())
            } else if (w1 == w.d()) {
                s.h(context, d, j.getCallbackSource())
            } else if (typeLookup.isBannerType(w1)) {
                s.b(context, d, j.getCallbackSource())
            } else if (typeLookup.isDefaultType(w1)) {
                s.j(context, d, j.getCallbackSource())
            } else if (w1 == w.e()) {
                s.g(context, d, j.getCallbackSource())
            }
        }
    }
}
