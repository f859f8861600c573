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
    val types = listOf(w.d(), w.b(), w.e())

    private val standardAds = ConcurrentHashMap<String, CopyOnWriteArrayList<D>>()
    private val firstPriorityAds = ConcurrentHashMap<String, CopyOnWriteArrayList<D>>()
    private val secondPriorityAds = ConcurrentHashMap<String, CopyOnWriteArrayList<D>>()
    private val fallbackAds = ConcurrentHashMap<String, CopyOnWriteArrayList<D>>()

    private val tracker = RegistryTracker(standardAds, firstPriorityAds, secondPriorityAds, fallbackAds)

    // Stores the time each ad was added, keyed by a hash of its id
    private val prefs: SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences(KeyHasher.hash(m1.a("")), 0)

    // --------------------
    // Checkers (public API)
    // --------------------
    fun findAd(adUnitId: String): D? {
        return findValid(firstPriorityAds[adUnitId])
            ?: findValid(secondPriorityAds[adUnitId])
            ?: findValid(standardAds[adUnitId])
            ?: findValid(fallbackAds[adUnitId])
    }

    fun hasSecondPriority(adUnitId: String): Boolean {
        val bucket = secondPriorityAds[adUnitId]
        if (bucket == null || bucket.isEmpty()) {
            Logger.log(m1.a(""), "${m1.a("")}${bucket?.size}")
            return false
        }
        return if (bucket.size > 0) findValid(bucket) != null else false
    }

    fun hasFirstPriority(adUnitId: String): Boolean {
        val bucket = firstPriorityAds[adUnitId]
        if (bucket == null || bucket.isEmpty()) {
            Logger.log(m1.a(""), "${m1.a("")}${bucket?.size}")
            return false
        }
        return if (bucket.size > 0) findValid(bucket) != null else false
    }

    fun hasFallback(adUnitId: String): Boolean {
        val bucket = fallbackAds[adUnitId]
        if (bucket == null || bucket.isEmpty()) {
            Logger.log(m1.a(""), "${m1.a("")}${bucket?.size}")
            return false
        }
        return if (bucket.size > 0) findValid(bucket) != null else false
    }

    fun hasStandard(adUnitId: String): Boolean {
        val bucket = standardAds[adUnitId]
        if (bucket == null || bucket.isEmpty()) {
            Logger.log(m1.a(""), "${m1.a("")}${bucket?.size}")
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
    fun selectAd(adUnitId: String, ads: LinkedList<D>): Pair<Boolean, D?> {
        val logger = Logger
        if (ads.isEmpty()) {
            logger.log(m1.a(""), "${SelectionPolicy.logTag()}${m1.a("")}")
            return Pair(false, null)
        }

        val threshold = SelectionPolicy.thresholdFor(adUnitId)
        if (threshold <= 0f) {
            logger.log(m1.a(""), "${SelectionPolicy.logTag()}${m1.a("")}$threshold${m1.a("")}")
            return Pair(false, null)
        }

        logger.log(m1.a(""), "${SelectionPolicy.logTag()}${m1.a("")}$threshold")

        // find first candidate with priority > threshold
        var candidate: D? = null
        for (ad in ads) {
            if (ad.w().toFloat() > threshold) {
                candidate = ad
                logger.log(m1.a(""), "${SelectionPolicy.logTag()}${m1.a("")}${ad.o()}${m1.a("")}${ad.w()}${m1.a("")}${threshold}")
                break
            }
        }

        if (candidate == null) {
            // if none exceed threshold, use the last element
            logger.log(m1.a(""), "${SelectionPolicy.logTag()}${m1.a("")}")
            candidate = ads.last()
        }

        val candidateFinal = candidate
        if (candidateFinal == null) {
            logger.log(m1.a(""), "${SelectionPolicy.logTag()}${m1.a("")}$candidate${m1.a("")}")
            return Pair(false, null)
        }

        val candidateUnwrapped = candidateFinal
        logger.log(m1.a(""), "${SelectionPolicy.logTag()}${m1.a("")}$threshold${m1.a("")}${candidateUnwrapped.w()}")

        // a valid fallback ad with the same id is returned directly
        val fallbackMatch = findMatching(candidateFinal, fallbackAds[adUnitId])
        if (fallbackMatch != null) {
            logger.log(m1.a(""), "${SelectionPolicy.logTag()}${m1.a("")}${fallbackMatch.o()}${m1.a("")}${fallbackMatch.w()}${m1.a("")}")
            return Pair(false, fallbackMatch)
        }

        // ordered checks: first → second → standard → fallback greater than candidate.w()
        val priority = candidateUnwrapped.w()

        findFirstGreater(priority, firstPriorityAds[adUnitId])?.let { return it }
        findFirstGreater(priority, secondPriorityAds[adUnitId])?.let { return it }
        findFirstGreater(priority, standardAds[adUnitId])?.let { return it }
        findFirstGreater(priority, fallbackAds[adUnitId])?.let { return it }

        // no tier holds a higher-priority ad - return candidate with flag
        logger.log(m1.a(""), "${SelectionPolicy.logTag()}${m1.a("")}")
        return Pair(true, candidateFinal)
    }

    /**
     * Remove the ad from the correct tier map (first → second → fallback → standard)
     */
    fun removeAd(adData: D) {
        val adUnitId = adData.E()
        val adId = adData.o()
        val logger = Logger

        when {
            removeFromMap(adUnitId, adData, firstPriorityAds) -> logger.log(m1.a(""), "${m1.a("")}$adId]")
            removeFromMap(adUnitId, adData, secondPriorityAds) -> logger.log(m1.a(""), "${m1.a("")}$adId]")
            removeFromMap(adUnitId, adData, fallbackAds) -> logger.log(m1.a(""), "${m1.a("")}$adId]")
            removeFromMap(adUnitId, adData, standardAds) -> logger.log(m1.a(""), "${m1.a("")}$adId]")
        }
    }

    /**
     * Adds ad to the appropriate tier & bucket and persists the time it was added
     */
    fun addAd(adData: D) {
        val adUnitId = adData.E()
        val adId = adData.o()
        val network = adData.G()
        val adType = adData.H()
        val price = adData.D()
        val adPriority = adData.w()
        val settings = adData.k()
        val preLoad = settings.isEnabled

        Logger.log(m1.a(""), "${m1.a("")}$adType-$network${m1.a("")}$adUnitId${m1.a("")}$adId${m1.a("")}$price${m1.a("")}$adPriority]")

        var stats = m1.a("")
        val targetBucket: CopyOnWriteArrayList<D> = when {
            // first priority tier
            preLoad && adType == m1.a("") -> {
                firstPriorityAds.getOrPut(adUnitId) { CopyOnWriteArrayList() }.also {
                    stats = m1.a("")
                }
            }
            // second priority tier
            preLoad && adType == m1.a("") -> {
                secondPriorityAds.getOrPut(adUnitId) { CopyOnWriteArrayList() }.also {
                    stats = m1.a("")
                }
            }
            // standard or priority-standard handling
            preLoad && SelectionPolicy.isPriorityAd(adData) -> {
                if (SelectionPolicy.isStandardAd(adData)) {
                    standardAds.getOrPut(adUnitId) { CopyOnWriteArrayList() }
                } else {
                    fallbackAds.getOrPut(adUnitId) { CopyOnWriteArrayList() }.also {
                        stats = m1.a("")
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

        Logger.log(m1.a(""), "${m1.a("")}${stats}${m1.a("")}${targetBucket.size}")
        val userDataHashKey = KeyHasher.hash(m1.a("") + adId)
        PrefsHelper.put(prefs, userDataHashKey, System.currentTimeMillis())
    }

    /**
     * Finds a valid ad candidate in list and then removes invalid ones.
     */
    fun findValid(ads: CopyOnWriteArrayList<D>?): D? {
        if (ads == null) return null

        var candidate: D? = null
        val invalids = mutableListOf<D>()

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
            Logger.log(m1.a(""), "${m1.a("")}${bad.G()}${m1.a("")}${bad.o()}]")
            ads.remove(bad)
        }

        return candidate
    }

    /**
     * find matching ad from the list ,if valid it will return the ad
     */
    fun findMatching(ad: D?, ads: CopyOnWriteArrayList<D>?): D? {
        if (ads.isNullOrEmpty() || ad == null) return null
        for (item in ads) {
            if (item.o() == ad.o()) {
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
    private fun isAdValid(ad: D): Boolean {
        val adId = ad.o()
        val manager = SdkHolder.getSdk().a(ad)
        if (manager == null) {
            Logger.warn(m1.a(""), "${m1.a("")}${ad.E()}${m1.a("")}${ad.o()}${m1.a("")}${ad.o()}]")
            return false
        }

        // Delegate eligibility to manager
        val eligible = manager.a(ad)
        if (!eligible) {
            Logger.log(m1.a(""), "${m1.a("")}${ad.E()}${m1.a("")}${ad.o()}${m1.a("")}${ad.o()}]")
            removeAd(ad)
            return false
        }

        // Ads added more than 30 days ago are no longer valid
        val userDataHashKey = KeyHasher.hash(m1.a("") + adId)
        val savedTime: Long = PrefsHelper.get(prefs, userDataHashKey, 0L)
        val delay = ad.o()
        val time = TimeUnit.DAYS.toMillis(30L)
        val sysTime = System.currentTimeMillis()

        val timeDiff = sysTime - savedTime
        delay.let {
            if (timeDiff > time) {
                Logger.warn(m1.a(""), "${m1.a("")}${ad.E()}${m1.a("")}${ad.o()}${m1.a("")}${ad.o()}]")
                return false
            }
        }

        return true
    }

    /**
     * Build data pair containing first and second best ads and propagate updates for second best.
     */
    fun findBest(event: y): BestAdPair? {
        val adUnitId = event.h()
        val dp = BestAdPair()
        val requestOrder = mutableSetOf<BestAdPair>()

        // Collect from priority buckets (first → second → standard → fallback)
        collectCandidates(adUnitId, dp, requestOrder, firstPriorityAds)
        collectCandidates(adUnitId, dp, requestOrder, secondPriorityAds)
        collectCandidates(adUnitId, dp, requestOrder, standardAds)
        collectCandidates(adUnitId, dp, requestOrder, fallbackAds)

        // Validate results
        if (dp.g() == null) {
            Logger.log(m1.a(""), "${m1.a("")}$adUnitId${m1.a("")}")
            return null
        }

        // Forward runner-up ads to their handlers
        notifyListeners(adUnitId, dp, requestOrder)

        Logger.log(m1.a(""), "${m1.a("")}$adUnitId${m1.a("")}${dp.g()}]")
        Logger.log(m1.a(""), "${m1.a("")}$adUnitId${m1.a("")}${dp.c()}]")
        return dp
    }

    private fun collectCandidates(adUnitId: String, dp: BestAdPair, requestOrder: MutableSet<BestAdPair>, tierMap: ConcurrentHashMap<String, CopyOnWriteArrayList<D>>) {
        val list = tierMap[adUnitId] ?: return
        val logger = Logger
        for (ad in list) {
            if (!isAdValid(ad)) continue

            if (ad.F().isBlank()) {
                logger.warn(m1.a(""), "${m1.a("")}${ad.G()}${m1.a("")}${ad.o()}${m1.a("")}${ad.w()}]")
                continue
            }

            logger.log(m1.a(""), "${m1.a("")}${ad.G()}${m1.a("")}${ad.o()}${m1.a("")}${ad.w()}]")

            if (dp.g() == null) {
                dp.c(ad)
                continue
            }

            val firstPriority = dp.g()?.w() ?: 0.0
            val secondPriority = dp.c()?.w() ?: 0.0

            val updated = when {
                ad.w() > firstPriority -> {
                    dp.b(dp.g())
                    dp.c(ad)
                    dp.a()
                }
                ad.w() > secondPriority -> {
                    dp.b(ad)
                    dp.a()
                }
                else -> dp.a(ad)
            }

            // record pairs that have a second ad
            updated.c()?.let { secondAd ->
                val revKey = "${adUnitId}-${secondAd.G()}${m1.a("")}${secondAd.o()}]"
                logger.log(m1.a(""), "${m1.a("")}${revKey}")
                requestOrder.add(updated)
            }
        }
    }

    private fun removeFromMap(adUnitId: String, adData: D, map: ConcurrentHashMap<String, CopyOnWriteArrayList<D>>): Boolean {
        val list = map[adUnitId]
        if (list != null && list.size > 0) {
            return list.remove(adData)
        }
        return false
    }

    /**
     * Forwards the second ad of each collected pair to its SDK handler by ad type and records it.
     */
    private fun notifyListeners(adUnitId: String, dp: BestAdPair, requestOrder: Set<BestAdPair>) {
        val logger = Logger
        logger.log(m1.a(""), "${m1.a("")}${requestOrder.size}")

        requestOrder.forEach { pair ->
            val adData = pair.c()
            if (adData != null) {
                if (adData.H() == m1.a("")) {
                    logger.log(m1.a(""), "${m1.a("")}${adData.G()}${m1.a("")}${adData.o()}]")
                    val manager = SdkHolder.getSdk().a(adData)
                    val adType = adData.q()

                    when {
                        adType == w.b() -> {
                            manager?.a(adData, pair)
                        }
                        adType == w.d() -> {
                            manager?.b(adData, pair)
                        }
                        w.isBannerType(adType) -> {
                            manager?.c(adData, pair)
                        }
                        w.isDefaultType(adType) -> {
                            manager?.d(adData, pair)
                        }
                        adType == w.e() -> {
                            manager?.e(adData, pair)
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
    private fun removeById(ads: CopyOnWriteArrayList<D>, adId: String): Boolean {
        for (ad in ads) {
            if (ad.o() == adId) {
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
    private fun findFirstGreater(priority: Double, tierAds: CopyOnWriteArrayList<D>?): Pair<Boolean, D?>? {
        val list = tierAds ?: return null
        for (ad in list) {
            if (ad.w() > priority) {
                Logger.log(m1.a(""), "${SelectionPolicy.logTag()}${m1.a("")}${ad.o()}${m1.a("")}${ad.w()}${m1.a("")}$priority${m1.a("")}")
                return Pair(false, null)
            }
        }
        return null
    }
}
