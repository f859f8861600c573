/*
 * Holds two ads, a first and a second slot, either of which may be empty. Every reader falls back
 * to 0.0 or an empty string when its slot is null, and D keeps one pair for the pick it won.
 */
package com.applovin.impl.sdk.utils

class BestAdPair(private var a: D? = null, private var b: D? = null) : Cloneable {

    fun a(): BestAdPair {
        return BestAdPair(a, b)
    }

    fun b(b: D?) {
        this.b = b
    }

    fun c(a: D?) {
        this.a = a
    }

    public override fun clone(): Any {
        return super.clone()
    }

    fun d(): Double {
        return b?.w() ?: 0.0
    }

    fun e(): Double {
        return b?.D() ?: 0.0
    }

    fun f(): String {
        return a?.C() ?: ""
    }

    fun g(): D? {
        return a
    }

    fun h(): Double {
        return a?.w() ?: 0.0
    }

    fun i(): Double {
        return a?.D() ?: 0.0
    }

    /**
     * Copies the pair with the first slot kept and the second replaced by ad, leaving this pair
     * unchanged.
     */
    fun a(ad: D): BestAdPair {
        return BestAdPair(a, ad)
    }

    fun b(): String {
        return b?.C() ?: ""
    }

    fun c(): D? {
        return b
    }
}
