package com.applovin.impl.sdk.utils

import org.json.JSONObject

object JsonParser {

    /**
     * 解析JSON字符串为Map
     * @param json JSON字符串
     * @return Map<String, Any> 或空Map（解析失败时）
     */
    fun parseToMap(json: String): Map<String, Any> {
        return try {
            val jsonObject = JSONObject(json)
            toMap(jsonObject)
        } catch (e: Exception) {
            emptyMap()
        }
    }
}
