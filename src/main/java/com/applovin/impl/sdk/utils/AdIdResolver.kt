/*
 * Returns the F() value of the data argument and ignores every other argument.
 */
package com.applovin.impl.sdk.utils

import android.content.Context

object AdIdResolver {
    @JvmStatic
    fun resolveAdId(partner: String, context: Context, value: String,
                    data: D, extra: String, ad: v0): String = data.F()
}
