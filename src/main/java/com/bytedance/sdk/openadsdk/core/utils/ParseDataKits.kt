package com.bytedance.sdk.openadsdk.core.utils

import com.health.care.follower.R
import org.json.JSONArray
import unnamed.AppContextHolder

/**
 * The entries behind Home's fn icon, read from res/raw/fn_entries.json (a list of {"cu": url}).
 */
class ParseDataKits private constructor() {

    class Entity(val cu: String?)

    private val entities: List<Entity> by lazy {
        val json = AppContextHolder.getContext().resources.openRawResource(R.raw.fn_entries)
            .bufferedReader().use { JSONArray(it.readText()) }
        List(json.length()) { Entity(json.getJSONObject(it).optString("cu").ifEmpty { null }) }
    }

    /** A random entry of the list, or null when it is empty. */
    fun fetchRandom0Entity(): Entity? = entities.randomOrNull()

    companion object {
        private val kits by lazy { ParseDataKits() }

        @JvmStatic
        fun instance() = kits
    }
}
