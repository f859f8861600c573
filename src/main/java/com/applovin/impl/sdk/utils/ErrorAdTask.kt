/*
 * A failed Outcome (success false) that carries a message and code, either given directly or
 * copied from an AdError2's msg and code.
 */
package com.applovin.impl.sdk.utils

import unnamed.AdError2

class ErrorAdTask(
    errorMsg: String = "",
    errorCode: Int = 0
) : Outcome(false, errorMsg, errorCode) {

    constructor(error: AdError2) : this(error.msg, error.code)
}
