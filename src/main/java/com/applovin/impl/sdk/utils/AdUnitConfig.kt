/*
 * Holds one ad unit's parsed config: ten strings, an Int and a list of network lines, plus an
 * AdSettings. The companion's a(json) builds it and keeps the source text for toString. a(spec)
 * copies every value except that text into a D for the given spec.
 */
package com.applovin.impl.sdk.utils

import org.json.JSONArray
import org.json.JSONObject

open class AdUnitConfig(
    private val a: String,
    private val b: String,
    private val c: String,
    private val d: String,
    private val e: String,
    private val f: Int,
    private val g: String,
    private val h: String,
    private val i: String,
    private val j: String,
    private val k: String,
    private val l: List<HashMap<String, JSONObject>>,
    private val m: AdSettings
) {
    companion object {

        /**
         * Builds an instance from [json]; the source JSON is kept as the string form.
         */
        fun a(json: JSONObject): AdUnitConfig {
            val keys = Z0.b.a

            val metaJson = json.optJSONObject(keys.d())
            val id = json.optString(keys.o(), "")
            val headline = json.optString(keys.c(), "")
            val type = json.optString(keys.a(), "")
            // Both come from the nested object and are empty when that object is absent.
            val net = metaJson?.optString(keys.e()) ?: ""
            val cur = metaJson?.optString(keys.b()) ?: ""
            // The only value without an empty-string default; a missing entry reads as -1 through
            // m().
            val retry = json.optInt(keys.ErrorAdTask(), -1)
            val slot = json.optString(keys.Y(), "")
            val creative = json.optString(keys.k(), "")
            val source = json.optString(keys.z(), "")
            val click = json.optString(keys.m(), "")
            val impression = json.optString(keys.n(), "")
            val bids = a(json.optJSONArray(keys.p()))
            // A missing settings object is parsed as an empty one, so k() always has a value.
            val config = AdSettings.parse(json.optJSONObject(keys.l()) ?: JSONObject())

            return AdUnitConfig(id, headline, type, net, cur, retry, slot,
                creative, source, click, impression, bids, config).also {
                // Set after construction, so an instance built directly through the constructor
                // has an empty toString.
                it.n = json.toString()
            }
        }

        /**
         * Turns each object of [jsonArray] into a map of its object-valued entries; empty maps are skipped.
         */
        private fun a(jsonArray: JSONArray?): List<HashMap<String, JSONObject>> {
            val result = mutableListOf<HashMap<String, JSONObject>>()
            if (jsonArray == null) return result

            for (i in 0 until jsonArray.length()) {
                // Entries that are not objects are skipped. For example, [{"x":{},"y":1}, 5,
                // {"z":2}] gives one map, {"x":{}}: 5 is not an object, y's value is not an
                // object, and the third map ends up empty.
                val item = jsonArray.optJSONObject(i) ?: continue
                val map = hashMapOf<String, JSONObject>()
                item.keys().forEach { key ->
                    item.optJSONObject(key)?.let { map[key] = it }
                }
                if (map.isNotEmpty()) result.add(map)
            }
            return result
        }
    }

    private var n: String = ""

    /**
     * Getter letters do not follow field letters: a() returns c, h() returns a, and m() returns f.
     * Check the pairings before changing either side.
     */
    fun a(): String = c

    fun b(): String = e

    fun c(): String = b

    fun d(): String = d

    fun e(): String = h

    fun f(): String = j

    fun g(): String = k

    fun h(): String = a

    fun i(): List<HashMap<String, JSONObject>> = l

    fun j(): String = i

    fun k(): AdSettings = m

    fun l(): String = g

    fun m(): Int = f

    fun a(spec: y): D {
        return D(
            a, b, c, d, e, f,
            g, h, i, j, k,
            l, m, spec
        )
    }

    override fun toString(): String = n
}
