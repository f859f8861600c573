/*
 * Defines LoadError, a subclass of AdError2, along with a shared set of negative error codes,
 * message strings and ready-made AdError2 values. All messages are read through m1.a when the
 * companion first initializes, and the prebuilt results are built from them at that same moment,
 * so every caller reuses the same instances.
 */
package com.applovin.impl.sdk.utils

import unnamed.AdError2

/**
 * If code is omitted it defaults to 0, which lies outside both negative ranges below.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
class LoadError(message: String, code: Int = 0) : AdError2(message, code) {

    companion object {
        /**
         * Codes -1000 to -1003 form one block and -2001 to -2012 another, each one apart.
         */
        val errorUnspecified: Int = -1000
        val errorTimeout: Int = -1001
        val errorNoNetwork: Int = -1002
        val errorNoFill: Int = -1003
        val errorInvalidRequest: Int = -2001
        val errorInternal: Int = -2002
        val errorNoAdLoaded: Int = -2003
        val errorAdExpired: Int = -2004
        val errorNoActivity: Int = -2005
        val errorAdNotReady: Int = -2006
        val errorAdDisplayFailed: Int = -2007
        val errorAdLoadFailed: Int = -2008
        val errorNoInternet: Int = -2009
        val errorAdDisabled: Int = -2010
        val errorInvalidZone: Int = -2011
        val errorTimedOut: Int = -2012

        /**
         * Loading the companion through any member computes every message here at once.
         */
        val messageUnspecified: String = m1.a("")
        val messageAdNotReady: String = m1.a("")
        val messageTimeout: String = m1.a("")
        val messageNoFill: String = m1.a("")
        val messageNoAdLoaded: String = m1.a("")
        val messageAdExpiredResult: String = m1.a("")
        val messageInvalidRequest: String = m1.a("")
        val messageAdLoaded: String = m1.a("")
        val messageAdDisplayFailed: String = m1.a("")
        val messageNoActivity: String = m1.a("")
        val messageTimedOut: String = m1.a("")
        val messageInternal: String = m1.a("")
        val messageNoNetwork: String = m1.a("")
        val messageAdLoadFailed: String = m1.a("")
        val messageAdExpired: String = m1.a("")
        val messageInvalidZone: String = m1.a("")
        val messageNoInternet: String = m1.a("")
        val messageAdDisabled: String = m1.a("")

        /**
         * Each result pairs exactly the message and code fields named in its constructor. For
         * example, unspecifiedError carries messageUnspecified with code -1001, and
         * adDisabledResult carries messageAdDisabled with -2012.
         */
        val unspecifiedError: AdError2 = AdError2(messageUnspecified, errorTimeout)
        val invalidRequestResult: AdError2 = AdError2(messageNoFill, errorInvalidRequest)
        val internalResult: AdError2 = AdError2(messageNoAdLoaded, errorInternal)
        val errorAdLoadedResult: AdError2 = AdError2(messageAdLoaded, errorNoAdLoaded)
        val errorNoAdLoadedResult: AdError2 = AdError2(messageAdDisplayFailed, errorAdExpired)
        val noActivityResult: AdError2 = AdError2(messageNoActivity, errorNoActivity)
        val adNotReadyResult: AdError2 = AdError2(messageTimedOut, errorAdNotReady)
        val timedOutResult: AdError2 = AdError2(messageInternal, errorAdDisplayFailed)
        val adLoadFailedResult: AdError2 = AdError2(messageNoNetwork, errorAdLoadFailed)
        val adExpiredResult: AdError2 = AdError2(messageAdExpired, errorAdDisabled)
        val noInternetResult: AdError2 = AdError2(messageNoInternet, errorInvalidZone)
        val adDisabledResult: AdError2 = AdError2(messageAdDisabled, errorTimedOut)
    }
}
