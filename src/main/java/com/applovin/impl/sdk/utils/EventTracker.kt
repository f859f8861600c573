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
        createCoreRequest(resolve(""))
            .put(resolve(""), value)
            .put(resolve(""), elapsed)
            .commit()
    }

    fun recordTimedEventByKey(value: Int, startTime: Long) {
        val elapsed = System.currentTimeMillis() - startTime
        createSecondaryRequest(resolve(""))
            .put(resolve(""), value)
            .put(resolve(""), elapsed)
            .commit()
    }

    fun trackAdShown(data: AdRevenueData) {
        val name = resolve("")
        val key = buildDecodedString("", StringBuilderCreator.newBuilderWith(data.requestId))
        val elapsed = StatusMessages.millisSince(timestamps[key])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(resolve(""), data.getParameter(resolve("")))
            .put(resolve(""), elapsed)
        addAdExtras(event, data)
        event.commit()
    }

    fun markAdRequestStart(data: AdRevenueData) {
        val name = resolve("")
        val key = data.requestId + name
        addAdFields(createSecondaryRequest(name), data).commit()
        timestamps.put(key, System.currentTimeMillis())
    }

    fun trackAdClosed(data: AdRevenueData) {
        val name = resolve("")
        val key = buildDecodedString("", StringBuilderCreator.newBuilderWith(data.requestId))
        val elapsed = StatusMessages.millisSince(timestamps[key])
        addAdFields(createSecondaryRequest(name), data)
            .put(resolve(""), elapsed)
            .commit()
    }

    fun trackAdRequestEnd(data: AdRevenueData) {
        val name = resolve("")
        val id = data.requestId
        val key = id + name
        val key2 = buildDecodedString("", StringBuilderCreator.newBuilderWith(id))
        val elapsed = StatusMessages.millisSince(timestamps[key2])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(resolve(""), elapsed)
        addAdExtras(event, data)
        event.commit()
        timestamps.put(key, System.currentTimeMillis())
    }

    fun trackAdClicked(data: AdRevenueData) {
        val name = resolve("")
        val key = buildDecodedString("", StringBuilderCreator.newBuilderWith(data.requestId))
        val elapsed = StatusMessages.millisSince(timestamps[key])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(resolve(""), data.getParameter(resolve("")))
            .put(resolve(""), elapsed)
        addAdExtras(event, data)
        event.commit()
    }

    fun trackAdFullDetails(data: AdRevenueData) {
        val name = resolve("")
        val id = data.requestId
        val key = id + name
        val key2 = buildDecodedString("", StringBuilderCreator.newBuilderWith(id))
        val elapsed = StatusMessages.millisSince(timestamps[key2])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(resolve(""), data.adState.code)
            .put(resolve(""), data.`object`)
            .put(resolve(""), data.duration)
            .put(resolve(""), data.getParameter(resolve("")))
            .put(resolve(""), elapsed)
        addAdExtras(event, data)
        event.commit()
        timestamps.put(key, System.currentTimeMillis())
    }

    fun trackAdFullDetailsWithHost(data: AdRevenueData) {
        val name = resolve("")
        val id = data.requestId
        val key = id + name
        val key2 = buildDecodedString("", StringBuilderCreator.newBuilderWith(id))
        val elapsed = StatusMessages.millisSince(timestamps[key2])
        val event = addAdFields(createCoreRequest(name), data)
            .put(resolve(""), data.adState.code)
            .put(resolve(""), data.`object`)
            .put(resolve(""), data.duration)
            .put(resolve(""), data.getParameter(resolve("")))
            .put(resolve(""), elapsed)
        addAdExtras(event, data)
        event.commit()
        timestamps.put(key, System.currentTimeMillis())
    }

    fun trackAdError(data: AdRevenueData, error: AdError2) {
        val name = resolve("")
        val key = buildDecodedString("", StringBuilderCreator.newBuilderWith(data.requestId))
        val elapsed = StatusMessages.millisSince(timestamps[key])
        addAdFields(createSecondaryRequest(name), data)
            .put(resolve(""), error.code)
            .put(resolve(""), error.msg)
            .put(resolve(""), elapsed)
            .commit()
    }

    fun trackAdFailed(data: AdRevenueData) {
        val name = resolve("")
        val key = buildDecodedString("", StringBuilderCreator.newBuilderWith(data.requestId))
        val elapsed = StatusMessages.millisSince(timestamps[key])
        addAdFields(createSecondaryRequest(name), data)
            .put(resolve(""), data.getParameter(resolve("")))
            .put(resolve(""), elapsed)
            .commit()
    }

    fun trackAdErrorAndClear(data: AdRevenueData, error: AdError2) {
        val name = resolve("")
        val key = buildDecodedString("", StringBuilderCreator.newBuilderWith(data.requestId))
        val map = timestamps
        val elapsed = StatusMessages.millisSince(map[key])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(resolve(""), error.code)
            .put(resolve(""), error.msg)
            .put(resolve(""), data.getParameter(resolve("")))
            .put(resolve(""), elapsed)
        addAdExtras(event, data)
        event.commit()
        map.remove(key)
    }

    fun trackAdFinished(data: AdRevenueData) {
        val name = resolve("")
        val key = buildDecodedString("", StringBuilderCreator.newBuilderWith(data.requestId))
        val elapsed = StatusMessages.millisSince(timestamps[key])
        val event = addAdFields(createSecondaryRequest(name), data)
            .put(resolve(""), data.getParameter(resolve("")))
            .put(resolve(""), elapsed)
        addAdExtras(event, data)
        event.commit()
    }

    // Fields shared by every ad event
    private fun addAdFields(record: EventRecord, data: AdRevenueData): EventRecord {
        return record
            .put(resolve(""), data.getParameter(resolve("")))
            .put(resolve(""), data.adFormat)
            .put(resolve(""), data.requestId)
            .put(resolve(""), data.adFormat)
            .put(resolve(""), data.adUnitId)
            .put(resolve(""), data.networkName)
            .put(resolve(""), data.placement)
            .put(resolve(""), StatusMessages.describe(data.type, record.eventName))
            .put(resolve(""), data.type.value)
            .put(resolve(""), data.loadTime)
            .put(resolve(""), data.count)
    }

    private fun addAdExtras(event: EventRecord, data: AdRevenueData) {
        event
            .put(resolve(""), data.status)
            .put(resolve(""), data.getParameter(resolve("")))
            .put(resolve(""), data.getParameter(resolve("")))
            .put(resolve(""), data.getParameter(resolve("")))
    }

    // Base event carrying the SDK version and configuration fields
    private fun createCoreRequest(name: String): EventRecord {
        val record = SdkFactory.instance
            .createUnknownError(name)
            .closeKeyCheck()
            .put(resolve(""), 70800)
            .put(resolve(""), resolve(""))
            .put(resolve(""), resolve(""))
        val key = resolve("")
        return record
            .put(key, ConfigProvider.instance.createRetryError())
            .put(resolve(""), ConfigProvider.instance.createAuthError())
    }

    private fun createSecondaryRequest(name: String): EventRecord {
        val record = SdkFactory.instance
            .createNetworkError(name)
            .closeKeyCheck()
            .put(resolve(""), 70800)
            .put(resolve(""), resolve(""))
            .put(resolve(""), resolve(""))
        val key = resolve("")
        return record
            .put(key, ConfigProvider.instance.createRetryError())
            .put(resolve(""), ConfigProvider.instance.createAuthError())
    }
}
