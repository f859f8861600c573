/*
 * Counts ad revenue callbacks for two tracked formats during the first week after install, fires a
 * one-time Adjust event as the count reaches each configured threshold, and reports every
 * callback's revenue to Adjust. The threshold tokens are read from the app config once, in init. a
 * is the entry point: it calls incrementAndCheck for qualifying callbacks and then trackRevenue
 * for all callbacks. The running count is kept both in an in-memory cache and in a
 * SharedPreferences file, and per-threshold sent flags in that same file stop an event from being
 * sent twice across launches.
 */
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

class AdRevenueTracker(val context: Context) : AdRevenueListener {

    private val prefsName: String = KeyHasher.hash(m1.a(""))
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, 0)
    /**
     * Holds the latest count under countKey, so later calls in the same process skip the
     * preferences read.
     */
    private val countCache: ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    private val trackedTypes: List<w> = listOf(w.b(), w.d())
    /**
     * Both tracked formats share one counter key, hashed from their two g() values joined
     * together, so a callback of either format adds to the same total.
     */
    private val countKey: String = KeyHasher.hash(trackedTypes[0].g() + trackedTypes[1].g())

    // Impression count -> event token to send once that count is reached
    private val eventThresholds: MutableMap<Int, String> = mutableMapOf()

    private val partnerKey: String = m1.a("")
    private val partnerValue: String = m1.a("")
    private val indexKey: String = m1.a("")
    /**
     * 168 hours is seven days from first install.
     */
    private val windowHours: Int = 168

    /**
     * If the config or its node is missing, eventThresholds stays empty, so callbacks are still
     * counted but no event is sent. A missing field yields an empty token, which sendEvent
     * rejects.
     */
    init {
        val config = ConfigReader.readConfig(context)
        if (config != null) {
            val node = config.optJSONObject(m1.a(""))
            if (node != null) {
                eventThresholds[5] = node.optString(m1.a(""))
                eventThresholds[10] = node.optString(m1.a(""))
                eventThresholds[15] = node.optString(m1.a(""))
                eventThresholds[20] = node.optString(m1.a(""))
                eventThresholds[25] = node.optString(m1.a(""))
                eventThresholds[30] = node.optString(m1.a(""))
                eventThresholds[35] = node.optString(m1.a(""))
                eventThresholds[40] = node.optString(m1.a(""))
            }
        }
    }

    override fun a(slot: AdRevenueEvent, bundle: Bundle) {
        // Whole hours since first install. For example, at 200 hours the check below fails and
        // only the revenue is reported.
        val elapsedHours = TimeConverter.unit.get().toHours(System.currentTimeMillis() - context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime)
        Logger.log(m1.a(""), m1.a("") + elapsedHours)

        // Only tracked formats inside the time window count towards the thresholds
        if (elapsedHours < windowHours && trackedTypes.contains(slot.format)) {
            Logger.log(m1.a(""), m1.a(""))
            incrementAndCheck()
        }

        // Revenue is reported for every callback, whatever the format or the install age.
        trackRevenue(slot)
    }

    private fun incrementAndCheck() {
        // The cached value wins over the stored one. On the first call in a process, the count
        // comes from preferences and defaults to 0.
        val current = countCache[countKey] ?: (PrefsHelper.get(prefs, countKey, 0) as Number).toInt()
        val updated = current + 1

        // Every threshold at or below the new count is passed on, not just the one reached now.
        // For example, going from 9 to 10 passes both 5 and 10, and the sent flag for 5 makes
        // sendEvent return early.
        for ((threshold, eventToken) in eventThresholds) {
            if (updated >= threshold) {
                sendEvent(threshold, eventToken)
            }
        }

        // The new count is saved only after the events are handled.
        countCache[countKey] = updated
        PrefsHelper.put(prefs, countKey, updated)
        Logger.log(m1.a(""), m1.a("") + updated)
    }

    private fun trackRevenue(slot: AdRevenueEvent) {
        Logger.log(
            m1.a(""),
            m1.a("") +
                slot.subtitle + m1.a("") +
                slot.imageUrl + m1.a("") +
                slot.width + m1.a("") +
                slot.clickUrl + "]"
        )

        // slot.width is passed as the revenue amount, imageUrl as the network, subtitle as the
        // unit and clickUrl as the placement.
        val revenue = AdjustAdRevenue(m1.a(""))
        revenue.setRevenue(slot.width, m1.a(""))
        revenue.setAdRevenueNetwork(slot.imageUrl)
        revenue.setAdRevenueUnit(slot.subtitle)
        revenue.setAdRevenuePlacement(slot.clickUrl)
        Adjust.trackAdRevenue(revenue)
    }

    private fun sendEvent(threshold: Int, eventName: String) {
        if (eventName.isBlank()) {
            Logger.warn(m1.a(""), m1.a("") + threshold + m1.a(""))
            return
        }

        // Each threshold event is sent only once
        val sentFlagKey = KeyHasher.hash(threshold.toString() + eventName)
        if ((PrefsHelper.get(prefs, sentFlagKey, false) as Boolean)) {
            g.a(
                "",
                StringBuilder().append(m1.a("")).append(threshold),
                Logger,
                m1.a("")
            )
            return
        }

        try {
            val event = AdjustEvent(eventName)
            event.addPartnerParameter(partnerKey, partnerValue)
            event.addPartnerParameter(indexKey, threshold.toString())
            Logger.log(m1.a(""), m1.a("") + partnerKey + "" + partnerValue + "" + indexKey + ":" + threshold)
            Logger.log(m1.a(""), m1.a("") + threshold + m1.a("") + eventName)

            // The flag is written before trackEvent, so if trackEvent throws, the catch below logs
            // it and the threshold stays marked as sent.
            PrefsHelper.put(prefs, sentFlagKey, true)
            Adjust.trackEvent(event)
        } catch (e: Exception) {
            f.a(
                e,
                StringBuilder().append(m1.a("")).append(threshold).append(m1.a("")),
                Logger,
                m1.a("")
            )
        }
    }
}
