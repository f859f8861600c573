/*
 * Provides a lazily created, process-wide instance that hands out one AdUnitController per key,
 * picks the waterfall class for a request and maps an ad's network to its adapter. Controllers are
 * cached in a concurrent map keyed by the spec's h(), so later calls with that key reuse the
 * stored controller.
 */
package com.applovin.impl.sdk.utils

import unnamed.Logger
import java.util.concurrent.ConcurrentHashMap

class MediationFactory private constructor() : m {

    private val a = ConcurrentHashMap<String, AdUnitController>()

    /**
     * While nothing is cached, callers get a new empty map rather than the cache itself, so
     * entries put into that result are not kept.
     */
    override fun a(): ConcurrentHashMap<String, AdUnitController> {
        return if (a.isEmpty()) ConcurrentHashMap() else a
    }

    override fun a(event: y): AdUnitController {
        val key = event.h()
        a[key]?.let { return it }

        val kind = event.d()
        val kinds = w.b
        // Only these kinds are supported.
        if (kind != w.d() && kind != w.b() &&
            !w.isBannerType(kind) &&
            !w.isDefaultType(kind) &&
            kind != w.e()) {
            // The check runs before anything is stored, so an unsupported kind never enters the
            // cache.
            throw RuntimeException(m1.a(""))
        }

        val reconciler = AdUnitController(event)
        if (!a.containsKey(key)) {
            a[key] = reconciler
        }
        return reconciler
    }

    /**
     * Keeps the current waterfall when its exact class already fits: rewarded wants
     * AdRetryManager, otherwise UntimedAdRetryManager. For example, current UntimedAdRetryManager
     * with rewarded true gives a new AdRetryManager. A subclass of either falls to the last branch
     * and is kept, since the test compares exact classes.
     */
    override fun a(rewarded: Boolean, current: AdWaterfall?, dispatcher: AdDispatcher): AdWaterfall {
        return when {
            current == null -> if (rewarded) AdRetryManager(dispatcher) else UntimedAdRetryManager(dispatcher)
            rewarded && current.javaClass == UntimedAdRetryManager::class.java -> AdRetryManager(dispatcher)
            !rewarded && current.javaClass == AdRetryManager::class.java -> UntimedAdRetryManager(dispatcher)
            else -> current
        }
    }

    override fun a(data: D): MediationAdapter? {
        val hasSubtype = data.H() == m1.a("")
        val adapter: AdViewController? = when (data.G()) {
            m1.a("") -> if (hasSubtype) W0 else T0
            m1.a("") -> N0
            m1.a("") -> d0
            m1.a("") -> BigoMediationAdapter
            m1.a("") -> Q
            m1.a("") -> d1
            m1.a("") -> null
            else -> null
        }

        // An unmatched network yields null, after a warning that names the line's unit, network
        // and subtype.
        if (adapter == null) {
            Logger.warn(
                m1.a(""),
                m1.a("") +
                    data.C() + "-" + data.G() + "-" + data.H() + "]"
            )
        }

        return adapter
    }

    companion object b {
        private val c = lazy { MediationFactory() }

        fun a(): MediationFactory {
            return c.value
        }
    }
}
