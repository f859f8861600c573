/*
 * Holds one zone's ad configuration as immutable values read from a JSON object, plus boolean
 * views over some of its integer flags. The companion parse reads every field with its own
 * fallback, builds the instance, then stores the source JSON text, which toString returns. An
 * instance built through the constructor directly keeps the constructor defaults and leaves
 * rawJson at its initial value.
 */
package com.applovin.impl.sdk.utils

import org.json.JSONObject

class AdSettings(
    val zoneId: String = "",
    val sortOrder: Int = 0,
    val totalCount: Int = 0,
    val adCount: Int = 0,
    val enabledFlag: Int = 0,
    val retryStrategy: Int = 0,
    val pageLimit: Int = 0,
    val cacheSize: Int = 0,
    val timeoutSeconds: Int = 0,
    val minDelay: Int = 0,
    val ignoreCount: Int = 0,
    val closeDelay: Int = 0,
    val loadTimeout: Int = 0,
    val retryLimit: Int = 0,
    val pages: String = "",
    val placement: String = "",
    val extraData: String = "",
    val refreshLimit: Int = 1,
    val maxItems: Int = 0,
    val pollInterval: Int = 0,
    val label: String = "",
    val bidFloor: Double = 0.0,
    val fillRatio: Double = 0.0,
    val ttlSeconds: Double = 0.0,
    val rateA: Double = 0.0,
    val rateB: Double = 0.0,
    val rateC: Double = 0.0,
    val rateD: Double = 0.0,
    val rateE: Double = 0.0,
    val loadMode: Int = 0,
    val refreshCap: Int = 0,
    val priority: Int = 0,
    val sessionCap: Int = 1,
    val fillFlag: Int = 0,
) {
    /**
     * Set only by parse after construction, so it holds the exact JSON the values came from; it is
     * mutable, so a later write changes what toString reports.
     */
    var rawJson: String = ""

    private val expectedRefresh = 1

    /**
     * True when refreshLimit equals 1, which is both the constructor default and parse's fallback
     * for a missing key.
     */
    val isRefreshDefault: Boolean
        get() = refreshLimit == expectedRefresh

    /**
     * Gives the same result as isRefreshDefault in every case, since it only delegates to it.
     */
    val isSingleRefresh: Boolean
        get() = isRefreshDefault

    val isLoadModeOne: Boolean
        get() = loadMode == 1

    /**
     * Only the value 1 counts as enabled; any other integer, such as 2 or -1, reads as false.
     */
    val isEnabled: Boolean
        get() = enabledFlag == 1

    val isFillEnabled: Boolean
        get() = fillFlag == 1

    override fun toString(): String = rawJson

    companion object Factory {
        /**
         * A missing or unconvertible entry falls back to the second argument of optInt, optString
         * or optDouble, and several of these differ from the constructor defaults: sortOrder falls
         * back to 999 instead of 0, and retryStrategy, maxItems, pollInterval and loadMode fall
         * back to 1 instead of 0. So parsing an empty JSON object gives isLoadModeOne true, while
         * AdSettings() gives false.
         */
        fun parse(json: JSONObject): AdSettings {
            val keys = Z0.b.a
            val settings = AdSettings(
                zoneId = json.optString(keys.q(), ""),
                sortOrder = json.optInt(keys.r(), 999),
                totalCount = json.optInt(keys.s(), 0),
                adCount = json.optInt(keys.t(), 0),
                enabledFlag = json.optInt(keys.u(), 0),
                retryStrategy = json.optInt(keys.v(), 1),
                pageLimit = json.optInt(keys.w(), 80),
                cacheSize = json.optInt(keys.x(), 10),
                timeoutSeconds = json.optInt(keys.y(), 30),
                minDelay = json.optInt(keys.A(), 5),
                ignoreCount = json.optInt(keys.B(), 10),
                closeDelay = json.optInt(keys.D(), 300),
                loadTimeout = json.optInt(keys.E(), 10),
                retryLimit = json.optInt(keys.F(), 30),
                pages = json.optString(keys.G(), ""),
                placement = json.optString(keys.H(), ""),
                extraData = json.optString(keys.I(), ""),
                refreshLimit = json.optInt(keys.J(), 1),
                maxItems = json.optInt(keys.K(), 1),
                pollInterval = json.optInt(keys.L(), 1),
                label = json.optString(keys.M(), ""),
                bidFloor = json.optDouble(keys.N(), 0.0),
                fillRatio = json.optDouble(keys.O(), 0.0),
                ttlSeconds = json.optDouble(keys.P(), 0.0),
                rateA = json.optDouble(keys.Q(), 0.0),
                rateB = json.optDouble(keys.R(), 0.0),
                rateC = json.optDouble(keys.T(), 0.0),
                rateD = json.optDouble(keys.U(), 0.0),
                rateE = json.optDouble(keys.V(), 0.0),
                loadMode = json.optInt(keys.W(), 1),
                refreshCap = json.optInt(keys.X(), 0),
                priority = json.optInt(keys.Z(), 0),
                sessionCap = json.optInt(keys.a0(), 1),
                fillFlag = json.optInt(keys.b0(), 0),
            )
            settings.rawJson = json.toString()
            return settings
        }
    }
}
