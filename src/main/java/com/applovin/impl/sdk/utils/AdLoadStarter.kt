package com.applovin.impl.sdk.utils

/**
 * Deferred block that reports a start with the default result to the loader's callback.
 */
internal class AdLoadStarter(
    private val loader: AdLoader2,
    private val spec: y
) : () -> Unit {
    override fun invoke() {
        loader.callback.a(
            D.C.a(spec),
            ShowError.h()
        )
    }
}
