/*
 * Holds four shared instances with the codes 0, -1, 1 and 2. a() gives the -1 one, b() the 2, c()
 * the 1 and d() the 0, and e() reads the code back.
 */
package com.applovin.impl.sdk.utils

class AdapterInitState(private val a: Int) {

    fun e(): Int {
        return this.a
    }

    companion object {
        private val c	 : AdapterInitState = AdapterInitState(0)
        private val d    : AdapterInitState = AdapterInitState(-1)
        private val e	 : AdapterInitState = AdapterInitState(1)
        private val f	 : AdapterInitState = AdapterInitState(2)

        fun a(): AdapterInitState = d

        fun b(): AdapterInitState = f

        fun c(): AdapterInitState = e

        fun d(): AdapterInitState = c
    }
}
