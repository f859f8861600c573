package com.applovin.impl.sdk.utils

import android.os.Handler
import android.os.Looper
import unnamed.AdError2
import unnamed.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.pow

abstract class RetryingAdTask(
    val listener: LoadingListener,
    val ad: AdRevenueData,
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
    private val ready = AtomicBoolean(false)
    private val inFlight = AtomicBoolean(false)
    private val completed = AtomicBoolean(false)
    private var retryRunnable: Runnable? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    open val isVisible: Boolean get() = true
    val isRecent: Boolean get() {
        if (!started) return false
        val startTime = startTimes[key] ?: System.currentTimeMillis()
        return System.currentTimeMillis() - startTime < retryDelayMillis
    }

    fun cancelRetry() {
        KeyedLogger.log("",
            StringBuilder().append(TextHelper.resolve("")).append(key).append(' ').append(adUnitId),
            Logger, TextHelper.resolve(""))
        retryRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    fun scheduleRetry(task: () -> Unit) {
        if (ad.settings.isFillEnabled) {
            KeyedLogger.log("",
                StringBuilder().append(TextHelper.resolve("")).append(key).append(' ').append(adUnitId),
                Logger, TextHelper.resolve(""))
            return
        }
        retryCount++
        if (retryCount > maxRetries) {
            KeyedLogger.log("",
                StringBuilder().append(TextHelper.resolve("")).append(key).append(' ').append(adUnitId)
                    .append(TextHelper.resolve("")).append(retryCount),
                Logger, TextHelper.resolve(""))
            return
        }

        // Exponential backoff: 2^retryCount seconds
        val delay = 2.0.pow(retryCount.toDouble()).toLong()
        KeyedLogger.log("",
            StringBuilder().append(TextHelper.resolve("")).append(key).append(' ').append(adUnitId)
                .append(TextHelper.resolve("")).append(retryCount).append(TextHelper.resolve("")).append(delay),
            Logger, TextHelper.resolve(""))

        val delayMillis = TimeUnit.SECONDS.toMillis(delay)
        retryRunnable?.let { mainHandler.removeCallbacks(it) }
        val runnable = Runnable { task() }
        retryRunnable = runnable
        mainHandler.postDelayed(runnable, delayMillis)
    }

    fun markFinished() {
        started = false
        if (adUnitId == StringKind.lookup.getRewarded().value && ready.get()) {
            if (inFlight.compareAndSet(false, true)) {
                listener.onAdExpired(ad)
            }
        }
        if (completed.compareAndSet(false, true)) {
            listener.onAdReady(ad)
        }
    }

    fun markReady() {
        ready.set(true)
        if (inFlight.compareAndSet(false, true)) {
            listener.onAdExpired(ad)
        }
    }

    fun releaseInFlight() {
        if (inFlight.compareAndSet(false, true)) {
            listener.onAdExpired(ad)
        }
    }

    fun sendEvent() {
        var evtName = TextHelper.resolve("")
        var evtParam = key
        var adKey = ad.networkName
        val adType = ad.getExtra(TextHelper.resolve(""))
        if (ad.sourceType == TextHelper.resolve("")) {
            evtName = ad.networkName
            evtParam = ad.getExtra(TextHelper.resolve(""))
            adKey = ad.getExtra(TextHelper.resolve(""))
        }
        val availAd = AvailAd(evtName, evtParam, adKey, ad.format, ad.revenue, ad.precision, adType)
        Logger.log(TextHelper.resolve(""), TextHelper.resolve("") + availAd)
        EventDispatcher.dispatch(availAd)
    }

    fun begin() {
        started = true
        startTimes[key] = System.currentTimeMillis()
        listener.onAdClosed(ad)
        if (isVisible) sendEvent()
        RevenueReporter.report(identifier, ad.precision)
    }

    open fun logAndBegin(source: String, detail: String) {
        KeyedLogger.log("",
            StringBuilder().append(source).append(' ').append(detail).append(' ').append(adUnitId),
            Logger, TextHelper.resolve(""))
        begin()
    }

    fun logErrorOnce(source: String, detail: String, error: AdError2) {
        KeyedErrorLogger.log("",
            StringBuilder().append(source).append(' ').append(detail).append(' ').append(adUnitId),
            error, Logger, TextHelper.resolve(""))
        if (!dispatched) {
            dispatched = true
            listener.onAdReadyWithInfo(ad, error)
        }
    }

    fun failWith(error: AdError2) {
        started = false
        listener.onAdStartWithInfo(ad, error)
    }

    fun logErrorAndFail(source: String, detail: String, error: AdError2) {
        KeyedErrorLogger.log("",
            StringBuilder().append(source).append(' ').append(detail).append(' ').append(adUnitId),
            error, Logger, TextHelper.resolve(""))
        failWith(error)
    }

    open fun logErrorAndFinish(source: String, detail: String) {
        KeyedLogger.log("",
            StringBuilder().append(source).append(' ').append(detail).append(' ').append(adUnitId),
            Logger, TextHelper.resolve(""))
        markFinished()
    }

    init {
        adUnitId = ad.format.value
        identifier = ad.identifier
        key = ad.key
        retryDelayMillis = TimeUnit.MINUTES.toMillis(5)
        startTimes = HashMap()
    }
}
