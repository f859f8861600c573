package com.applovin.impl.sdk.utils

import unnamed.AdError2

/** Drives a loader: it takes the loader's reports (config ready, load done) and hands them back to it. */
class AdLoaderDriver(private val a: AdLoader2) : AdLoaderOperations {

    init {
        a.setListener(this)
    }

    override fun a(spec: y) = a.a(spec)

    override fun a(spec: y, response: AdUnitConfig) = a.a(spec, response)

    override fun a(ad: D, error: AdError2) = a.a(ad, error)

    override fun a(key: String): Boolean = a.a(key)

    override fun b(spec: y) = a.b(spec)

    override fun c(spec: y) = a.c(spec)

    override fun d(spec: y) = a.d(spec)
}
