package com.applovin.impl.sdk.utils

/** The selection threshold of a unit (a remote value) and the tier of an ad's line. */
object SelectionPolicy {
    fun logTag(): String = m1.a("")

    fun thresholdFor(adUnitId: String): Float = (GateNumberReader.a(adUnitId) ?: 0.0).toFloat()

    fun isPriorityAd(ad: D): Boolean = ad.k().isFillEnabled

    fun isStandardAd(ad: D): Boolean = ad.k().isSingleRefresh
}
