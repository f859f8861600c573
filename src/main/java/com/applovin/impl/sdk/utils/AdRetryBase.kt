/*
 * The load, per-line result and round-end steps share the lists and counters below.
 * handleResultWithFlag must run before handleResult, because it fills the pending list that
 * handleResult dispatches.
 */
package com.applovin.impl.sdk.utils

import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs a unit's waterfall: one ad per network line of the response, each loaded through the
 * dispatcher. When every line has answered, the listener hears that the round is over.
 */
abstract class AdRetryBase(val dispatcher: AdDispatcher) : AdStateHandler(dispatcher) {
    val logTag: String = m1.a("")
    val retryCounter = AtomicInteger(0)
    val pendingRequests = LinkedList<D>()
    val failedRequests = LinkedList<D>()
    var currentSpec: String = ""
    var retryDelay: Long = 0L

    fun shouldRetry(request: D): Boolean = retryCounter.get() < request.k().maxItems

    override fun handleResultWithFlag(flag: Boolean, spec: y, result: D) {
        currentSpec = identifier
        // For example, timeoutSeconds 15 gives 15000 ms.
        retryDelay = TimeUnit.SECONDS.toMillis(result.k().timeoutSeconds.toLong())
        pendingRequests.clear()
        failedRequests.clear()
        for (line in result.i()) {
            for ((network, json) in line) {
                // One request per network entry of every line, so a response with two lines of two
                // networks each gives four requests.
                pendingRequests.add(result.a(network, json))
            }
        }
    }

    override fun handleResult(spec: y, result: D) {
        // Iterates a copy, because a load that answers straight away removes its request through
        // a(key, flag) during the loop.
        for (request in pendingRequests.toList()) {
            dispatcher.load(request) {}
        }
        notifyRetryChanged()
    }

    override fun a(key: String, flag: Boolean) {
        // Unknown or already-answered keys are ignored and do not end the round.
        val request = pendingRequests.firstOrNull { it.o() == key } ?: return
        pendingRequests.remove(request)
        if (!flag) failedRequests.add(request)
        notifyRetryChanged()
    }

    fun notifyRetryChanged() {
        if (pendingRequests.isEmpty() && retryCounter.get() <= 0) {
            adListener?.a(true, LoadError.unspecifiedError)
        }
    }
}
