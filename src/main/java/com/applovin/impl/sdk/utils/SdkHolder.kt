package com.applovin.impl.sdk.utils

object SdkHolder {
    private val sdkLazy = lazy { AdapterFactory.getInstance() }
    @Synchronized
    fun getSdk(): AdapterFactory {
        return sdkLazy.value
    }
}
