package com.applovin.impl.sdk.utils

import android.content.Context
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

/** Prepares a MAX ad object before its load: the placement of the line, when it has one. */
object MaxPlacementSetter {
    fun a(context: Context, ad: Any, adUnitId: String, placement: String) {
        if (placement.isBlank()) return
        when (ad) {
            is MaxAdView -> ad.setPlacement(placement)
            is MaxInterstitialAd -> ad.setPlacement(placement)
            is MaxRewardedAd -> ad.setPlacement(placement)
            is MaxAppOpenAd -> ad.setPlacement(placement)
            is MaxNativeAdLoader -> ad.setPlacement(placement)
        }
    }
}
