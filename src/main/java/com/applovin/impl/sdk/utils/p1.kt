/*
 * Holds shared helpers and constant groups: a method that maps an ad kind, checked through w, to a
 * string built by m1.a, and a method that measures how old a timestamp is, capped at two hours.
 * The nested objects b, c and a hold string fields filled by m1.a, plus int constants.
 */
package com.applovin.impl.sdk.utils

import java.util.concurrent.TimeUnit

object p1 {

    /**
     * The checks run in order and the first that holds picks the branch, so a kind that meets more
     * than one check takes the earlier one. Inside each branch, text is compared with an m1.a
     * result to choose the argument for a second m1.a call. A kind that meets none of the checks
     * falls to the else branch, which ignores text.
     */
    fun a(kind: w, text: String? = ""): String {
        return when {
            kind == w.b() -> m1.a(if (m1.a("") == text) "" else "")
            kind == w.d() -> m1.a(if (m1.a("") == text) "" else "")
            w.isBannerType(kind) -> m1.a(if (m1.a("") == text) "" else "")
            kind == w.e() -> m1.a(if (m1.a("") == text) "" else "")
            w.isDefaultType(kind) -> m1.a(if (m1.a("") == text) "" else "")
            else -> m1.a("")
        }
    }

    /**
     * Two hours is 7,200,000 ms, and the limit is strict, so an age of exactly 7,200,000 is still
     * returned.
     */
    private val MAX_AGE_MILLIS = TimeUnit.HOURS.toMillis(2)

    // Elapsed time since the timestamp, or 0 once it is older than the maximum age
    fun a(timestamp: Long?): Long {
        // A null timestamp is replaced by a second clock read taken after the first, so the result
        // is zero or slightly below it. For example, a timestamp 30 minutes old returns 1,800,000,
        // and one 3 hours old gives 10,800,000, which is over the limit.
        var elapsed = System.currentTimeMillis() - (timestamp ?: System.currentTimeMillis())
        // A timestamp in the future gives a negative elapsed value, and this check passes it
        // through unchanged.
        if (elapsed > MAX_AGE_MILLIS) {
            elapsed = 0
        }
        return elapsed
    }

    // ======== Subclasses / Companion objects ========

    object b {
        @JvmField val STR_1 = m1.a("")
        @JvmField val STR_2 = m1.a("")
        @JvmField val STR_3 = m1.a("")
        @JvmField val STR_4 = m1.a("")
        @JvmField val STR_5 = m1.a("")
        @JvmField val STR_6 = m1.a("")
        @JvmField val STR_7 = m1.a("")
        @JvmField val STR_8 = m1.a("")
        @JvmField val STR_9 = m1.a("")
        @JvmField val STR_10 = m1.a("")
        @JvmField val STR_11 = m1.a("")
        @JvmField val STR_12 = m1.a("")
        @JvmField val STR_13 = m1.a("")
        @JvmField val STR_14 = m1.a("")
        @JvmField val STR_15 = m1.a("")
        @JvmField val STR_16 = m1.a("")
        @JvmField val STR_17 = m1.a("")
        @JvmField val STR_18 = m1.a("")
        @JvmField val STR_19 = m1.a("")
        @JvmField val STR_20 = m1.a("")
        @JvmField val STR_21 = m1.a("")
        @JvmField val STR_22 = m1.a("")
        @JvmField val STR_23 = m1.a("")
        @JvmField val STR_24 = m1.a("")
        @JvmField val STR_25 = m1.a("")
        @JvmField val STR_26 = m1.a("")
        @JvmField val STR_27 = m1.a("")
        @JvmField val STR_28 = m1.a("")
        @JvmField val STR_29 = m1.a("")
        @JvmField val STR_30 = m1.a("")
        @JvmField val STR_31 = m1.a("")
        @JvmField val STR_32 = m1.a("")
        @JvmField val STR_33 = m1.a("")
        @JvmField val STR_34 = m1.a("")
        @JvmField val STR_35 = m1.a("")
        @JvmField val STR_36 = m1.a("")
        @JvmField val STR_37 = m1.a("")
        @JvmField val STR_38 = m1.a("")
        @JvmField val STR_39 = m1.a("")
        @JvmField val STR_40 = m1.a("")
        @JvmField val STR_41 = m1.a("")
        @JvmField val STR_42 = m1.a("")
        @JvmField val STR_43 = m1.a("")
        @JvmField val STR_44 = m1.a("")
        @JvmField val STR_45 = m1.a("")
        @JvmField val STR_46 = m1.a("")
        @JvmField val STR_47 = m1.a("")
        @JvmField val STR_48 = m1.a("")
        @JvmField val STR_49 = m1.a("")
        @JvmField val STR_50 = m1.a("")
        @JvmField val STR_51 = m1.a("")
        @JvmField val STR_52 = m1.a("")
        @JvmField val STR_53 = m1.a("")
    }

    /**
     * STR_B is computed by m1.a on first use. The int constants are compile-time values that are
     * inlined at each use site.
     */
    object c {
        @JvmField val STR_B = m1.a("")
        const val VALUE_C = 0
        const val VALUE_D = 1
        const val VALUE_E = 0
        const val VALUE_F = 1
        const val VALUE_G = 2
        const val VALUE_H = 0
        const val VALUE_I = 1
        const val VALUE_J = 0
        const val VALUE_K = 1
    }

    /**
     * Like b, each field is filled once by m1.a on first access and exposed to Java as a static
     * field.
     */
    object a {
        @JvmField val STR_1 = m1.a("")
        @JvmField val STR_2 = m1.a("")
        @JvmField val STR_3 = m1.a("")
        @JvmField val STR_4 = m1.a("")
        @JvmField val STR_5 = m1.a("")
        @JvmField val STR_6 = m1.a("")
        @JvmField val STR_7 = m1.a("")
        @JvmField val STR_8 = m1.a("")
        @JvmField val STR_9 = m1.a("")
        @JvmField val STR_10 = m1.a("")
        @JvmField val STR_11 = m1.a("")
        @JvmField val STR_12 = m1.a("")
        @JvmField val STR_13 = m1.a("")
        @JvmField val STR_14 = m1.a("")
        @JvmField val STR_15 = m1.a("")
        @JvmField val STR_16 = m1.a("")
        @JvmField val STR_17 = m1.a("")
        @JvmField val STR_18 = m1.a("")
        @JvmField val STR_19 = m1.a("")
        @JvmField val STR_20 = m1.a("")
        @JvmField val STR_21 = m1.a("")
        @JvmField val STR_22 = m1.a("")
        @JvmField val STR_23 = m1.a("")
        @JvmField val STR_24 = m1.a("")
        @JvmField val STR_25 = m1.a("")
        @JvmField val STR_26 = m1.a("")
        @JvmField val STR_27 = m1.a("")
        @JvmField val STR_28 = m1.a("")
        @JvmField val STR_29 = m1.a("")
        @JvmField val STR_30 = m1.a("")
    }
}
