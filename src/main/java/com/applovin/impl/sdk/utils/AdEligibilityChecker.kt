/*
 * Decides whether one unit may request an ad by checking connectivity, the gap since the last
 * recorded show, and how many shows this session has had. The show time, show count and session
 * start are kept in private SharedPreferences under hashed keys. The session is checked at
 * construction and again in each evaluateRequest. When TimeUtils rejects the stored start, both
 * counters return to zero and the current time becomes the new start. recordShown and
 * incrementShownCount write the values that evaluateRequest reads back.
 */
package com.applovin.impl.sdk.utils

import android.content.Context
import unnamed.KeyHasher
import unnamed.Logger
import unnamed.NetworkStateChecker
import unnamed.PrefsHelper
import unnamed.TimeUtils

class AdEligibilityChecker(val context: Context, adUnitId: String) {

    private val prefs = context.getSharedPreferences(KeyHasher.hash(m1.a("")), Context.MODE_PRIVATE)
    private val sessionStartKey = KeyHasher.hash(m1.a(""))
    /**
     * Both per-unit keys use the constructor's adUnitId, not the id that evaluateRequest later
     * checks.
     */
    private val lastShownKey = KeyHasher.hash(O0.a(adUnitId).append(m1.a("")).toString())
    private val shownCountKey = KeyHasher.hash(O0.a(adUnitId).append(m1.a("")).toString())
    private var sessionStart = PrefsHelper.getLong(prefs, sessionStartKey, 0L)

    private val lastShownTime: Long
        get() = PrefsHelper.getLong(prefs, lastShownKey, 0L)
    private val shownCount: Long
        get() = PrefsHelper.getLong(prefs, shownCountKey, 0L)
    /**
     * Compared with the response's m(); any other value ends evaluateRequest with
     * errorAdLoadedResult.
     */
    private val expectedType = 1

    init {
        initSession()
    }

    fun checkEligibility(adUnitId: String): Outcome {
        return when {
            !NetworkStateChecker.isConnected(context) -> ErrorAdTask(LoadError.noInternetResult)
            adUnitId.isBlank() -> ErrorAdTask(LoadError.invalidRequestResult)
            else -> SuccessOutcome("")
        }
    }

    fun evaluateRequest(eventData: y): Outcome {
        val outcome = checkEligibility(eventData.h())
        if (!outcome.c()) return outcome

        val response = eventData.c()
        if (response == null) {
            return ErrorAdTask(LoadError.invalidRequestResult)
        } else if (response.m() != expectedType) {
            return ErrorAdTask(LoadError.errorAdLoadedResult)
        }

        initSession()
        val lastShown = lastShownTime
        val minInterval = response.k().minDelay
        // After a reset the last-shown time is 0, which gives a very large gap that passes. With
        // minDelay 30 and a show 12,500 ms ago, the gap is 12 s and the request is refused.
        val elapsedSeconds = (System.currentTimeMillis() - lastShown)/1000

        Logger.log(m1.a(""), m1.a("") + eventData.h() + m1.a("") + elapsedSeconds + m1.a("") + minInterval + "")
        if (elapsedSeconds < minInterval) {
            return ErrorAdTask(LoadError.errorNoAdLoadedResult)
        }

        val count = shownCount
        val maxShown = response.k().pageLimit

        Logger.log(m1.a(""), m1.a("") + eventData.h() + m1.a("") + count + m1.a("") + maxShown)
        // With pageLimit 3, three recorded shows refuse the next request; pageLimit 0 refuses
        // every request.
        if (count >= maxShown) {
            return ErrorAdTask(LoadError.adDisabledResult)
        }

        return SuccessOutcome("")
    }

    fun recordShown() {
        setLastShownTime(System.currentTimeMillis())
    }

    fun incrementShownCount() {
        // Nothing here lowers the count; only initSession sets it back to zero.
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
            Logger.log(m1.a(""), m1.a(""))
            setLastShownTime()
            setShownCount()
            sessionStart = System.currentTimeMillis()
            PrefsHelper.putLong(prefs, sessionStartKey, sessionStart)
        }
    }
}
