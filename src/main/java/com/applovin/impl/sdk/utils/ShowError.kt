package com.applovin.impl.sdk.utils

import unnamed.AdError2

/** A show error: an ad that failed to show, none ready, or the loading dialog closed by either button. */
class ShowError(msg: String, code: Int = SdkError2.ERROR_CODE_4004) : AdError2(msg, code) {
    companion object a {
        @JvmStatic
        fun h(): AdError2 = AdError2(m1.a(""), SdkError2.ERROR_CODE_4000)

        @JvmStatic
        fun k(): AdError2 = SdkError2.ERROR_4006

        @JvmStatic
        fun l(): AdError2 = SdkError2.ERROR_4006_ALT
    }
}
