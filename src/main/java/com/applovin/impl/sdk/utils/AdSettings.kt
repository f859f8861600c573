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
    val timeoutMs: Int = 0,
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
    var rawJson: String = ""

    private val expectedRefresh = 1

    val isRefreshDefault: Boolean
        get() = refreshLimit == expectedRefresh

    val isSingleRefresh: Boolean
        get() = isRefreshDefault

    val isLoadModeOne: Boolean
        get() = loadMode == 1

    val isEnabled: Boolean
        get() = enabledFlag == 1

    val isFillEnabled: Boolean
        get() = fillFlag == 1

    override fun toString(): String = rawJson

    companion object Factory {
        fun parse(json: JSONObject): AdSettings {
            val keys = Limits.EncodedKeysB
            val settings = AdSettings(
                zoneId = json.optString(keys.key22, ""),
                sortOrder = json.optInt(keys.key23, 999),
                totalCount = json.optInt(keys.key24, 0),
                adCount = json.optInt(keys.key25, 0),
                enabledFlag = json.optInt(keys.key262, 0),
                retryStrategy = json.optInt(keys.key27, 1),
                pageLimit = json.optInt(keys.key282, 80),
                cacheSize = json.optInt(keys.key292, 10),
                timeoutMs = json.optInt(keys.key302, 30),
                minDelay = json.optInt(keys.key31, 5),
                ignoreCount = json.optInt(keys.key32, 10),
                closeDelay = json.optInt(keys.key33, 300),
                loadTimeout = json.optInt(keys.key34, 10),
                retryLimit = json.optInt(keys.key35, 30),
                pages = json.optString(keys.key36, ""),
                placement = json.optString(keys.key37, ""),
                extraData = json.optString(keys.key38, ""),
                refreshLimit = json.optInt(keys.key39, 1),
                maxItems = json.optInt(keys.key40, 1),
                pollInterval = json.optInt(keys.key41, 1),
                label = json.optString(keys.key42, ""),
                bidFloor = json.optDouble(keys.key43, 0.0),
                fillRatio = json.optDouble(keys.key44, 0.0),
                ttlSeconds = json.optDouble(keys.key45, 0.0),
                rateA = json.optDouble(keys.key46, 0.0),
                rateB = json.optDouble(keys.key47, 0.0),
                rateC = json.optDouble(keys.key48, 0.0),
                rateD = json.optDouble(keys.key49, 0.0),
                rateE = json.optDouble(keys.key50, 0.0),
                loadMode = json.optInt(keys.key51, 1),
                refreshCap = json.optInt(keys.key52, 0),
                priority = json.optInt(keys.key53, 0),
                sessionCap = json.optInt(keys.key54, 1),
                fillFlag = json.optInt(keys.key55, 0),
            )
            settings.rawJson = json.toString()
            return settings
        }
    }
}
