package com.applovin.impl.sdk.utils

import android.content.SharedPreferences
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import unnamed.AppContextHolder
import unnamed.KeyHasher
import unnamed.Logger
import unnamed.PrefsHelper

/**
 * Registry of loaded ads per ad unit id, split into first-priority, second-priority,
 * standard and fallback tiers.
 * Uses ConcurrentHashMap for tier maps and CopyOnWriteArrayList for bucket lists.
 *
 * Lookup order for a given adUnitId:
 * - first priority
 * - second priority
 * - standard
 * - fallback
 */
object AdRegistry2 {

    // Ad types
    val types = listOf(StringKind.rewarded, StringKind.interstitial, StringKind.native)

    private val standardAds = ConcurrentHashMap<String, CopyOnWriteArrayList<AdRevenueData>>()
    private val firstPriorityAds = ConcurrentHashMap<String, CopyOnWriteArrayList<AdRevenueData>>()
    private val secondPriorityAds = ConcurrentHashMap<String, CopyOnWriteArrayList<AdRevenueData>>()
    private val fallbackAds = ConcurrentHashMap<String, CopyOnWriteArrayList<AdRevenueData>>()

    private val tracker = RegistryTracker(standardAds, firstPriorityAds, secondPriorityAds, fallbackAds)

    // Stores the time each ad was added, keyed by a hash of its id
    private val prefs: SharedPreferences =
        AppContextHolder.context.getSharedPreferences(KeyHasher.hash(TextHelper.resolve("")), 0)

    // --------------------
    // Checkers (public API)
    // --------------------
    fun findAd(adUnitId: String): AdRevenueData? {
        return findValid(firstPriorityAds[adUnitId])
            ?: findValid(secondPriorityAds[adUnitId])
            ?: findValid(standardAds[adUnitId])
            ?: findValid(fallbackAds[adUnitId])
    }

    fun hasSecondPriority(adUnitId: String): Boolean {
        val bucket = secondPriorityAds[adUnitId]
        if (bucket == null || bucket.isEmpty()) {
            Logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}${bucket?.size}")
            return false
        }
        return if (bucket.size > 0) findValid(bucket) != null else false
    }

    fun hasFirstPriority(adUnitId: String): Boolean {
        val bucket = firstPriorityAds[adUnitId]
        if (bucket == null || bucket.isEmpty()) {
            Logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}${bucket?.size}")
            return false
        }
        return if (bucket.size > 0) findValid(bucket) != null else false
    }

    fun hasFallback(adUnitId: String): Boolean {
        val bucket = fallbackAds[adUnitId]
        if (bucket == null || bucket.isEmpty()) {
            Logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}${bucket?.size}")
            return false
        }
        return if (bucket.size > 0) findValid(bucket) != null else false
    }

    fun hasStandard(adUnitId: String): Boolean {
        val bucket = standardAds[adUnitId]
        if (bucket == null || bucket.isEmpty()) {
            Logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}${bucket?.size}")
            return false
        }
        return if (bucket.size > 0) findValid(bucket) != null else false
    }

    fun hasAny(adUnitId: String): Boolean =
        hasFirstPriority(adUnitId) || hasSecondPriority(adUnitId) || hasStandard(adUnitId) || hasFallback(adUnitId)

    fun hasAll(adUnitId: String): Boolean =
        hasFirstPriority(adUnitId) && hasSecondPriority(adUnitId) && hasStandard(adUnitId) && hasFallback(adUnitId)

    // --------------------
    // Selection
    // --------------------
    /**
     * Picks the first ad whose priority exceeds the unit's threshold (or the last ad of the list),
     * then checks the tier buckets for a matching fallback ad or a higher-priority ad.
     * Returns Pair(flag, candidate):
     * - Pair(false, null) if nothing can be selected or a tier holds a higher-priority ad
     * - Pair(false, fallbackAd) if a valid matching fallback ad exists
     * - Pair(true, candidate) otherwise
     */
    fun selectAd(adUnitId: String, ads: LinkedList<AdRevenueData>): Pair<Boolean, AdRevenueData?> {
        val logger = Logger
        if (ads.isEmpty()) {
            logger.debug(TextHelper.resolve(""), "${SelectionPolicy.logTag()}${TextHelper.resolve("")}")
            return Pair(false, null)
        }

        val threshold = SelectionPolicy.thresholdFor(adUnitId)
        if (threshold <= 0f) {
            logger.debug(TextHelper.resolve(""), "${SelectionPolicy.logTag()}${TextHelper.resolve("")}$threshold${TextHelper.resolve("")}")
            return Pair(false, null)
        }

        logger.debug(TextHelper.resolve(""), "${SelectionPolicy.logTag()}${TextHelper.resolve("")}$threshold")

        // find first candidate with priority > threshold
        var candidate: AdRevenueData? = null
        for (ad in ads) {
            if (ad.priority.toFloat() > threshold) {
                candidate = ad
                logger.debug(TextHelper.resolve(""), "${SelectionPolicy.logTag()}${TextHelper.resolve("")}${ad.adId}${TextHelper.resolve("")}${ad.priority}${TextHelper.resolve("")}${threshold}")
                break
            }
        }

        if (candidate == null) {
            // if none exceed threshold, use the last element
            logger.debug(TextHelper.resolve(""), "${SelectionPolicy.logTag()}${TextHelper.resolve("")}")
            candidate = ads.last()
        }

        val candidateFinal = candidate
        if (candidateFinal == null) {
            logger.debug(TextHelper.resolve(""), "${SelectionPolicy.logTag()}${TextHelper.resolve("")}$candidate${TextHelper.resolve("")}")
            return Pair(false, null)
        }

        val candidateUnwrapped = candidateFinal
        logger.debug(TextHelper.resolve(""), "${SelectionPolicy.logTag()}${TextHelper.resolve("")}$threshold${TextHelper.resolve("")}${candidateUnwrapped.priority}")

        // a valid fallback ad with the same id is returned directly
        val fallbackMatch = findMatching(candidateFinal, fallbackAds[adUnitId])
        if (fallbackMatch != null) {
            logger.debug(TextHelper.resolve(""), "${SelectionPolicy.logTag()}${TextHelper.resolve("")}${fallbackMatch.adId}${TextHelper.resolve("")}${fallbackMatch.priority}${TextHelper.resolve("")}")
            return Pair(false, fallbackMatch)
        }

        // ordered checks: first → second → standard → fallback greater than candidate.priority
        val priority = candidateUnwrapped.priority

        findFirstGreater(priority, firstPriorityAds[adUnitId])?.let { return it }
        findFirstGreater(priority, secondPriorityAds[adUnitId])?.let { return it }
        findFirstGreater(priority, standardAds[adUnitId])?.let { return it }
        findFirstGreater(priority, fallbackAds[adUnitId])?.let { return it }

        // no tier holds a higher-priority ad - return candidate with flag
        logger.debug(TextHelper.resolve(""), "${SelectionPolicy.logTag()}${TextHelper.resolve("")}")
        return Pair(true, candidateFinal)
    }

    /**
     * Remove the ad from the correct tier map (first → second → fallback → standard)
     */
    fun removeAd(adData: AdRevenueData) {
        val adUnitId = adData.zoneId
        val adId = adData.adId
        val logger = Logger

        when {
            removeFromMap(adUnitId, adData, firstPriorityAds) -> logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}$adId]")
            removeFromMap(adUnitId, adData, secondPriorityAds) -> logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}$adId]")
            removeFromMap(adUnitId, adData, fallbackAds) -> logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}$adId]")
            removeFromMap(adUnitId, adData, standardAds) -> logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}$adId]")
        }
    }

    /**
     * Adds ad to the appropriate tier & bucket and persists the time it was added
     */
    fun addAd(adData: AdRevenueData) {
        val adUnitId = adData.zoneId
        val adId = adData.adId
        val network = adData.network
        val adType = adData.format
        val price = adData.cost
        val adPriority = adData.priority
        val settings = adData.settings
        val preLoad = settings.isPreloadEnabled

        Logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}$adType-$network${TextHelper.resolve("")}$adUnitId${TextHelper.resolve("")}$adId${TextHelper.resolve("")}$price${TextHelper.resolve("")}$adPriority]")

        var stats = TextHelper.resolve("")
        val targetBucket: CopyOnWriteArrayList<AdRevenueData> = when {
            // first priority tier
            preLoad && adType == TextHelper.resolve("") -> {
                firstPriorityAds.getOrPut(adUnitId) { CopyOnWriteArrayList() }.also {
                    stats = TextHelper.resolve("")
                }
            }
            // second priority tier
            preLoad && adType == TextHelper.resolve("") -> {
                secondPriorityAds.getOrPut(adUnitId) { CopyOnWriteArrayList() }.also {
                    stats = TextHelper.resolve("")
                }
            }
            // standard or priority-standard handling
            preLoad && SelectionPolicy.isPriorityAd(adData) -> {
                if (SelectionPolicy.isStandardAd(adData)) {
                    standardAds.getOrPut(adUnitId) { CopyOnWriteArrayList() }
                } else {
                    fallbackAds.getOrPut(adUnitId) { CopyOnWriteArrayList() }.also {
                        stats = TextHelper.resolve("")
                    }
                }
            }
            // default to standard
            else -> {
                standardAds.getOrPut(adUnitId) { CopyOnWriteArrayList() }
            }
        }

        // Remove duplicates by adId and add
        removeById(targetBucket, adId)
        targetBucket.add(adData)

        Logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}${stats}${TextHelper.resolve("")}${targetBucket.size}")
        val userDataHashKey = KeyHasher.hash(TextHelper.resolve("") + adId)
        PrefsHelper.put(prefs, userDataHashKey, System.currentTimeMillis())
    }

    /**
     * Finds a valid ad candidate in list and then removes invalid ones.
     */
    fun findValid(ads: CopyOnWriteArrayList<AdRevenueData>?): AdRevenueData? {
        if (ads == null) return null

        var candidate: AdRevenueData? = null
        val invalids = mutableListOf<AdRevenueData>()

        // Iterate and keep the last valid ad as candidate
        for (ad in ads) {
            if (isAdValid(ad)) {
                candidate = ad
            } else {
                invalids.add(ad)
            }
        }

        // Remove invalids from the bucket
        invalids.forEach { bad ->
            Logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}${bad.network}${TextHelper.resolve("")}${bad.adId}]")
            ads.remove(bad)
        }

        return candidate
    }

    /**
     * find matching ad from the list ,if valid it will return the ad
     */
    fun findMatching(ad: AdRevenueData?, ads: CopyOnWriteArrayList<AdRevenueData>?): AdRevenueData? {
        if (ads.isNullOrEmpty() || ad == null) return null
        for (item in ads) {
            if (item.adId == ad.adId) {
                if (isAdValid(item)) return item
            }
        }
        return null
    }

    // --------------------
    // Internal helpers
    // --------------------
    /**
     * Returns true only if the SDK handler for the ad exists, accepts the ad and the ad
     * was added within the last 30 days. Ads the handler rejects are removed.
     */
    private fun isAdValid(ad: AdRevenueData): Boolean {
        val adId = ad.adId
        val manager = Instance.sdk.findAd(ad)
        if (manager == null) {
            Logger.warn(TextHelper.resolve(""), "${TextHelper.resolve("")}${ad.zoneId}${TextHelper.resolve("")}${ad.adId}${TextHelper.resolve("")}${ad.loadState}]")
            return false
        }

        // Delegate eligibility to manager
        val eligible = manager.isEligible(ad)
        if (!eligible) {
            Logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}${ad.zoneId}${TextHelper.resolve("")}${ad.adId}${TextHelper.resolve("")}${ad.loadState}]")
            removeAd(ad)
            return false
        }

        // Ads added more than 30 days ago are no longer valid
        val userDataHashKey = KeyHasher.hash(TextHelper.resolve("") + adId)
        val savedTime: Long = PrefsHelper.get(prefs, userDataHashKey, 0L)
        val delay = ad.loadState
        val time = TimeUnit.DAYS.toMillis(30L)
        val sysTime = System.currentTimeMillis()

        val timeDiff = sysTime - savedTime
        delay.let {
            if (timeDiff > time) {
                Logger.warn(TextHelper.resolve(""), "${TextHelper.resolve("")}${ad.zoneId}${TextHelper.resolve("")}${ad.adId}${TextHelper.resolve("")}${ad.loadState}]")
                return false
            }
        }

        return true
    }

    /**
     * Build data pair containing first and second best ads and propagate updates for second best.
     */
    fun findBest(event: EventData): DataPair? {
        val adUnitId = event.name
        val dp = DataPair()
        val requestOrder = mutableSetOf<DataPair>()

        // Collect from priority buckets (first → second → standard → fallback)
        collectCandidates(adUnitId, dp, requestOrder, firstPriorityAds)
        collectCandidates(adUnitId, dp, requestOrder, secondPriorityAds)
        collectCandidates(adUnitId, dp, requestOrder, standardAds)
        collectCandidates(adUnitId, dp, requestOrder, fallbackAds)

        // Validate results
        if (dp.first == null) {
            Logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}$adUnitId${TextHelper.resolve("")}")
            return null
        }

        // Forward runner-up ads to their handlers
        notifyListeners(adUnitId, dp, requestOrder)

        Logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}$adUnitId${TextHelper.resolve("")}${dp.first?.summary}]")
        Logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}$adUnitId${TextHelper.resolve("")}${dp.second?.summary}]")
        return dp
    }

    private fun collectCandidates(adUnitId: String, dp: DataPair, requestOrder: MutableSet<DataPair>, tierMap: ConcurrentHashMap<String, CopyOnWriteArrayList<AdRevenueData>>) {
        val list = tierMap[adUnitId] ?: return
        val logger = Logger
        for (ad in list) {
            if (!isAdValid(ad)) continue

            if (!ad.isActive) {
                logger.warn(TextHelper.resolve(""), "${TextHelper.resolve("")}${ad.network}${TextHelper.resolve("")}${ad.adId}${TextHelper.resolve("")}${ad.priority}]")
                continue
            }

            logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}${ad.network}${TextHelper.resolve("")}${ad.adId}${TextHelper.resolve("")}${ad.priority}]")

            if (dp.first == null) {
                dp.first = ad
                continue
            }

            val firstPriority = dp.first?.priority ?: 0.0
            val secondPriority = dp.second?.priority ?: 0.0

            val updated = when {
                ad.priority > firstPriority -> {
                    dp.second = dp.first
                    dp.first = ad
                    dp.copy()
                }
                ad.priority > secondPriority -> {
                    dp.second = ad
                    dp.copy()
                }
                else -> dp.withSecond(ad)
            }

            // record pairs that have a second ad
            updated.second?.let { secondAd ->
                val revKey = "${adUnitId}-${secondAd.network}${TextHelper.resolve("")}${secondAd.adId}]"
                logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}${revKey}")
                requestOrder.add(updated)
            }
        }
    }

    private fun removeFromMap(adUnitId: String, adData: AdRevenueData, map: ConcurrentHashMap<String, CopyOnWriteArrayList<AdRevenueData>>): Boolean {
        val list = map[adUnitId]
        if (list != null && list.size > 0) {
            return list.remove(adData)
        }
        return false
    }

    /**
     * Forwards the second ad of each collected pair to its SDK handler by ad type and records it.
     */
    private fun notifyListeners(adUnitId: String, dp: DataPair, requestOrder: Set<DataPair>) {
        val logger = Logger
        logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}${requestOrder.size}")

        requestOrder.forEach { pair ->
            val adData = pair.second
            if (adData != null) {
                if (adData.format == TextHelper.resolve("")) {
                    logger.debug(TextHelper.resolve(""), "${TextHelper.resolve("")}${adData.network}${TextHelper.resolve("")}${adData.adId}]")
                    val manager = Instance.sdk.findAd(adData)
                    val adType = adData.adType

                    when {
                        adType == StringKind.interstitial -> {
                            manager?.onRequestCancelled(adData, pair)
                        }
                        adType == StringKind.rewarded -> {
                            manager?.onRequestCompleted(adData, pair)
                        }
                        StringKind.isBannerOrMrec(adType) -> {
                            manager?.onRequestStarted(adData, pair)
                        }
                        StringKind.isWrapper(adType) -> {
                            manager?.onRequestTimedOut(adData, pair)
                        }
                        adType == StringKind.native -> {
                            manager?.onRequestFailed(adData, pair)
                        }
                    }
                }
                tracker.record(adUnitId, adData)
            }
        }
    }

    /**
     * Removes a single ad that matches the provided adId from a bucket and returns whether removed
     */
    private fun removeById(ads: CopyOnWriteArrayList<AdRevenueData>, adId: String): Boolean {
        for (ad in ads) {
            if (ad.adId == adId) {
                ads.remove(ad)
                return true
            }
        }
        return false
    }

    /**
     * Helper to find first ad in tier list that has priority greater than given threshold.
     * Returns Pair(false, null) if found else null.
     */
    private fun findFirstGreater(priority: Double, tierAds: CopyOnWriteArrayList<AdRevenueData>?): Pair<Boolean, AdRevenueData?>? {
        val list = tierAds ?: return null
        for (ad in list) {
            if (ad.priority > priority) {
                Logger.debug(TextHelper.resolve(""), "${SelectionPolicy.logTag()}${TextHelper.resolve("")}${ad.adId}${TextHelper.resolve("")}${ad.priority}${TextHelper.resolve("")}$priority${TextHelper.resolve("")}")
                return Pair(false, null)
            }
        }
        return null
    }
}
