package com.applovin.impl.sdk.utils

import android.content.Context

object AdIdResolver {
    @JvmStatic
    fun resolveAdId(partner: String, context: Context, value: String,
                    data: AdRequest2, extra: String, ad: AdEventListener): String = data.adUnitId
}
