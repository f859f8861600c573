/*
 * Fans each event out to the handlers registered by a(context). One Bundle is built per event, and
 * that same instance is passed to each handler in registration order. Each a(context) call appends
 * three more handlers.
 */
package com.applovin.impl.sdk.utils

import android.content.Context
import android.os.Bundle

object AdRevenueReporter {

    @JvmField
    val b: String = m1.a("")
    private val c = mutableListOf<AdRevenueListener>()

    /**
     * Registers the bundle handlers.
     */
    fun a(context: Context) {
        c.add(SavedBundleListener())
        c.add(FirebaseRevenueLogger(context))
        c.add(AdRevenueTracker(context))
    }

    /**
     * Builds a bundle from [config] and passes it to every registered handler.
     */
    fun a(config: AdRevenueEvent) {
        val bundle = Bundle().apply {
            putString(m1.a(""), config.name)
            putString(m1.a(""), config.subtitle)
            putString(m1.a(""), config.format.g())
            putString(m1.a(""), config.imageUrl)
            putString(m1.a(""), config.clickUrl)
            // Only width is copied; height and landingUrl stay out of the bundle.
            putDouble(m1.a(""), config.width)
        }

        c.forEach { handler ->
            handler.a(config, bundle)
        }
    }
}
