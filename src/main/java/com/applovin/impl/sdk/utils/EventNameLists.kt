/*
 * Holds fixed groups of event key strings, one group per ad format, and answers whether a given
 * key is allowed for a given format. Both checks match the format string against the g() value of
 * five w objects in a fixed order and then test membership in the list paired with that format.
 * Plain keys are checked with isSupportedEvent. Compound keys are checked with
 * isSupportedCompoundEvent, which adds the separator to the key part before looking it up.
 */
package com.applovin.impl.sdk.utils

object EventNameLists {
    @JvmField
    val eventKeyB: String = m1.a("")
    @JvmField
    val compoundSeparator: String = m1.a("")
    @JvmField
    val eventKeyD: String = m1.a("")
    @JvmField
    val eventKeyE: String = m1.a("")
    @JvmField
    val eventKeyF: String = m1.a("")
    @JvmField
    val eventKeyG: String = m1.a("")
    @JvmField
    val eventKeyH: String = m1.a("")
    @JvmField
    val eventKeyI: String = m1.a("")
    @JvmField
    val eventKeyJ: String = m1.a("")
    @JvmField
    val eventKeyK: String = m1.a("")
    @JvmField
    val eventKeyL: String = m1.a("")
    @JvmField
    val eventKeyM: String = m1.a("")
    @JvmField
    val eventKeyN: String = m1.a("")
    @JvmField
    val eventKeyO: String = m1.a("")
    @JvmField
    val eventKeyP: String = m1.a("")
    @JvmField
    val eventKeyQ: String = m1.a("")

    val singleEventKeys: List<String> = listOf(
        m1.a(""),
    )

    /**
     * Each of these five lists is paired with exactly one branch of isSupportedEvent, so a key
     * added here is accepted only for that branch's format.
     */
    val primaryEventKeys: List<String> = listOf(
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
    )

    val secondaryEventKeys: List<String> = listOf(
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
    )

    val tertiaryEventKeys: List<String> = listOf(
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
    )

    val quaternaryEventKeys: List<String> = listOf(
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
    )

    val quinaryEventKeys: List<String> = listOf(
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
    )

    /**
     * Entries in the compound lists must include the trailing separator, because lookups add the
     * separator to the key part before searching.
     */
    val primaryCompoundKeys: List<String> = listOf(
        m1.a(""),
        m1.a(""),
        m1.a(""),
    )

    val secondaryCompoundKeys: List<String> = listOf(
        m1.a(""),
        m1.a(""),
        m1.a(""),
    )

    val tertiaryCompoundKeys: List<String> = listOf(
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
    )

    val quaternaryCompoundKeys: List<String> = listOf(
        m1.a(""),
        m1.a(""),
        m1.a(""),
        m1.a(""),
    )

    val quinaryCompoundKeys: List<String> = listOf(
        m1.a(""),
        m1.a(""),
        m1.a(""),
    )

    /**
     * The when branches compare strings by value and the first match wins. An unknown format
     * returns false whatever the key. Duplicate list entries make no difference because only
     * contains is used.
     */
    fun isSupportedEvent(format: String, key: String): Boolean {
        return when (format) {
            w.a().g() -> primaryEventKeys.contains(key)
            w.e().g() -> secondaryEventKeys.contains(key)
            w.b().g() -> tertiaryEventKeys.contains(key)
            w.d().g() -> quaternaryEventKeys.contains(key)
            w.c().g() -> quinaryEventKeys.contains(key)
            else -> false
        }
    }

    // Only keys ending with the compound separator are filtered; all others are supported
    fun isSupportedCompoundEvent(format: String, keyPart: String, separator: String): Boolean {
        // The test is on the separator argument, not on the key's text. Any other separator
        // returns true, even for an unknown format.
        if (separator != compoundSeparator) return true
        // For example, key part "foo" is looked up as "foo" followed by the separator.
        val full = keyPart + separator
        return when (format) {
            w.a().g() -> primaryCompoundKeys.contains(full)
            w.e().g() -> secondaryCompoundKeys.contains(full)
            w.b().g() -> tertiaryCompoundKeys.contains(full)
            w.d().g() -> quaternaryCompoundKeys.contains(full)
            w.c().g() -> quinaryCompoundKeys.contains(full)
            else -> false
        }
    }
}
