package com.applovin.impl.sdk.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import java.util.concurrent.ConcurrentHashMap
import unnamed.ConfigReader
import unnamed.KeyHasher
import unnamed.Logger
import unnamed.PrefsHelper
import unnamed.TimeConverter

class AdRevenueTracker(val context: Context) : BundleCallback {

    private val prefsName: String = KeyHasher.hash(TextHelper.resolve(""))
    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, 0)
    private val countCache: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    private val trackedTypes: List<AdType> = AdType.lookup.let { listOf(it.interstitial, it.rewarded) }
    private val countKey: String = KeyHasher.hash(trackedTypes[0].value + trackedTypes[1].value)

    // Impression count -> event token to send once that count is reached
    private val eventThresholds: MutableMap<Int, String> = mutableMapOf()

    private val partnerKey: String = TextHelper.resolve("")
    private val partnerValue: String = TextHelper.resolve("")
    private val indexKey: String = TextHelper.resolve("")
    private val windowHours: Int = 168

    init {
        val config = ConfigReader.readConfig(context)
        if (config != null) {
            val node = config.optJSONObject(TextHelper.resolve(""))
            if (node != null) {
                eventThresholds[5] = node.optString(TextHelper.resolve(""))
                eventThresholds[10] = node.optString(TextHelper.resolve(""))
                eventThresholds[15] = node.optString(TextHelper.resolve(""))
                eventThresholds[20] = node.optString(TextHelper.resolve(""))
                eventThresholds[25] = node.optString(TextHelper.resolve(""))
                eventThresholds[30] = node.optString(TextHelper.resolve(""))
                eventThresholds[35] = node.optString(TextHelper.resolve(""))
                eventThresholds[40] = node.optString(TextHelper.resolve(""))
            }
        }
    }

    override fun onBundleReceived(slot: AdSlotConfig, bundle: Bundle) {
        val elapsedHours = TimeConverter.unit.get().toHours(System.currentTimeMillis())
        Logger.debug(TextHelper.resolve(""), TextHelper.resolve("") + elapsedHours)

        // Only tracked formats inside the time window count towards the thresholds
        if (elapsedHours < windowHours && trackedTypes.contains(slot.format)) {
            Logger.debug(TextHelper.resolve(""), TextHelper.resolve(""))
            incrementAndCheck()
        }

        trackRevenue(slot)
    }

    private fun incrementAndCheck() {
        val current = countCache[countKey] ?: (PrefsHelper.read(prefs, countKey, 0) as Number).toInt()
        val updated = current + 1

        for ((threshold, eventToken) in eventThresholds) {
            if (updated >= threshold) {
                sendEvent(threshold, eventToken)
            }
        }

        countCache[countKey] = updated
        PrefsHelper.write(prefs, countKey, updated)
        Logger.debug(TextHelper.resolve(""), TextHelper.resolve("") + updated)
    }

    private fun trackRevenue(slot: AdSlotConfig) {
        Logger.debug(
            TextHelper.resolve(""),
            TextHelper.resolve("") +
                slot.subtitle + TextHelper.resolve("") +
                slot.imageUrl + TextHelper.resolve("") +
                slot.width + TextHelper.resolve("") +
                slot.clickUrl + "]"
        )

        val revenue = AdjustAdRevenue(TextHelper.resolve(""))
        revenue.setRevenue(slot.width, TextHelper.resolve(""))
        revenue.setAdRevenueNetwork(slot.imageUrl)
        revenue.setAdRevenueUnit(slot.subtitle)
        revenue.setAdRevenuePlacement(slot.clickUrl)
        Adjust.trackAdRevenue(revenue)
    }

    private fun sendEvent(threshold: Int, eventName: String) {
        if (eventName.isBlank()) {
            Logger.warn(TextHelper.resolve(""), TextHelper.resolve("") + threshold + TextHelper.resolve(""))
            return
        }

        // Each threshold event is sent only once
        val sentFlagKey = KeyHasher.hash(threshold.toString() + eventName)
        if ((PrefsHelper.read(prefs, sentFlagKey, false) as Boolean)) {
            MessageLogger.logMessage(
                "",
                StringBuilder().append(TextHelper.resolve("")).append(threshold),
                Logger,
                TextHelper.resolve("")
            )
            return
        }

        try {
            val event = AdjustEvent(eventName)
            event.addPartnerParameter(partnerKey, partnerValue)
            event.addPartnerParameter(indexKey, threshold.toString())
            Logger.debug(TextHelper.resolve(""), TextHelper.resolve("") + partnerKey + "" + partnerValue + "" + indexKey + ":" + threshold)
            Logger.debug(TextHelper.resolve(""), TextHelper.resolve("") + threshold + TextHelper.resolve("") + eventName)

            PrefsHelper.write(prefs, sentFlagKey, true)
            Adjust.trackEvent(event)
        } catch (e: Exception) {
            ExceptionLogger.logException(
                e,
                StringBuilder().append(TextHelper.resolve("")).append(threshold).append(TextHelper.resolve("")),
                Logger,
                TextHelper.resolve("")
            )
        }
    }
}
