/*
 * Builds event records and commits them, one record per public call. Each call first creates a
 * base record from an event name through the private a(eventName), which stamps fixed fields and
 * the SDK version and build number. It then adds shared fields from either an event name and type
 * or an ad, adds the call's own fields, and commits. Some methods also add extra ad fields through
 * b(record, ad). The timestamp map b is the only shared state: some methods write the current time
 * into it after committing, and others read a stored time from it and pass it through p1.a.
 */
package com.applovin.impl.sdk.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.AdError2
import unnamed.AppContextHolder
import unnamed.ConfigProvider
import unnamed.ConfigReader
import unnamed.ErrorCode
import unnamed.SdkFactory

/**
 * Kotlin object, so a single timestamp map is shared by every caller in the process.
 */
object b {
    // Time at which an event was last recorded, keyed by event
    private val b = HashMap<String, Long>()

    /**
     * Writes the event's name and type fields, commits, and then stores the current time under the
     * event name joined with eventName.
     */
    fun a(event: y) {
        val eventName = m1.a("")
        val name = event.h()
        val timeKey = name + eventName
        val record = a(eventName)
        a(record, name, event.d())
        record.commit()
        b[timeKey] = System.currentTimeMillis()
    }

    fun c(ad: D) {
        val eventName = m1.a("")
        val key = E0.a("", O0.a(ad.E()))
        // The map lookup gives null when no time was stored under this key, and p1.a receives that
        // null.
        val mAppContext = p1.a(b[key])
        val record = a(eventName)
        // Adds F, g and f plus the derived time value, but no H or ad.a field, unlike d, e, b(ad)
        // and a(ad).
        a(record, ad).put(m1.a(""), ad.F()).put(m1.a(""), ad.g()).put(m1.a(""), ad.f()).put(m1.a(""), mAppContext)
        b(record, ad)
        record.commit()
    }

    /**
     * Builds the same field set as b(ad) and a(ad); each takes its event name from its own m1.a
     * call.
     */
    fun d(ad: D) {
        val eventName = m1.a("")
        val key = E0.a("", O0.a(ad.E()))
        val mAppContext = p1.a(b[key])
        val record = a(eventName)
        a(record, ad)
            .put(m1.a(""), ad.F())
            .put(m1.a(""), ad.g())
            .put(m1.a(""), ad.f())
            .put(m1.a(""), ad.H())
            .put(m1.a(""), ad.a(m1.a("")))
            .put(m1.a(""), mAppContext)
        b(record, ad)
        record.commit()
    }

    fun e(ad: D) {
        val eventName = m1.a("")
        val adKey = ad.E()
        // The time is stored under the ad's E() value joined with eventName, not under the key
        // used for the read below.
        val timeKey = adKey + eventName
        val key = E0.a("", O0.a(adKey))
        val mAppContext = p1.a(b[key])
        val record = a(eventName)
        // Extends the field set of d with the zone id of ad.k(), z() and B().
        a(record, ad)
            .put(m1.a(""), ad.F())
            .put(m1.a(""), ad.g())
            .put(m1.a(""), ad.f())
            .put(m1.a(""), ad.H())
            .put(m1.a(""), ad.k().zoneId)
            .put(m1.a(""), ad.z())
            .put(m1.a(""), ad.B())
            .put(m1.a(""), ad.a(m1.a("")))
            .put(m1.a(""), mAppContext)
        b(record, ad)
        record.commit()
        // The time is written only after commit returns, so if commit throws, the map keeps the
        // earlier time.
        b[timeKey] = System.currentTimeMillis()
    }

    fun b(name: String, eventType: w, i: Int, data: Map<String, Any>? = null) {
        val eventName = m1.a("")
        // Gives an empty string when data is null, the key is absent or its value is null; any
        // other value goes through toString.
        val value = data?.get(m1.a(""))?.toString() ?: ""

        val record = a(eventName)
        a(record, name, eventType)
            .put(m1.a(""), i)
            .put(m1.a(""), value)
        record.commit()

    }

    /**
     * Same fields as a(event) plus count, but it leaves the timestamp map untouched.
     */
    fun a(event: y, count: Int) {
        val eventName = m1.a("")
        val name = event.h()
        val record = a(eventName)
        a(record, name, event.d())
            .put(m1.a(""), count)
        record.commit()
    }

    fun b(event: y, count: Int) {
        val eventName = m1.a("")
        val name = event.h()
        val timeKey = name + eventName
        val value = event.a(m1.a(""))

        // Builds, fills and commits in one chain; commit runs on the object returned by the last
        // put.
        a(a(eventName), name, event.d())
            .put(m1.a(""), count)
            .put(m1.a(""), value)
            .commit()
        b[timeKey] = System.currentTimeMillis()
    }

    /**
     * Adds two strings, an int and extra after the event fields, then a fixed m1 value; the time
     * is stored after commit.
     */
    fun a(event: y, primary: String, secondary: String, i: Int, extra: String) {
        val eventName = m1.a("")
        val name = event.h()
        val timeKey = name + eventName

        val record = a(eventName)
        a(record, name, event.d())
            .put(m1.a(""), primary)
            .put(m1.a(""), secondary)
            .put(m1.a(""), i)
            .put(m1.a(""), extra)
            .put(m1.a(""), m1.a(""))
        record.commit()
        b[timeKey] = System.currentTimeMillis()
    }

    /**
     * Differs from a(ad, errorInfo) only by also adding the extra ad fields from b(record, ad).
     */
    fun b(ad: D, errorInfo: AdError2) {
        val eventName = m1.a("")
        val key = E0.a("", O0.a(ad.E()))
        val mAppContext = p1.a(b[key])

        val record = a(eventName)
        a(record, ad)
            .put(m1.a(""), errorInfo.code)
            .put(m1.a(""), errorInfo.msg)
            .put(m1.a(""), mAppContext)
        b(record, ad)
        record.commit()
    }

    /**
     * JSONObject.put can throw JSONException, and this method passes it on to the caller.
     */
    @Throws(JSONException::class)
    fun a(event: y, httpcode: String, adinfo: AdUnitConfig, errorCode: String, creativeId: Int, errorMessage: String, adtype: Int) {
        val eventName = m1.a("")
        val name = event.h()
        val key = E0.a("", O0.a(name))
        val mAppContext = p1.a(b[key])

        val record = a(eventName)
        val title = adinfo.c()
        val format = adinfo.a()
        val itemsByPlacement = JSONObject()
        val placement = adinfo.l()
        val jsonArray = JSONArray()
        val item = JSONObject()
        // Both strings must be non-empty to be used, so a title "x" with an empty format falls
        // back to adinfo.f() alone.
        if (title.isNotEmpty() && format.isNotEmpty()) {
            item.put(m1.a(""), title)
            item.put(m1.a(""), format)
        } else {
            item.put(m1.a(""), adinfo.f())
        }
        jsonArray.put(item)
        // The nested value maps the placement to a one-element array holding the item built above.
        itemsByPlacement.put(placement, jsonArray)

        a(record, name, event.d())
            .put(m1.a(""), httpcode)
            .put(m1.a(""), adinfo.g())
            .put(m1.a(""), adinfo.f())
            .put(m1.a(""), itemsByPlacement)
            .put(m1.a(""), errorCode)
            .put(m1.a(""), creativeId)
            .put(m1.a(""), errorMessage)
            .put(m1.a(""), adtype)
            .put(m1.a(""), mAppContext)
            .put(m1.a(""), m1.a(""))
        record.commit()
    }

    fun b(ad: D) {
        val eventName = m1.a("")
        val key = E0.a("", O0.a(ad.E()))
        val mAppContext = p1.a(b[key])

        val record = a(eventName)
        a(record, ad)
            .put(m1.a(""), ad.F())
            .put(m1.a(""), ad.g())
            .put(m1.a(""), ad.f())
            .put(m1.a(""), ad.H())
            .put(m1.a(""), ad.a(m1.a("")))
            .put(m1.a(""), mAppContext)
        b(record, ad)
        record.commit()
    }

    /**
     * Adds D() and three ad.a lookups. c, d, e, b(ad), b(ad, errorInfo) and a(ad) call it; a(ad,
     * errorInfo) does not.
     */
    private fun b(record: ErrorCode, ad: D) {
        record.put(m1.a(""), ad.D())
            .put(m1.a(""), ad.a(m1.a("")))
            .put(m1.a(""), ad.a(m1.a("")))
            .put(m1.a(""), ad.a(m1.a("")))
    }

    /**
     * Same as the five-argument overload below, with desc added.
     */
    fun a(event: y, primary: String, secondary: String, desc: String, code: Int, errorInfo: AdError2) {
        val eventName = m1.a("")
        val name = event.h()
        val key = E0.a("", O0.a(name))
        val mAppContext = p1.a(b[key])

        val record = a(eventName)
        a(record, name, event.d())
            .put(m1.a(""), primary)
            .put(m1.a(""), desc)
            .put(m1.a(""), code)
            .put(m1.a(""), errorInfo.code)
            .put(m1.a(""), errorInfo.msg)
            .put(m1.a(""), secondary)
            .put(m1.a(""), mAppContext)
            .put(m1.a(""), m1.a(""))
        record.commit()
    }

    fun a(event: y, primary: String, secondary: String, code: Int, errorInfo: AdError2) {
        val eventName = m1.a("")
        val name = event.h()
        val key = E0.a("", O0.a(name))
        val mAppContext = p1.a(b[key])

        val record = a(eventName)
        a(record, name, event.d())
            .put(m1.a(""), primary)
            .put(m1.a(""), secondary)
            .put(m1.a(""), code)
            .put(m1.a(""), errorInfo.code)
            .put(m1.a(""), errorInfo.msg)
            .put(m1.a(""), mAppContext)
            .put(m1.a(""), m1.a(""))
        record.commit()
    }

    fun a(name: String, eventType: w, i: Int, data: Map<String, Any>? = null) {
        val eventName = m1.a("")
        val value = data?.get(m1.a(""))?.toString() ?: ""

        val record = a(eventName)
        a(record, name, eventType)
            .put(m1.a(""), i)
            .put(m1.a(""), value)
        record.commit()
    }

    /**
     * Takes its event name inline, has no data lookup, and writes i twice.
     */
    fun a(name: String, eventType: w, i: Int) {
        val record = a(m1.a(""))
        a(record, name, eventType)
            .put(m1.a(""), i)
            .put(m1.a(""), i)
        record.commit()
    }

    /**
     * Adds only the error code, message and derived time to the ad fields.
     */
    fun a(ad: D, errorInfo: AdError2) {
        val eventName = m1.a("")
        val key = E0.a("", O0.a(ad.E()))
        val mAppContext = p1.a(b[key])

        val record = a(eventName)
        a(record, ad)
            .put(m1.a(""), errorInfo.code)
            .put(m1.a(""), errorInfo.msg)
            .put(m1.a(""), mAppContext)

        record.commit()
    }

    fun a(ad: D) {
        val eventName = m1.a("")
        val key = E0.a("", O0.a(ad.E()))
        val mAppContext = p1.a(b[key])

        val record = a(eventName)
        a(record, ad)
            .put(m1.a(""), ad.F())
            .put(m1.a(""), ad.g())
            .put(m1.a(""), ad.f())
            .put(m1.a(""), ad.H())
            .put(m1.a(""), ad.a(m1.a("")))
            .put(m1.a(""), mAppContext)
        b(record, ad)
        record.commit()
    }

    /**
     * Shared header for event-based records: a session-derived value, the name twice, p1.a applied
     * to the type and the record's event name, and type.g().
     */
    private fun a(record: ErrorCode, name: String, type: w): ErrorCode {
        return record.put(m1.a(""), ConfigReader.createRetryError(AppContextHolder.getSessionId()))
            .put(m1.a(""), name)
            .put(m1.a(""), name)
            .put(m1.a(""), p1.a(type, record.getEventName()))
            .put(m1.a(""), type.g())
    }

    /**
     * Same layout as the event-based header, using ad.E() as the name and ad.q() as the type.
     */
    private fun a(record: ErrorCode, ad: D): ErrorCode {
        return record.put(m1.a(""), ConfigReader.createRetryError(AppContextHolder.getSessionId()))
            .put(m1.a(""), ad.E())
            .put(m1.a(""), ad.E())
            .put(m1.a(""), p1.a(ad.q(), record.getEventName()))
            .put(m1.a(""), ad.q().g())
    }


    /**
     * Every public method starts here, so each record carries the constant 70800, two m1 values,
     * the SDK version and the build number.
     */
    private fun a(eventName: String): ErrorCode {
        val record: ErrorCode = SdkFactory.createPaymentError(eventName).closeKeyCheck()
        .put(m1.a(""), 70800)
        .put(m1.a(""), m1.a(""))
        .put(m1.a(""), m1.a(""))
        .put(m1.a(""), ConfigProvider.getSdkVersion())
        .put(m1.a(""), ConfigProvider.getBuildNumber())
        return record
    }
}
