/*
 * Always reports success, optionally carrying the message and code of an AdError2.
 */
package com.applovin.impl.sdk.utils

import unnamed.AdError2

class SuccessOutcome(
    msg: String = "",
    errorCode: Int = 0
) : Outcome(true, msg, errorCode) {
    constructor(error: AdError2) : this(error.msg, error.code)
}
