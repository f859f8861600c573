package com.applovin.impl.sdk.utils

import org.json.JSONObject

/** The config server's answer: a status, the config (Base64) and the config's id. */
class ConfigResponse(private val a: Int, private val b: String, private val c: String) {
    fun a(): Int = a
    fun b(): String = b
    fun d(): String = c

    override fun toString(): String = "$a $c"

    companion object {
        fun a(raw: String): ConfigResponse {
            val json = JSONObject(raw)
            val keys = Z0.b.a
            return ConfigResponse(json.optInt(keys.k0(), -1), json.optString(keys.l0(), ""), json.optString(keys.m0(), ""))
        }
    }
}
