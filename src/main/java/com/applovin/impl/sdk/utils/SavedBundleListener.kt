package com.applovin.impl.sdk.utils

import android.os.Bundle
import unnamed.EventRecord
import unnamed.Logger
import unnamed.SdkFactory

class SavedBundleListener : BundleCallback {
    override fun onBundleReceived(event: AvailAd, bundle: Bundle) {
        Logger.log(
            TextHelper.resolve(""),
            TextHelper.resolve("") + bundle
        )
        (SdkFactory.createUnknownError(TextHelper.resolve(""))
                .putEbKey1(bundle.toString()) as EventRecord)
                .commit()
    }
}
