/*
 * Sends each bundle it receives to Firebase Analytics as one event, writing the bundle to the log
 * first.
 */
package com.applovin.impl.sdk.utils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import unnamed.FirebaseInit
import unnamed.Logger

/**
 * Logs received bundles as Firebase Analytics events.
 */
class FirebaseRevenueLogger(context: Context) : AdRevenueListener {

    private var a: FirebaseAnalytics? = null

    /**
     * FirebaseInit.initialize runs before getInstance, and a is always set here, so the !! below
     * cannot fail on a constructed instance.
     */
    init {
        FirebaseInit.initialize(context)
        a = FirebaseAnalytics.getInstance(context)
    }

    override fun a(config: AdRevenueEvent, bundle: Bundle) {
        Logger.log(
            m1.a(""),
            m1.a("") + bundle
        )
        a!!.logEvent(m1.a(""), bundle)
    }
}
