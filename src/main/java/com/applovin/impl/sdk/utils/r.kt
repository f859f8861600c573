package com.applovin.impl.sdk.utils

import android.content.Context
import unnamed.KeyHasher
import unnamed.Logger
import unnamed.NetworkStateChecker
import unnamed.PrefsHelper
import unnamed.TimeUtils

class r(val context: Context, adUnitId: String) {

    private val prefs = context.getSharedPreferences(KeyHasher.hash(m1.resolve("")), Context.MODE_PRIVATE)
    private val sessionStartKey = KeyHasher.hash(m1.resolve(""))
    private val lastShownKey = KeyHasher.hash(O0.newBuilderWith(adUnitId).append(m1.resolve("")).toString())
    private val shownCountKey = KeyHasher.hash(O0.newBuilderWith(adUnitId).append(m1.resolve("")).toString())
    private var sessionStart = PrefsHelper.getLong(prefs, sessionStartKey, 0L)

    private val lastShownTime: Long
        get() = PrefsHelper.getLong(prefs, lastShownKey, 0L)
    private val shownCount: Long
        get() = PrefsHelper.getLong(prefs, shownCountKey, 0L)
    private val expectedType = 1

    init {
        initSession()
    }

    fun checkEligibility(adUnitId: String): p0 {
        return when {
            !NetworkStateChecker.isConnected(context) -> n0(D0.errorNoInternet)
            adUnitId.isBlank() -> n0(D0.errorInvalidRequest)
            else -> q1("")
        }
    }

    fun evaluateRequest(eventData: y): p0 {
        val outcome = checkEligibility(eventData.name)
        if (!outcome.isSuccessful()) return outcome

        val response = eventData.extras
        if (response == null) {
            return n0(D0.getMessageInvalidRequest())
        } else if (response.retryCount != expectedType) {
            return n0(D0.getErrorAdLoadedResult())
        }

        initSession()
        val lastShown = lastShownTime
        val minInterval = response.extras.minIntervalSeconds
        val elapsedSeconds = (System.currentTimeMillis() - lastShown)/1000

        Logger.log(m1.resolve(""), m1.resolve("") + eventData.name + m1.resolve("") + elapsedSeconds + m1.resolve("") + minInterval + "")
        if (elapsedSeconds < minInterval) {
            return n0(D0.getErrorNoAdLoadedResult())
        }

        val count = shownCount
        val maxShown = response.extras.maxShownCount

        Logger.log(m1.resolve(""), m1.resolve("") + eventData.name + m1.resolve("") + count + m1.resolve("") + maxShown)
        if (count >= maxShown) {
            return n0(D0.errorLimitReached)
        }

        return q1("")
    }

    fun recordShown() {
        setLastShownTime(System.currentTimeMillis())
    }

    fun incrementShownCount() {
        setShownCount(shownCount + 1)
    }

    private fun setLastShownTime(timestamp: Long = 0) {
        PrefsHelper.putLong(prefs, lastShownKey, timestamp)
    }

    private fun setShownCount(count: Long = 0){
        PrefsHelper.putLong(prefs, shownCountKey, count)
    }

    private fun initSession() {
        if (!TimeUtils.isValidTimestamp(sessionStart)) {
            Logger.log(m1.resolve(""), m1.resolve(""))
            setLastShownTime()
            setShownCount()
            sessionStart = System.currentTimeMillis()
            PrefsHelper.putLong(prefs, sessionStartKey, sessionStart)
        }
    }
}
