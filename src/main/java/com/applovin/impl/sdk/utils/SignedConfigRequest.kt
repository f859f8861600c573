/*
 * Builds four headers on each call: a fixed pair, the signature from getFinalSign, the current
 * time as text, and a. b chooses between two key sets. The map is new each time, so the time and
 * signature are read at call time.
 */
package com.applovin.impl.sdk.utils

import unnamed.BaseSignedRequest

class SignedConfigRequest(
    endpoint: String,
    timestamp: Long,
    val a: String,
    val b: Boolean,
    headers: HashMap<String, String>? = null
) : BaseSignedRequest(endpoint, timestamp, headers) {

    override fun headerMap(): Map<String, String> {
        return if (b) {
            hashMapOf(
                m1.a("") to m1.a(""),
                m1.a("") to getFinalSign(),
                m1.a("") to getCurrentTime().toString(),
                m1.a("") to a
            )
        } else {
            hashMapOf(
                m1.a("") to m1.a(""),
                m1.a("") to getFinalSign(),
                m1.a("") to getCurrentTime().toString(),
                m1.a("") to a
            )
        }
    }
}
