/*
 * Takes a snapshot of the app and device when constructed: the three given strings, the current
 * time with its hour and weekday, cached device values, the advertising id, the SDK version, the
 * locale, the time zone and two build values. toString writes them as one JSON object, and the
 * getters return the same captured values, so fresh data needs a new instance.
 */
package com.applovin.impl.sdk.utils

import org.json.JSONObject
import unnamed.AppContextHolder
import unnamed.AppIdProvider
import unnamed.ConfigProvider
import unnamed.ConfigReader
import unnamed.DeviceInfoCache
import unnamed.TimeHelper
import unnamed.DeviceBuildInfo

class ConfigRequestEnvelope(
    private val a: String,
    private val b: String,
    private val c: String
) {

    /**
     * Property initializers run in declaration order, so d and e must stay above i and j, which
     * read both; moved below them, they would be read before being set.
     */
    private val d: TimeHelper = TimeHelper.createCalendar()
    private val e = System.currentTimeMillis()
    private val f: String = DeviceInfoCache.getString(Z0.a.a.k())
    private val g: String = Z0.a.a.j()
    private val h: Int = DeviceInfoCache.getInt(Z0.a.a.l())
    private val i = d.hourOf(e)
    private val j = d.dayOfWeekOf(e)
    private val k: String = DeviceInfoCache.getString(Z0.a.a.i())
    private val l: String = DeviceInfoCache.getString(Z0.a.a.h())
    private val m = AppIdProvider.getAdvertisingId(AppContextHolder.getContext())
    private val n = ConfigReader.readSdkVersion(AppContextHolder.getContext()).toString()
    private val o = ConfigProvider.localeTag()
    private val p = ConfigProvider.timeZoneId()
    private val q = DeviceBuildInfo.Bk8KG()
    private val r = DeviceBuildInfo.PzVw()

    fun a(): String {
        return p
    }

    fun b(): String {
        return o
    }

    fun c(): TimeHelper {
        return d
    }

    fun d(): String {
        return c
    }

    fun e(): String {
        return b
    }

    fun f(): String {
        return a
    }

    fun g(): Int {
        return h
    }

    fun h(): String {
        return f
    }

    fun i(): String {
        return r
    }

    fun j(): String {
        return q
    }

    fun k(): String {
        return l
    }

    fun l(): Long {
        return e
    }

    fun m(): String {
        return k
    }

    fun n(): Int {
        return i
    }

    fun o(): Int {
        return j
    }

    fun p(): String {
        return g
    }

    fun q(): String {
        return n
    }

    fun r(): String {
        return m
    }

    override fun toString(): String {
        val json = JSONObject()
        json.put(Z0.a.a.f(), a)
        json.put(Z0.a.a.x(), n)
        json.put(Z0.a.a.d(), b)
        json.put(Z0.a.a.c(), c)
        json.put(Z0.a.a.m(), f)
        json.put(Z0.a.a.t(), g)
        json.put(Z0.a.a.g(), h)
        json.put(Z0.a.a.r(), i)
        json.put(Z0.a.a.s(), j)
        json.put(Z0.a.a.q(), k)
        json.put(Z0.a.a.p(), l)
        json.put(Z0.a.a.o(), q)
        json.put(Z0.a.a.n(), r)
        json.put(Z0.a.a.y(), m)
        json.put(Z0.a.a.e(), m1.a(""))
        // Locale and time zone are left out when blank, so the receiver gets no key rather than an
        // empty string.
        if (o.isNotBlank()) {
            json.put(Z0.a.a.b(), o)
        }
        if (p.isNotBlank()) {
            json.put(Z0.a.a.a(), p)
        }

        return json.toString()
    }
}
