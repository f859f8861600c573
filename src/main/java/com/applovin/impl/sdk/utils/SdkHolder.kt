/*
 * Creates one MediationFactory through MediationFactory.a() on the first getSdk call and returns
 * that same instance afterwards.
 */
package com.applovin.impl.sdk.utils

object SdkHolder {
    private val sdkLazy = lazy { MediationFactory.a() }
    @Synchronized
    fun getSdk(): MediationFactory {
        return sdkLazy.value
    }
}
