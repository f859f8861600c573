/*
 * Defines the contract of a network adapter. Six members have no body and must be written, while
 * the hooks taking a v0 or a BestAdPair default to doing nothing, so an adapter overrides only
 * those it handles. NoFillAdapter shows the minimum: a name, an empty string, two readiness checks
 * and an init that answers its handler at once.
 */
package com.applovin.impl.sdk.utils

import android.content.Context

interface MediationAdapter {

    fun a(): String

    fun a(activity: Context, ad: D, press: v0) {
    }

    fun a(activity: Context, ad: D, handler: AdapterInitListener)

    fun a(ad: D, pair: BestAdPair) {
    }

    fun a(activity: Context): Boolean

    fun a(ad: D): Boolean

    fun b(): String

    fun b(activity: Context, ad: D, press: v0) {
    }

    fun b(ad: D)

    fun b(ad: D, pair: BestAdPair) {
    }

    fun c(activity: Context, ad: D, press: v0) {
    }

    fun c(ad: D, pair: BestAdPair) {
    }

    fun d(activity: Context, ad: D, press: v0) {
    }

    fun d(ad: D, pair: BestAdPair) {
    }

    fun e(activity: Context, ad: D, press: v0) {
    }

    fun e(ad: D, pair: BestAdPair) {
    }

    fun f(activity: Context, ad: D, press: v0) {
    }

    fun g(activity: Context, ad: D, press: v0) {
    }

    fun h(activity: Context, ad: D, press: v0) {
    }

    fun i(activity: Context, ad: D, press: v0) {
    }

    fun j(activity: Context, ad: D, press: v0) {
    }
}
