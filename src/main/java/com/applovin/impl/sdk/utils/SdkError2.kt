/*
 * Defines SdkError2, an AdError2 whose code defaults to 0, along with shared AdError2 constants
 * that pair codes -4000 to -4006 with messages from m1.a. The prebuilt errors are plain AdError2
 * instances, not SdkError2.
 */
package com.applovin.impl.sdk.utils

import unnamed.AdError2

class SdkError2(msg: String, code: Int = 0) : AdError2(msg, code) {

    companion object {
        /**
         * All codes are negative, and -4000 has no matching message or prebuilt error here.
         */
        val ERROR_CODE_4000 = -4000
        val ERROR_CODE_4001 = -4001
        val ERROR_CODE_4002 = -4002
        val ERROR_CODE_4003 = -4003
        val ERROR_CODE_4004 = -4004
        val ERROR_CODE_4005 = -4005
        val ERROR_CODE_4006 = -4006

        val MESSAGE_4001 = m1.a("")
        val MESSAGE_4002 = m1.a("")
        val MESSAGE_4003 = m1.a("")
        val MESSAGE_4004 = m1.a("")
        val MESSAGE_4005 = m1.a("")
        val MESSAGE_4006 = m1.a("")
        val MESSAGE_4006_ALT = m1.a("")

        val ERROR_4001 = AdError2(MESSAGE_4001, ERROR_CODE_4001)
        val ERROR_4002 = AdError2(MESSAGE_4002, ERROR_CODE_4002)
        val ERROR_4003 = AdError2(MESSAGE_4003, ERROR_CODE_4003)
        val ERROR_4004 = AdError2(MESSAGE_4004, ERROR_CODE_4004)
        /**
         * AdDispatcher.show reports this error when the request's context is not an Activity.
         */
        val ERROR_4005 = AdError2(MESSAGE_4005, ERROR_CODE_4005)
        val ERROR_4006 = AdError2(MESSAGE_4006, ERROR_CODE_4006)
        /**
         * This shares code -4006 with ERROR_4006, so the two can be told apart only by message.
         */
        val ERROR_4006_ALT = AdError2(MESSAGE_4006_ALT, ERROR_CODE_4006)
    }
}
