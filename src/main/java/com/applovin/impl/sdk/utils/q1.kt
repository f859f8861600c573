package com.applovin.impl.sdk.utils

import unnamed.AdError2

class q1(
    msg: String = "",
    errorCode: Int = 0
) : p0(true, msg, errorCode) {
    constructor(error: AdError2) : this(error.msg, error.code)
}
