package com.applovin.impl.sdk.utils

import unnamed.AdError

/**
 * Holds a success flag with a message and a code.
 */
open class Outcome(private val a: Boolean = false, private val b: String = "", private val c: Int = 0) {
    constructor(success: Boolean, error: AdError) : this(success, error.msg, error.code)

    fun a(): Int = c

    fun b(): String = b

    fun c(): Boolean = a
}
