/*
 * Builds an r1 from a JSON object, reading four values under keys supplied by Z0.b.a. The source
 * JSON text is kept so that toString returns it.
 */
package com.applovin.impl.sdk.utils

import org.json.JSONArray
import org.json.JSONObject

class r1(
    val adUnitId: String = "",
    val format: String = "",
    val trackingEvents: List<JSONObject> = emptyList(),
    val extras: JSONObject = JSONObject()
) {
    /**
     * Only parse sets this, so an r1 built directly through the constructor returns "" from
     * toString.
     */
    private var rawJson = ""

    override fun toString(): String {
        return rawJson
    }

    companion object a {
        fun parse(obj: JSONObject): r1 {
            // A missing key or a non-array value becomes an empty array, so the loop runs zero
            // times.
            val eventsArray = obj.optJSONArray(Z0.b.a.r0()) ?: JSONArray()
            val eventList = mutableListOf<JSONObject>()

            for (i in 0 until eventsArray.length()) {
                // optJSONObject returns null for entries that are not JSON objects, so those
                // entries are skipped.
                eventsArray.optJSONObject(i)?.let { eventList.add(it) }
            }

            val response = r1(
                obj.optString(Z0.b.a.j0()),
                obj.optString(Z0.b.a.q0()),
                eventList.toList(),
                obj.optJSONObject(Z0.b.a.f()) ?: JSONObject()
            )
            response.rawJson = obj.toString()
            return response
        }
    }
}
