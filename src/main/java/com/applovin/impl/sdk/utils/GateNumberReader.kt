package com.applovin.impl.sdk.utils

import unnamed.AppContextHolder
import unnamed.FeatureGate
import unnamed.Logger
import java.util.concurrent.TimeUnit

object GateNumberReader {

    private val b = TimeUnit.SECONDS.toMillis(30)
    private var c = 0L

    /**
     * Reads [key] through the feature gate and parses it as a double.
     * The value is refreshed at most once per interval; returns null when the gate is off or the value is not a number.
     */
    fun a(key: String): Double? {
        val gate = FeatureGate(AppContextHolder.getContext())

        if (!gate.isEnabled(m1.a(""))) {
            val logger = Logger
            val tag = m1.a("")
            g.a("", e.a("", StringBuilder(), key), logger, tag)
            return null
        }

        val logBuilder = StringBuilder(m1.a(""))

        if (System.currentTimeMillis() - c > b) {
            c = System.currentTimeMillis()
            gate.refresh(key)
            logBuilder.append(m1.a(""))
        }

        val rawValue = gate.getValue(key)
        val normalized = rawValue.replace(m1.a(""), m1.a(""))
        logBuilder.append("[$key=$normalized]")
        Logger.log(m1.a(""), logBuilder.toString())

        return try {
            normalized.trim().toDouble()
        } catch (e: Exception) {
            null
        }
    }
}
