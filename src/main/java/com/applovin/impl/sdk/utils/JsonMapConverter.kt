/*
 * Recursively converts a JSONObject into a map, turning nested objects into nested maps while
 * arrays and other values stay exactly as JSONObject.get returns them.
 */
@file:JvmName("JsonMapConverter")

package com.applovin.impl.sdk.utils

import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun toMap(json: JSONObject): Map<String, Any> {
    val map = mutableMapOf<String, Any>()
    val keys: Iterator<String> = json.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val value = json.get(key)
        val converted = when (value) {
            is JSONObject -> toMap(value) // 递归转嵌套JSON对象
            else -> value // 其他值直接保留
        }
        map[key] = converted
    }
    return map
}
