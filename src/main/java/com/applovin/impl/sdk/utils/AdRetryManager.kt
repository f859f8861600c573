package com.applovin.impl.sdk.utils

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import unnamed.Logger

class AdRetryManager(dispatcher: AdDispatcher) : AdRetryBase(dispatcher) {
    var timers = HashMap<String, Timer>()

    private fun maybeScheduleRetry(request: AdRequest2) {
        if (shouldRetry(request)) {
            dispatcher.loadAd(request) {
                retryCounter.incrementAndGet()
                scheduleTimer(request)
            }
        }
    }

    private fun scheduleTimer(request: AdRequest2) {
        val key = request.adUnitId
        Logger.logDebug(
            TextHelper.resolve(""),
            TextHelper.resolve("") + logTag + TextHelper.resolve("") + key
        )
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                val current = retryCounter.decrementAndGet()
                Logger.logDebug(
                    TextHelper.resolve(""),
                    IntFormatter.appendDecodedAndInt(
                        "",
                        StringBuilder()
                            .append(TextHelper.resolve(""))
                            .append(key)
                            .append('-')
                            .append(request.adId)
                            .append('-')
                            .append(request.format),
                        current
                    )
                        .append(TextHelper.resolve(""))
                        .append(timer)
                        .toString()
                )
                EventTracker.trackAdClosed(request)
                notifyRetryChanged()
            }
        }, retryDelay)
        timers[key] = timer
        Logger.logDebug(
            TextHelper.resolve(""),
            PairFormatter.appendPair(
                "",
                StringBuilder().append(TextHelper.resolve("")).append(logTag),
                key
            )
                .append(TextHelper.resolve(""))
                .append(timers[key])
                .toString()
        )
    }

    override fun handleResult(spec: AdSpec, result: AdResponse) {
        Logger.logDebug(
            TextHelper.resolve(""),
            TextHelper.resolve("") + pendingRequests.size
        )
        val primaryEnabled = AdRegistry2.isPrimaryEnabled(currentSpec)
        val secondaryEnabled = AdRegistry2.isSecondaryEnabled(currentSpec)
        val (success, failed) = AdRegistry2.resolveRequest(currentSpec, failedRequests)
        if (primaryEnabled && secondaryEnabled && !success) {
            Logger.logDebug(
                TextHelper.resolve(""),
                TextHelper.resolve("")
            )
        } else {
            MessageLogger.logMessage(
                "",
                StringBuilder().append(TextHelper.resolve("")).append(primaryEnabled)
                    .append(TextHelper.resolve("")).append(secondaryEnabled)
                    .append(TextHelper.resolve(""))
                    .append(success),
                Logger,
                TextHelper.resolve("")
            )
            retryCounter.set(0)
            if (!failedRequests.isEmpty()) {
                if (success && failed != null) {
                    Logger.logDebug(
                        TextHelper.resolve(""),
                        TextHelper.resolve("") + failed.format + "-" + failed.adUnitId + "]"
                    )
                    maybeScheduleRetry(failed)
                } else {
                    Logger.logDebug(
                        TextHelper.resolve(""),
                        TextHelper.resolve("")
                    )
                }
            } else {
                Logger.logDebug(
                    TextHelper.resolve(""),
                    TextHelper.resolve("")
                )
            }
            for (req in pendingRequests) {
                if ((req.format == TextHelper.resolve("") && !primaryEnabled) ||
                    (req.format == TextHelper.resolve("") && !secondaryEnabled)) {
                    Logger.logDebug(
                        TextHelper.resolve(""),
                        TextHelper.resolve("") + req.format + "-" + req.adUnitId + "]"
                    )
                    maybeScheduleRetry(req)
                }
            }
        }
        super.handleResult(spec, result)
    }

    override fun handleResultWithFlag(flag: Boolean, spec: AdSpec, result: AdResponse) {
        super.handleResultWithFlag(flag, spec, result)
        for (req in failedRequests) {
            Logger.logDebug(
                TextHelper.resolve(""),
                TextHelper.resolve("") + SdkPrefix.getPrefix() + TextHelper.resolve("") + req.adId + "-" + req.format + "-" + req.adUnitId + TextHelper.resolve("") + req.status + "]"
            )
        }
        for (req in pendingRequests) {
            Logger.logDebug(
                TextHelper.resolve(""),
                TextHelper.resolve("") + req.adId + "-" + req.format + "-" + req.adUnitId + TextHelper.resolve("") + req.status + "]"
            )
        }
    }

    override fun onResultSet(key: String, res: Boolean) {
        super.onResultSet(key, res)
        Logger.logDebug(
            TextHelper.resolve(""),
            PairFormatter.appendPair("", StringBuilder(), key)
                .append(TextHelper.resolve(""))
                .append(timers[key])
                .toString()
        )
        timers[key]?.let { t ->
            t.cancel()
            retryCounter.decrementAndGet()
            notifyRetryChanged()
        }
        timers.remove(key)
    }
}
