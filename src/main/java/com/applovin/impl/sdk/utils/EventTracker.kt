package com.applovin.impl.sdk.utils

import unnamed.AdError2
import unnamed.ConfigProvider
import unnamed.EventRecord
import unnamed.SdkFactory

object EventTracker {
    // Start times of ad requests, used to compute elapsed times
    private val timestamps = HashMap<String, Long>()

    fun recordTimedEvent(value: Int, startTime: Long) {
        val elapsed = System.currentTimeMillis() - startTime
        createCoreRequest(m1.a(""))
            .put(m1.a(""), value)
            .put(m1.a(""), elapsed)
            .commit()
    }

    fun recordTimedEventByKey(value: Int, startTime: Long) {
        val elapsed = System.currentTimeMillis() - startTime
        createSecondaryRequest(m1.a(""))
            .put(m1.a(""), value)
            .put(m1.a(""), elapsed)
            .commit()
    }

    fun trackAdShown(data: D) {
        val name = m1.a("")
        val key = buildDecodedString("", O0.a(data.requestId))
        val elapsed = p1.a(timestamps[key])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), data.getParameter(m1.a("")))
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
    }

    fun markAdRequestStart(data: D) {
        val name = m1.a("")
        val key = data.requestId + name
        addAdFields(createSecondaryRequest(name), data).commit()
        timestamps.put(key, System.currentTimeMillis())
    }

    fun trackAdClosed(data: D) {
        val name = m1.a("")
        val key = buildDecodedString("", O0.a(data.requestId))
        val elapsed = p1.a(timestamps[key])
        addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), elapsed)
            .commit()
    }

    fun trackAdRequestEnd(data: D) {
        val name = m1.a("")
        val id = data.requestId
        val key = id + name
        val key2 = buildDecodedString("", O0.a(id))
        val elapsed = p1.a(timestamps[key2])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
        timestamps.put(key, System.currentTimeMillis())
    }

    fun trackAdClicked(data: D) {
        val name = m1.a("")
        val key = buildDecodedString("", O0.a(data.requestId))
        val elapsed = p1.a(timestamps[key])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), data.getParameter(m1.a("")))
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
    }

    fun trackAdFullDetails(data: D) {
        val name = m1.a("")
        val id = data.requestId
        val key = id + name
        val key2 = buildDecodedString("", O0.a(id))
        val elapsed = p1.a(timestamps[key2])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), data.adState.code)
            .put(m1.a(""), data.`object`)
            .put(m1.a(""), data.duration)
            .put(m1.a(""), data.getParameter(m1.a("")))
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
        timestamps.put(key, System.currentTimeMillis())
    }

    fun trackAdFullDetailsWithHost(data: D) {
        val name = m1.a("")
        val id = data.requestId
        val key = id + name
        val key2 = buildDecodedString("", O0.a(id))
        val elapsed = p1.a(timestamps[key2])
        val event = addAdFields(createCoreRequest(name), data)
            .put(m1.a(""), data.adState.code)
            .put(m1.a(""), data.`object`)
            .put(m1.a(""), data.duration)
            .put(m1.a(""), data.getParameter(m1.a("")))
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
        timestamps.put(key, System.currentTimeMillis())
    }

    fun trackAdError(data: D, error: AdError2) {
        val name = m1.a("")
        val key = buildDecodedString("", O0.a(data.requestId))
        val elapsed = p1.a(timestamps[key])
        addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), error.code)
            .put(m1.a(""), error.msg)
            .put(m1.a(""), elapsed)
            .commit()
    }

    fun trackAdFailed(data: D) {
        val name = m1.a("")
        val key = buildDecodedString("", O0.a(data.requestId))
        val elapsed = p1.a(timestamps[key])
        addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), data.getParameter(m1.a("")))
            .put(m1.a(""), elapsed)
            .commit()
    }

    fun trackAdErrorAndClear(data: D, error: AdError2) {
        val name = m1.a("")
        val key = buildDecodedString("", O0.a(data.requestId))
        val map = timestamps
        val elapsed = p1.a(map[key])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), error.code)
            .put(m1.a(""), error.msg)
            .put(m1.a(""), data.getParameter(m1.a("")))
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
        map.remove(key)
    }

    fun trackAdFinished(data: D) {
        val name = m1.a("")
        val key = buildDecodedString("", O0.a(data.requestId))
        val elapsed = p1.a(timestamps[key])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(m1.a(""), data.getParameter(m1.a("")))
            .put(m1.a(""), elapsed)
        addAdExtras(event, data)
        event.commit()
    }

    // Fields shared by every ad event
    private fun addAdFields(record: EventRecord, data: D): EventRecord {
        return record
            .put(m1.a(""), data.getParameter(m1.a("")))
            .put(m1.a(""), data.adFormat)
            .put(m1.a(""), data.requestId)
            .put(m1.a(""), data.adFormat)
            .put(m1.a(""), data.adUnitId)
            .put(m1.a(""), data.networkName)
            .put(m1.a(""), data.placement)
            .put(m1.a(""), p1.a(data.type, record.eventName))
            .put(m1.a(""), data.type.value)
            .put(m1.a(""), data.loadTime)
            .put(m1.a(""), data.count)
    }

    private fun addAdExtras(event: EventRecord, data: D) {
        event
            .put(m1.a(""), data.status)
            .put(m1.a(""), data.getParameter(m1.a("")))
            .put(m1.a(""), data.getParameter(m1.a("")))
            .put(m1.a(""), data.getParameter(m1.a("")))
    }

    // Base event carrying the SDK version and configuration fields
    private fun createCoreRequest(name: String): EventRecord {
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
