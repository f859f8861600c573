/*
 * Ties an ad unit id and a w to an AdUnitController taken from SdkHolder's SDK at construction,
 * and forwards listeners and requests to it. Each override taking a y runs its controller call
 * inside MainThreadExecutor.execute, and several first ask the controller whether the unit is
 * ready, passing that to utils.b as 1 or 0. Setters let callers replace the controller or y later.
 */
package com.applovin.impl.sdk.utils

import unnamed.AdListener2
import unnamed.MainThreadExecutor

open class s(
    private val a: String,
    private val b: w
) : AdUnitOperations {

    private var c: y
    private var d: AdUnitController

    init {
        // c is built from a(), which subclasses may override, given the id and w, and the
        // controller is then picked for that c.
        c = a().a(a).a(b).a()
        d = SdkHolder.getSdk().a(c)
    }

    fun a(d: AdUnitController) {
        this.d = d
    }

    fun b(): AdUnitController {
        return d
    }

    fun c(): w {
        return b
    }

    fun d(): String {
        return a
    }

    fun e(): y {
        return c
    }

    open fun f(): y.a {
        return c.b()
    }

    open fun a(): y.a {
        return y.a()
    }

    fun b(adListener: AdListener2) {
        d.b(adListener)
    }

    override fun d(request: y) {
        MainThreadExecutor.execute {
            val isReady = d.a(a)
            com.applovin.impl.sdk.utils.b.b(request, if (isReady) 1 else 0)
            // A ready request is passed on through b(); otherwise it goes straight to the manager.
            if (isReady) {
                b(request)
            } else {
                d.d(request)
            }
        }
    }

    fun e(c: y) {
        this.c = c
    }

    fun a(adListener: AdListener2) {
        d.a(adListener)
    }

    override fun a(request: y) {
        MainThreadExecutor.execute { d.a(request) }
    }

    override fun b(request: y) {
        MainThreadExecutor.execute {
            // When g() is true, readiness is neither checked nor reported, but the request is
            // still forwarded.
            if (!request.g()) {
                val isReady = d.a(a)
                com.applovin.impl.sdk.utils.b.b(request, if (isReady) 1 else 0)
            }
            d.b(request)
        }
    }

    /**
     * Unlike the request overrides, this and a(map) run on the caller's thread.
     */
    fun b(map: Map<String, Any>? = null) {
        val isReady = d.a(a)
        com.applovin.impl.sdk.utils.b.b(a, b, if (isReady) 1 else 0, map)
    }

    override fun c(request: y) {
        MainThreadExecutor.execute { d.c(request) }
    }

    override fun a(state: String): Boolean {
        val isReady = d.a(a)
        com.applovin.impl.sdk.utils.b.a(a, b, if (isReady) 1 else 0)
        return isReady
    }

    fun a(map: Map<String, Any>? = null) {
        val isReady = d.a(a)
        com.applovin.impl.sdk.utils.b.a(a, b, if (isReady) 1 else 0, map)
    }
}
