package com.applovin.impl.sdk.utils

import org.json.JSONObject

/** The body of a config request: the envelope (Base64) and the app's config value. */
class ConfigRequestBody(private val a: String, private val b: String) {
    override fun toString(): String = JSONObject().put(Z0.b.a.o0(), a).put(Z0.b.a.p0(), b).toString()
}
