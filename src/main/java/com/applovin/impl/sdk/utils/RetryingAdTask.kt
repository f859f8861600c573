/*
 * Base class that tracks one ad's show lifecycle and reports each stage to a listener, with
 * retries posted to the main looper on an exponential delay. begin marks the task started, records
 * the start time and notifies the listener. markReady, markFinished and releaseInFlight share one
 * atomic gate, so the listener's e callback fires at most once per instance; markFinished's b
 * callback has its own one-shot gate. Only the most recently scheduled retry stays pending.
 */
package com.applovin.impl.sdk.utils

import android.os.Handler
import android.os.Looper
import unnamed.AdError2
import unnamed.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.pow

abstract class RetryingAdTask(
    val listener: v0,
    val ad: D,
) {
    val adUnitId: String
    val identifier: String
    val key: String
    var started: Boolean = false
    var dispatched: Boolean = false
    var retryCount: Int = 0
    val maxRetries: Int = 3
    private val retryDelayMillis: Long
    private val startTimes: MutableMap<String, Long>
    /**
     * ready records that markReady ran; inFlight and completed are one-shot gates that are never
     * reset, so their callbacks cannot repeat on this instance.
     */
    private val ready = AtomicBoolean(false)
    private val inFlight = AtomicBoolean(false)
    private val completed = AtomicBoolean(false)
    private var retryRunnable: Runnable? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    open val isVisible: Boolean get() = true
    /**
     * True only while started and less than five minutes after begin; with no recorded start time
     * the current time is used, so the difference is about zero and the result is true.
     */
    val isRecent: Boolean get() {
        if (!started) return false
        val startTime = startTimes[key] ?: System.currentTimeMillis()
        return System.currentTimeMillis() - startTime < retryDelayMillis
    }

    fun cancelRetry() {
        g.a("",
            StringBuilder().append(m1.a("")).append(key).append(' ').append(adUnitId),
            Logger, m1.a(""))
        retryRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    /**
     * Does nothing when the ad's settings report fill enabled; otherwise each call counts one
     * attempt and gives up once the count exceeds maxRetries.
     */
    fun scheduleRetry(task: () -> Unit) {
        if (ad.k().isFillEnabled) {
            g.a("",
                StringBuilder().append(m1.a("")).append(key).append(' ').append(adUnitId),
                Logger, m1.a(""))
            return
        }
        retryCount++
        if (retryCount > maxRetries) {
            g.a("",
                StringBuilder().append(m1.a("")).append(key).append(' ').append(adUnitId)
                    .append(m1.a("")).append(retryCount),
                Logger, m1.a(""))
            return
        }

        // Exponential backoff: 2^retryCount seconds
        val delay = 2.0.pow(retryCount.toDouble()).toLong()
        g.a("",
            StringBuilder().append(m1.a("")).append(key).append(' ').append(adUnitId)
                .append(m1.a("")).append(retryCount).append(m1.a("")).append(delay),
            Logger, m1.a(""))

        // For retryCount 1, 2 and 3 the delay is 2, 4 and 8 seconds (2000, 4000 and 8000 ms); a
        // fourth call raises the count to 4 and returns before posting.
        val delayMillis = TimeUnit.SECONDS.toMillis(delay)
        // Removing the previous runnable keeps at most one retry pending, so overlapping calls do
        // not run the task twice.
        retryRunnable?.let { mainHandler.removeCallbacks(it) }
        val runnable = Runnable { task() }
        retryRunnable = runnable
        mainHandler.postDelayed(runnable, delayMillis)
    }

    fun markFinished() {
        started = false
        // When adUnitId equals the value from w.d().g() and markReady has already run, e can still
        // fire here if no earlier path passed the inFlight gate.
        if (adUnitId == w.d().g() && ready.get()) {
            if (inFlight.compareAndSet(false, true)) {
                listener.e(ad)
            }
        }
        if (completed.compareAndSet(false, true)) {
            listener.b(ad)
        }
    }

    fun markReady() {
        ready.set(true)
        if (inFlight.compareAndSet(false, true)) {
            listener.e(ad)
        }
    }

    fun releaseInFlight() {
        if (inFlight.compareAndSet(false, true)) {
            listener.e(ad)
        }
    }

    fun sendEvent() {
        var evtName = m1.a("")
        var evtParam = key
        var adKey = ad.G()
        val adType = ad.a(m1.a(""))
        // By default the event uses the task key and ad.G(); when ad.H() matches the comparison
        // value, the name, parameter and key come from the ad instead.
        if (ad.H() == m1.a("")) {
            evtName = ad.G()
            evtParam = ad.a(m1.a(""))
            adKey = ad.a(m1.a(""))
        }
        val availAd = AdRevenueEvent(evtName, evtParam, adKey, ad.q(), ad.D(), ad.w(), adType)
        Logger.log(m1.a(""), m1.a("") + availAd)
        AdRevenueReporter.a(availAd)
    }

    fun begin() {
        started = true
        startTimes[key] = System.currentTimeMillis()
        listener.d(ad)
        if (isVisible) sendEvent()
        EventTracker.trackAdShown(ad)
    }

    open fun logAndBegin(source: String, detail: String) {
        g.a("",
            StringBuilder().append(source).append(' ').append(detail).append(' ').append(adUnitId),
            Logger, m1.a(""))
        begin()
    }

    /**
     * Logs on every call but invokes the listener's b callback only the first time, guarded by
     * dispatched; failWith has no such guard.
     */
    fun logErrorOnce(source: String, detail: String, error: AdError2) {
        k.a("",
            StringBuilder().append(source).append(' ').append(detail).append(' ').append(adUnitId),
            error, Logger, m1.a(""))
        if (!dispatched) {
            dispatched = true
            listener.b(ad, error)
        }
    }

    fun failWith(error: AdError2) {
        started = false
        listener.a(ad, error)
    }

    fun logErrorAndFail(source: String, detail: String, error: AdError2) {
        k.a("",
            StringBuilder().append(source).append(' ').append(detail).append(' ').append(adUnitId),
            error, Logger, m1.a(""))
        failWith(error)
    }

    open fun logErrorAndFinish(source: String, detail: String) {
        g.a("",
            StringBuilder().append(source).append(' ').append(detail).append(' ').append(adUnitId),
            Logger, m1.a(""))
        markFinished()
    }

    init {
        adUnitId = ad.q().g()
        identifier = ad.E()
        key = ad.F()
        retryDelayMillis = TimeUnit.MINUTES.toMillis(5)
        startTimes = HashMap()
    }
}
