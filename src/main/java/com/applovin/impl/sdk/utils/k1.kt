package com.applovin.impl.sdk.utils

import unnamed.AdError2

/** Errors of a show that ends without an ad: none ready, or the loading dialog closed by either button. */
class k1 {
    companion object a {
        @JvmStatic
        fun h(): AdError2 = AdError2(m1.a(""), SdkError2.ERROR_CODE_4000)

        @JvmStatic
        fun k(): AdError2 = SdkError2.ERROR_4006

        @JvmStatic
        fun l(): AdError2 = SdkError2.ERROR_4006_ALT
    }
}
