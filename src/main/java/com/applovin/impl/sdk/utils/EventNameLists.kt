package com.applovin.impl.sdk.utils

object EventNameLists {
    @JvmField
    val eventKeyB: String = resolve("")
    @JvmField
    val compoundSeparator: String = resolve("")
    @JvmField
    val eventKeyD: String = resolve("")
    @JvmField
    val eventKeyE: String = resolve("")
    @JvmField
    val eventKeyF: String = resolve("")
    @JvmField
    val eventKeyG: String = resolve("")
    @JvmField
    val eventKeyH: String = resolve("")
    @JvmField
    val eventKeyI: String = resolve("")
    @JvmField
    val eventKeyJ: String = resolve("")
    @JvmField
    val eventKeyK: String = resolve("")
    @JvmField
    val eventKeyL: String = resolve("")
    @JvmField
    val eventKeyM: String = resolve("")
    @JvmField
    val eventKeyN: String = resolve("")
    @JvmField
    val eventKeyO: String = resolve("")
    @JvmField
    val eventKeyP: String = resolve("")
    @JvmField
    val eventKeyQ: String = resolve("")

    val singleEventKeys: List<String> = listOf(
        resolve(""),
    )

    val primaryEventKeys: List<String> = listOf(
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
    )

    val secondaryEventKeys: List<String> = listOf(
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
    )

    val tertiaryEventKeys: List<String> = listOf(
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
    )

    val quaternaryEventKeys: List<String> = listOf(
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
    )

    val quinaryEventKeys: List<String> = listOf(
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
    )

    val primaryCompoundKeys: List<String> = listOf(
        resolve(""),
        resolve(""),
        resolve(""),
    )

    val secondaryCompoundKeys: List<String> = listOf(
        resolve(""),
        resolve(""),
        resolve(""),
    )

    val tertiaryCompoundKeys: List<String> = listOf(
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
    )

    val quaternaryCompoundKeys: List<String> = listOf(
        resolve(""),
        resolve(""),
        resolve(""),
        resolve(""),
    )

    val quinaryCompoundKeys: List<String> = listOf(
        resolve(""),
        resolve(""),
        resolve(""),
    )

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
        if (separator != compoundSeparator) return true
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
