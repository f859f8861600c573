package com.applovin.impl.sdk.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference
import org.json.JSONObject
import unnamed.AdEvent
import unnamed.AppContextHolder

/**
 * One ad of a unit: the fields of the unit's server response ([AdUnitConfig.a] builds it), the network line it
 * loads ([a] with a line builds one per line) and the request that asked for it.
 */
open class D(
    private val a: String,
    private val b: String,
    private val c: String,
    private val d: String,
    private val e: String,
    private val f: Int,
    private val g: String,
    private val h: String,
    private val i: String,
    private val j: String,
    private val k: String,
    private val l: List<HashMap<String, JSONObject>>,
    private val m: AdSettings,
    private var n: y
) {
    private var p: String = ""
    private var q: JSONObject = JSONObject()
    private var s: WeakReference<Context>? = null
    private var u: Double = -1.0
    private var v: Double = 0.0
    private val x = Bundle()
    private var y: BestAdPair = com.applovin.impl.sdk.utils.BestAdPair()

    // Request id, network, network line, unit id of the network
    fun o(): String = a
    fun G(): String = p
    fun H(): String = q.optString(Z0.b.a.c0(), "")
    fun F(): String = q.optString(Z0.b.a.d0(), "")
    fun C(): String = q.optString(Z0.b.a.e0(), c)
    fun D(): Double = if (u >= 0) u else q.optDouble(Z0.b.a.f0(), 0.0)
    fun A(): Double = v
    fun j(): Bundle = x
    fun w(): Double = q.optDouble(Z0.b.a.g0(), D())
    fun E(): String = n.h()
    fun f(): String = b
    fun g(): String = d
    fun z(): String = g
    fun B(): String = h
    fun i(): List<HashMap<String, JSONObject>> = l
    fun k(): AdSettings = m
    fun q(): w = n.d()
    fun r(): y = n
    fun s(): ViewAdSpec = (n as? ViewAdSpec) ?: ViewAdSpec.a().a(n.h()).a(n.d()).a() as ViewAdSpec
    fun t(): AdEvent = AdEvent(E(), a(Z0.b.a.h0()))

    // A value of the network line, or of the unit's response
    fun a(key: String): String = q.optString(key, "")
    fun b(key: String): String = q.optJSONObject(Z0.b.a.i0())?.optString(key, "") ?: a(key)

    fun a(spec: y): D {
        n = spec
        return this
    }

    // The pick it won (itself and the runner-up) and the request that shows it
    fun a(pair: BestAdPair, spec: y) {
        y = pair
        n = spec
    }

    fun I(): BestAdPair = y

    /** The ad of network [network] on the line [line] of this unit. */
    fun a(network: String, line: JSONObject): D =
        D(a + "-" + network + "-" + line.optString(Z0.b.a.d0()), b, c, d, e, f, g, h, i, j, k, l, m, n).also {
            it.p = network
            it.q = line
        }

    // The revenue the network reported for this ad
    fun a(revenue: Double, micros: Double) {
        u = revenue
        v = micros
    }

    fun a(activity: Activity) {
        s = WeakReference(activity)
    }

    fun c(): Context = s?.get() ?: AppContextHolder.getContext()

    override fun toString(): String = "$a[$p ${F()} ${n.h()}]"

    companion object C {
        /** An ad that stands for the request alone, when none could be loaded. */
        fun a(spec: y): D = D("", "", "", "", "", 0, "", "", "", "", "", emptyList(), AdSettings(), spec)
    }
}
