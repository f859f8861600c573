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
            StringKind.banner.value -> primaryEventKeys.contains(key)
            StringKind.native.value -> secondaryEventKeys.contains(key)
            StringKind.interstitial.value -> tertiaryEventKeys.contains(key)
            StringKind.rewarded.value -> quaternaryEventKeys.contains(key)
            StringKind.mrec.value -> quinaryEventKeys.contains(key)
            else -> false
        }
    }

    // Only keys ending with the compound separator are filtered; all others are supported
    fun isSupportedCompoundEvent(format: String, keyPart: String, separator: String): Boolean {
        if (separator != compoundSeparator) return true
        val full = keyPart + separator
        return when (format) {
            StringKind.banner.value -> primaryCompoundKeys.contains(full)
            StringKind.native.value -> secondaryCompoundKeys.contains(full)
            StringKind.interstitial.value -> tertiaryCompoundKeys.contains(full)
            StringKind.rewarded.value -> quaternaryCompoundKeys.contains(full)
            StringKind.mrec.value -> quinaryCompoundKeys.contains(full)
            else -> false
        }
    }
}
