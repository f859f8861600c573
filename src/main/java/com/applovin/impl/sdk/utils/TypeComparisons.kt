/*
 * Extension checks that compare a w with w.c() and w.a(), used by AdDispatcher's type dispatch.
 */
package com.applovin.impl.sdk.utils

fun w.b.isDefaultType(type: w?): Boolean {
    return type == w.c()
}

fun w.b.isBannerType(type: w?): Boolean = type == w.a()
