/*
 * Counts consecutive failures and derives a retry backoff that is kept in shared preferences under
 * a key hashed from the config prefix, so it is reloaded on the next construction. scheduleRetry
 * only counts until maxAttempts is reached, then doubles the stored backoff within fixed bounds;
 * reset clears both the count and the stored value. Subclasses supply the tracking id and label
 * that buildUrl joins to an endpoint, whose form depends on the paused and useFallbackUrl flags.
 */
package com.applovin.impl.sdk.utils

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import unnamed.ActivityTracker
import unnamed.ConfigReader
import unnamed.KeyHasher
import unnamed.Logger
import unnamed.PrefsHelper

abstract class RetryPolicy(context: Context) {
    var failureCount: Int = 0
    var backoffMillis: Long = 0L
        private set

    val primaryEndpoint: String = m1.a("")
    val fallbackEndpoint: String = m1.a("")

    abstract fun getTrackingId(): String
    abstract fun getLabel(): String

    private var keyPrefix = ""
    private val maxBackoffMillis = TimeUnit.HOURS.toMillis(2)
    private val minBackoffMillis = TimeUnit.SECONDS.toMillis(20)

    val maxAttempts: Int = 3
    private val preferences: SharedPreferences
    var useFallbackUrl = false
    private var paused = false

    /**
     * Same value as [failureCount].
     */
    val retryCount: Int
        get() = failureCount

    open fun currentKeyPrefix(): String = keyPrefix

    open fun resetState() {
        reset()
    }

    /**
     * keyPrefix must be read before the stored backoff is loaded, because buildStorageKey hashes
     * it.
     */
    init {
        keyPrefix = ConfigReader.readKeyPrefix(context)
        preferences = ActivityTracker.getPreferences()
        backoffMillis = PrefsHelper.getLong(preferences, buildStorageKey(), 0L)
    }

    private fun buildStorageKey(): String {
        return KeyHasher.hash(keyPrefix + m1.a(""))
    }

    fun resume() {
        paused = false
    }

    fun pause() {
        paused = true
    }

    /**
     * Leaves paused and useFallbackUrl as they are; restoreDefaults clears those.
     */
    open fun reset() {
        failureCount = 0
        backoffMillis = 0
        saveBackoff(0)
    }

    fun restoreDefaults() {
        resume()
        useFallbackUrl = false
    }

    open fun onRetryFailed(error: Exception) {
        scheduleRetry()
    }

    open val endpoint: String
        get() = if (useFallbackUrl) fallbackEndpoint else primaryEndpoint

    /**
     * While paused, the fallback endpoint plus the tracking id is used whatever useFallbackUrl
     * says.
     */
    open fun buildUrl(): String {
        if (paused) {
            return E0.a("", StringBuilder().append(fallbackEndpoint).append(getTrackingId()))
        }
        return endpoint + keyPrefix + getLabel()
    }

    // Below the attempt limit only the count is logged; after it the persisted backoff doubles within its bounds
    open fun scheduleRetry() {
        // Pre-increment with maxAttempts 3: the first two calls only log, and the third and later
        // calls grow the backoff.
        if (++failureCount < maxAttempts) {
            val logger = Logger
            val s = m1.a("")
            g.a("", StringBuilder().append(m1.a("")).append(failureCount).append('<').append(maxAttempts), logger, s)
            return
        }
        // Starting from 0 this gives 20,000 ms, then 40,000, 80,000 and so on; 5,120,000 doubled
        // is 10,240,000, which is capped to 7,200,000 (two hours).
        backoffMillis = min(max(backoffMillis * 2, minBackoffMillis), maxBackoffMillis)
        Logger.log(m1.a(""), m1.a("") + backoffMillis)
        saveBackoff(backoffMillis)
    }

    private fun saveBackoff(backoffMillis: Long) {
        val key: String = buildStorageKey()
        PrefsHelper.putLong(preferences, key, backoffMillis)
    }
}
