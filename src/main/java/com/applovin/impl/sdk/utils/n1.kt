package com.applovin.impl.sdk.utils

import android.content.Context
import android.os.Bundle

object n1 {

    @JvmField
    val b: String = m1.a("")
    private val c = mutableListOf<r0>()

    /**
     * Registers the bundle handlers.
     */
    fun a(context: Context) {
        c.add(l1())
        c.add(o0(context))
        c.add(E(context))
    }

    /**
     * Builds a bundle from [config] and passes it to every registered handler.
     */
    fun a(config: q) {
        val bundle = Bundle().apply {
            putString(m1.a(""), config.d())
            putString(m1.a(""), config.e())
            putString(m1.a(""), config.a().g())
            putString(m1.a(""), config.h())
            putString(m1.a(""), config.b())
            putDouble(m1.a(""), config.g())
        }

        c.forEach { handler ->
            handler.a(config, bundle)
        }
    }
}
