/*
 * Handles revenue events by logging the received bundle, then committing a new event record that
 * stores the bundle's string form through putEbKey1.
 */
package com.applovin.impl.sdk.utils

import android.os.Bundle
import unnamed.EventRecord
import unnamed.Logger
import unnamed.SdkFactory

class SavedBundleListener : AdRevenueListener {
    override fun a(event: AdRevenueEvent, bundle: Bundle) {
        Logger.log(
            m1.a(""),
            m1.a("") + bundle
        )
        (SdkFactory.createUnknownError(m1.a(""))
                .putEbKey1(bundle.toString()) as EventRecord)
                .commit()
    }
}
