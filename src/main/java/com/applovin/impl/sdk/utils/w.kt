/*
 * Defines a closed set of six kinds. The constructor is private, so == compares companion
 * instances by identity, as MediationFactory does. a(kind) maps a string to one of five instances
 * and anything else to h.
 */
package com.applovin.impl.sdk.utils

class w private constructor(private val a: String) {

    fun g(): String {
        return this.a
    }

    companion object b {
        private val c 		 	: w = w(m1.a(""))
        private val d		 	: w = w(m1.a(""))
        private val e	 	 	: w = w(m1.a(""))
        private val f	 		: w = w(m1.a(""))
        private val g	 		: w = w(m1.a(""))
        private val h	 		: w = w(m1.a(""))

        fun a(kind: String): w {
            return when (kind) {
                c.g() -> c
                d.g() -> d
                e.g() -> e
                f.g() -> f
                g.g() -> g
                else -> h
            }
        }

        /**
         * The getters don't follow field order: c() returns g, and d() returns e.
         */
        fun a(): w = c

        fun b(): w = d

        fun c(): w = g

        fun d(): w = e

        fun e(): w = f

        fun f(): w = h
    }
}
