package com.applovin.impl.sdk.utils

import android.content.Context

/**
 * Stand-in for the adapter of a network whose SDK this project doesn't hold (W0, T0, d0, Q, d1, K):
 * it initializes at once, holds no ad, and every load answers no fill.
 */
abstract class NoFillAdapter : AdViewController() {
    override fun a(): String = javaClass.simpleName
    override fun b(): String = ""
    override fun a(context: Context): Boolean = true
    override fun a(context: Context, ad: D, handler: AdapterInitListener) = handler.a(AdapterInitState.b(), "")
    override fun a(ad: D): Boolean = false
    override fun b(ad: D) {}
    override fun b(context: Context, ad: D, press: v0) = noFill(ad, press)
    override fun c(context: Context, ad: D, press: v0) = noFill(ad, press)
    override fun g(context: Context, ad: D, press: v0) = noFill(ad, press)
    override fun h(context: Context, ad: D, press: v0) = noFill(ad, press)
    override fun j(context: Context, ad: D, press: v0) = noFill(ad, press)

    private fun noFill(ad: D, press: v0) = press.b(ad, LoadError(LoadError.messageNoFill, LoadError.errorNoFill))
}

object W0 : NoFillAdapter() { @JvmStatic fun h(): String = a() }
object T0 : NoFillAdapter() { @JvmStatic fun f(): String = a() }
object d0 : NoFillAdapter() { @JvmStatic fun g(): String = a() }
object Q : NoFillAdapter() { @JvmStatic fun f(): String = a() }
object d1 : NoFillAdapter() { @JvmStatic fun g(): String = a() }
object K : NoFillAdapter() { @JvmStatic fun h(): String = a() }
