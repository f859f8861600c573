package com.applovin.impl.sdk.utils

class w0(private val a: Int) {

    fun e(): Int {
        return this.a
    }

    companion object {
        private val c	 : w0 = w0(0)
        private val d    : w0 = w0(-1)
        private val e	 : w0 = w0(1)
        private val f	 : w0 = w0(2)

        fun a(): w0 = d

        fun b(): w0 = f

        fun c(): w0 = e

        fun d(): w0 = c
    }
}
