/*
 * Builds and commits analytics records for the steps of an ad's life, plus two standalone timing
 * events. Each ad event starts from one of two base builders, gets the shared ad fields, may get
 * extra fields, gets an elapsed value, and is committed. Elapsed values come from the shared
 * timestamps map. Several methods store a start time there after committing, keyed by the ad's o()
 * value joined with the event name. Lookups use a key built by E0.a and O0.a from o(), and
 * trackAdErrorAndClear removes that entry.
 */
package com.applovin.impl.sdk.utils

import unnamed.AdError2
import unnamed.ConfigProvider
import unnamed.EventRecord
import unnamed.SdkFactory

object EventTracker {
    // Start times of ad requests, used to compute elapsed times
    private val timestamps = HashMap<String, Long>()

    /**
     * Elapsed is the current time minus startTime. For example, a startTime of 1000 read at 1250
     * gives 250. No ad fields are added, only the base fields and these two values.
     */
    fun recordTimedEvent(value: Int, startTime: Long) {
        val elapsed = System.currentTimeMillis() - startTime
        createCoreRequest(m1.a(""))
            .put(m1.a(""), value)
            .put(m1.a(""), elapsed)
            .commit()
    }

    /**
     * Same as recordTimedEvent, except that it uses the secondary base builder instead of the core
     * one.
     */
    fun recordTimedEventByKey(value: Int, startTime: Long) {
        val elapsed = System.currentTimeMillis() - startTime
        createSecondaryRequest(m1.a(""))
            .put(m1.a(""), value)
            .put(m1.a(""), elapsed)
            .commit()
    }

    /**
     * Elapsed is taken from the timestamps map before the record is built. If no start was stored,
     * a null is passed to p1.a.
     */
    fun trackAdShown(data: D) {
        val name = m1.a("")
        val key = E0.a("", O0.a(data.o()))
        val elapsed = p1.a(timestamps[key])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), data.a(m1.a("")))
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
    }

    /**
     * Nothing is read from the map here. The start time is stored only after the commit, under o()
     * joined with this event's name.
     */
    fun markAdRequestStart(data: D) {
        val name = m1.a("")
        val key = data.o() + name
        addAdFields(createSecondaryRequest(name), data).commit()
        timestamps.put(key, System.currentTimeMillis())
    }

    /**
     * Unlike the shown and clicked events, this one gets no extras.
     */
    fun trackAdClosed(data: D) {
        val name = m1.a("")
        val key = E0.a("", O0.a(data.o()))
        val elapsed = p1.a(timestamps[key])
        addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), elapsed)
            .commit()
    }

    /**
     * The elapsed value is read under key2 before the new time is stored under key. So the value
     * reflects earlier state, not this call.
     */
    fun trackAdRequestEnd(data: D) {
        val name = m1.a("")
        val id = data.o()
        val key = id + name
        val key2 = E0.a("", O0.a(id))
        val elapsed = p1.a(timestamps[key2])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
        timestamps.put(key, System.currentTimeMillis())
    }

    fun trackAdClicked(data: D) {
        val name = m1.a("")
        val key = E0.a("", O0.a(data.o()))
        val elapsed = p1.a(timestamps[key])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), data.a(m1.a("")))
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
    }

    /**
     * Adds zone id, z(), B() and one a() value on top of the shared fields, and then stores a new
     * start time after committing.
     */
    fun trackAdFullDetails(data: D) {
        val name = m1.a("")
        val id = data.o()
        val key = id + name
        val key2 = E0.a("", O0.a(id))
        val elapsed = p1.a(timestamps[key2])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), data.k().zoneId)
            .put(m1.a(""), data.z())
            .put(m1.a(""), data.B())
            .put(m1.a(""), data.a(m1.a("")))
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
        timestamps.put(key, System.currentTimeMillis())
    }

    /**
     * Same steps as trackAdFullDetails, except that it starts from the core base builder instead
     * of the secondary one.
     */
    fun trackAdFullDetailsWithHost(data: D) {
        val name = m1.a("")
        val id = data.o()
        val key = id + name
        val key2 = E0.a("", O0.a(id))
        val elapsed = p1.a(timestamps[key2])
        val event = addAdFields(createCoreRequest(name), data)
            .put(m1.a(""), data.k().zoneId)
            .put(m1.a(""), data.z())
            .put(m1.a(""), data.B())
            .put(m1.a(""), data.a(m1.a("")))
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
        timestamps.put(key, System.currentTimeMillis())
    }

    /**
     * Records the error's code and message without extras, and leaves the timestamps map
     * unchanged.
     */
    fun trackAdError(data: D, error: AdError2) {
        val name = m1.a("")
        val key = E0.a("", O0.a(data.o()))
        val elapsed = p1.a(timestamps[key])
        addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), error.code)
            .put(m1.a(""), error.msg)
            .put(m1.a(""), elapsed)
            .commit()
    }

    fun trackAdFailed(data: D) {
        val name = m1.a("")
        val key = E0.a("", O0.a(data.o()))
        val elapsed = p1.a(timestamps[key])
        addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), data.a(m1.a("")))
            .put(m1.a(""), elapsed)
            .commit()
    }

    /**
     * Like trackAdError but with extras and an a() value. It also deletes the timestamp it read.
     */
    fun trackAdErrorAndClear(data: D, error: AdError2) {
        val name = m1.a("")
        val key = E0.a("", O0.a(data.o()))
        val map = timestamps
        val elapsed = p1.a(map[key])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), error.code)
            .put(m1.a(""), error.msg)
            .put(m1.a(""), data.a(m1.a("")))
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
        // The removal comes after the commit, so this event still carries the elapsed value. Later
        // lookups for the same ad then find null.
        map.remove(key)
    }

    fun trackAdFinished(data: D) {
        val name = m1.a("")
        val key = E0.a("", O0.a(data.o()))
        val elapsed = p1.a(timestamps[key])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), data.a(m1.a("")))
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
    }

    // Fields shared by every ad event
    private fun addAdFields(record: EventRecord, data: D): EventRecord {
        // Eleven puts in order, with E() written under two different keys. One field is computed
        // from q() and the record's current event name, which the base builder has already set.
        return record
            .put(m1.a(""), data.a(m1.a("")))
            .put(m1.a(""), data.E())
            .put(m1.a(""), data.o())
            .put(m1.a(""), data.E())
            .put(m1.a(""), data.F())
            .put(m1.a(""), data.G())
            .put(m1.a(""), data.H())
            .put(m1.a(""), p1.a(data.q(), record.getEventName()))
            .put(m1.a(""), data.q().g())
            .put(m1.a(""), data.g())
            .put(m1.a(""), data.f())
    }

    /**
     * Always runs after addAdFields and before commit. The put results are discarded, and callers
     * commit their own reference.
     */
    private fun addAdExtras(event: EventRecord, data: D) {
        event
            .put(m1.a(""), data.D())
            .put(m1.a(""), data.a(m1.a("")))
            .put(m1.a(""), data.a(m1.a("")))
            .put(m1.a(""), data.a(m1.a("")))
    }

    // Base event carrying the SDK version and configuration fields
    private fun createCoreRequest(name: String): EventRecord {
        // closeKeyCheck is called before any field is put. The constant 70800 and two
        // ConfigProvider values are then added, so every core event carries them.
        val record = SdkFactory
            .createUnknownError(name)
            .closeKeyCheck()
            .put(m1.a(""), 70800)
            .put(m1.a(""), m1.a(""))
            .put(m1.a(""), m1.a(""))
        val key = m1.a("")
        return record
            .put(key, ConfigProvider.createRetryError())
            .put(m1.a(""), ConfigProvider.createAuthError())
    }

    /**
     * Identical to createCoreRequest except that it starts from SdkFactory.createNetworkError
     * instead of createUnknownError.
     */
    private fun createSecondaryRequest(name: String): EventRecord {
        val record = SdkFactory
            .createNetworkError(name)
            .closeKeyCheck()
            .put(m1.a(""), 70800)
            .put(m1.a(""), m1.a(""))
            .put(m1.a(""), m1.a(""))
        val key = m1.a("")
        return record
            .put(key, ConfigProvider.createRetryError())
            .put(m1.a(""), ConfigProvider.createAuthError())
    }
}
