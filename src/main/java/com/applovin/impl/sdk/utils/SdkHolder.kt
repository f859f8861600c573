package com.applovin.impl.sdk.utils

object SdkHolder {
    private val sdkLazy = lazy { p.a() }
    @Synchronized
    fun getSdk(): p {
        return sdkLazy.value
    }
}
