/*
 * Schedules delayed retries of ad requests and keeps one Timer per request key while a retry delay
 * runs. handleResult reads two priority flags from AdRegistry2 for the current spec. Unless both
 * flags are on and no ad was selected, it resets the retry count and retries the request returned
 * by selectAd, plus each pending request whose priority flag is off. Each retry goes through
 * dispatcher.load, whose callback increments retryCounter and starts a timer. When the timer fires
 * it removes its own entry, decrements the counter, tracks an ad-closed event and calls
 * notifyRetryChanged.
 */
package com.applovin.impl.sdk.utils

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import unnamed.Logger

class AdRetryManager(dispatcher: AdDispatcher) : AdRetryBase(dispatcher) {
    /**
     * Keyed by the request's o() value; a later scheduleTimer call for the same key overwrites the
     * stored entry.
     */
    var timers = HashMap<String, Timer>()

    /**
     * Nothing is counted or scheduled unless shouldRetry passes and the dispatcher invokes the
     * load callback.
     */
    private fun maybeScheduleRetry(request: D) {
        if (shouldRetry(request)) {
            dispatcher.load(request) {
                retryCounter.incrementAndGet()
                scheduleTimer(request)
            }
        }
    }

    private fun scheduleTimer(request: D) {
        val key = request.o()
        Logger.log(
            m1.a(""),
            m1.a("") + logTag + m1.a("") + key
        )
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The two-argument remove deletes the entry only while it still maps to this
                // timer, so a newer timer stored under the same key stays in the map.
                timers.remove(key, timer)
                val current = retryCounter.decrementAndGet()
                Logger.log(
                    m1.a(""),
                    B0.a(
                        "",
                        StringBuilder()
                            .append(m1.a(""))
                            .append(key)
                            .append('-')
                            .append(request.o())
                            .append('-')
                            .append(request.H()),
                        current
                    )
                        .append(m1.a(""))
                        .append(timer)
                        .toString()
                )
                EventTracker.trackAdClosed(request)
                notifyRetryChanged()
            }
        }, retryDelay)
        timers[key] = timer
        Logger.log(
            m1.a(""),
            e.a(
                "",
                StringBuilder().append(m1.a("")).append(logTag),
                key
            )
                .append(m1.a(""))
                .append(timers[key])
                .toString()
        )
    }

    override fun handleResult(spec: y, result: D) {
        Logger.log(
            m1.a(""),
            m1.a("") + pendingRequests.size
        )
        val primaryEnabled = AdRegistry2.hasFirstPriority(currentSpec)
        val secondaryEnabled = AdRegistry2.hasSecondPriority(currentSpec)
        // The result splits into a success flag and a possibly null request that may be retried.
        val (success, failed) = AdRegistry2.selectAd(currentSpec, failedRequests)
        // Both flags on without success is the only case that skips resetting and retrying, so
        // flags true and true with success false just log.
        if (primaryEnabled && secondaryEnabled && !success) {
            Logger.log(
                m1.a(""),
                m1.a("")
            )
        } else {
            g.a(
                "",
                StringBuilder().append(m1.a("")).append(primaryEnabled)
                    .append(m1.a("")).append(secondaryEnabled)
                    .append(m1.a(""))
                    .append(success),
                Logger,
                m1.a("")
            )
            // Resets the count before any new retries are scheduled, so those retries increment it
            // from zero.
            retryCounter.set(0)
            if (!failedRequests.isEmpty()) {
                if (success && failed != null) {
                    Logger.log(
                        m1.a(""),
                        m1.a("") + failed.H() + "-" + failed.F() + "]"
                    )
                    maybeScheduleRetry(failed)
                } else {
                    Logger.log(
                        m1.a(""),
                        m1.a("")
                    )
                }
            } else {
                Logger.log(
                    m1.a(""),
                    m1.a("")
                )
            }
            // The request's H() value decides which flag applies, and the request is retried only
            // when that flag is off.
            for (req in pendingRequests) {
                if ((req.H() == m1.a("") && !primaryEnabled) ||
                    (req.H() == m1.a("") && !secondaryEnabled)) {
                    Logger.log(
                        m1.a(""),
                        m1.a("") + req.H() + "-" + req.F() + "]"
                    )
                    maybeScheduleRetry(req)
                }
            }
        }
        // The base handling runs in both branches, after any retries have been scheduled.
        super.handleResult(spec, result)
    }

    override fun handleResultWithFlag(flag: Boolean, spec: y, result: D) {
        super.handleResultWithFlag(flag, spec, result)
        // Logging only, after the base class has handled the flag; failed requests are logged
        // first, then pending ones.
        for (req in failedRequests) {
            Logger.log(
                m1.a(""),
                m1.a("") + m1.a("") + m1.a("") + req.o() + "-" + req.H() + "-" + req.F() + m1.a("") + req.o() + "]"
            )
        }
        for (req in pendingRequests) {
            Logger.log(
                m1.a(""),
                m1.a("") + req.o() + "-" + req.H() + "-" + req.F() + m1.a("") + req.o() + "]"
            )
        }
    }

    override fun a(key: String, res: Boolean) {
        super.a(key, res)
        Logger.log(
            m1.a(""),
            e.a("", StringBuilder(), key)
                .append(m1.a(""))
                .append(timers[key])
                .toString()
        )
        // Only a key whose timer has not fired is found here, because a fired timer removes
        // itself, so the counter is decremented once per scheduled timer.
        timers[key]?.let { t ->
            t.cancel()
            retryCounter.decrementAndGet()
            notifyRetryChanged()
        }
        timers.remove(key)
    }
}
