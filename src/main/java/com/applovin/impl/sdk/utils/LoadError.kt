package com.applovin.impl.sdk.utils

import unnamed.AdError2

@Suppress("MemberVisibilityCanBePrivate", "unused")
class LoadError(message: String, code: Int = 0) : AdError2(message, code) {

    companion object {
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

        val messageUnspecified: String = TextHelper.resolve("")
        val messageAdNotReady: String = TextHelper.resolve("")
        val messageTimeout: String = TextHelper.resolve("")
        val messageNoFill: String = TextHelper.resolve("")
        val messageNoAdLoaded: String = TextHelper.resolve("")
        val messageAdExpiredResult: String = TextHelper.resolve("")
        val messageInvalidRequest: String = TextHelper.resolve("")
        val messageAdLoaded: String = TextHelper.resolve("")
        val messageAdDisplayFailed: String = TextHelper.resolve("")
        val messageNoActivity: String = TextHelper.resolve("")
        val messageTimedOut: String = TextHelper.resolve("")
        val messageInternal: String = TextHelper.resolve("")
        val messageNoNetwork: String = TextHelper.resolve("")
        val messageAdLoadFailed: String = TextHelper.resolve("")
        val messageAdExpired: String = TextHelper.resolve("")
        val messageInvalidZone: String = TextHelper.resolve("")
        val messageNoInternet: String = TextHelper.resolve("")
        val messageAdDisabled: String = TextHelper.resolve("")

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
