package com.applovin.impl.sdk.utils

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import unnamed.Logger

abstract class AbstractPaidEventListener(
    listener: LoadingListener,
    ad: AdRevenueData
) : RetryingAdTask(listener, ad), OnPaidEventListener {

    override fun shouldReport(): Boolean {
        return false
    }

    override fun onPaidEvent(value: AdValue) {
        val cents =value.getValueMicros()
        val revenue = if (cents <= 0) 0.0 else (cents / 1e6)
        val costToShow = revenue * 1000
        Logger.debug(
            TextHelper.resolve(""),
            TextHelper.resolve("") + getAd().getAdUnitId() +
                    TextHelper.resolve("") + revenue +
                    TextHelper.resolve("") + costToShow +
                    TextHelper.resolve("") + getAd().getExtras()
        )
        getAd().setRevenue(revenue,costToShow)
        val bundle = getAd().getExtras()
        bundle.putDouble(TextHelper.resolve(""), revenue)
        bundle.putDouble(TextHelper.resolve(""), costToShow)
        RevenueReporter.report(getAd())
        sendEvent()
    }
}
