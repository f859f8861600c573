/*
 * Adapts one banner ad's AdListener events to optional caller lambdas and logs each event with the
 * location name and unit id. BannerAdManager builds one of these for each show and attaches it to
 * the BannerAd before loading. Each event calls its lambda, if one was given, then writes the log.
 * onAdShow also removes the loading animation from the LoadingBannerView that hosts the banner.
 * The constructor takes its arguments in an order unlike BannerAdManager's, so positional callers
 * must match it exactly.
 */
package com.health.care.follower.config.ad

import com.health.care.follower.widget.LoadingBannerView

import unnamed.AdError2
import unnamed.AdEvent2
import unnamed.AdListener
import unnamed.BannerLocation
import unnamed.DebugLog

class BannerAdListener2(
    clickCallback: ((advertise: AdEvent2) -> Unit)?,
    bannerLocType: BannerLocation,
    loadFailedCallback: ((advertise: AdEvent2, adsError: AdError2) -> Unit)?,
    closeCallback: ((advertise: AdEvent2) -> Unit)?,
    loadedCallback: ((advertise: AdEvent2) -> Unit)?,
    showCallback: ((advertise: AdEvent2) -> Unit)?,
    viewGroup: LoadingBannerView,
    showFailedCallback: ((advertise: AdEvent2, adsError: AdError2) -> Unit)?
) :
    AdListener {
    /**
     * Each callback is nullable. Null means the event is only logged.
     */
    private val clickCallback: ((advertise: AdEvent2) -> Unit)? = clickCallback
    private val bannerLocType: BannerLocation = bannerLocType
    private val loadFailedCallback: ((advertise: AdEvent2, adsError: AdError2) -> Unit)? =
        loadFailedCallback
    private val closeCallback: ((advertise: AdEvent2) -> Unit)? = closeCallback
    private val loadedCallback: ((advertise: AdEvent2) -> Unit)? = loadedCallback
    private val showCallback: ((advertise: AdEvent2) -> Unit)? = showCallback
    private val viewGroup: LoadingBannerView = viewGroup
    private val showFailedCallback: ((advertise: AdEvent2, adsError: AdError2) -> Unit)? =
        showFailedCallback

    override fun onAdClicked(advertise: AdEvent2) {
        // The callback runs before the log line, so an exception thrown from the callback skips
        // the log.
        clickCallback?.invoke(advertise)
        DebugLog.logDebug(bannerLocType.getLocName() + " invoke onBannerAdClicked,unitId:${advertise.getUnitId()}")
    }

    override fun onAdClose(advertise: AdEvent2) {
        closeCallback?.invoke(advertise)
        DebugLog.logDebug(bannerLocType.getLocName() + " invoke onBannerAdClosed,unitId:${advertise.getUnitId()}")
    }

    override fun onAdLoadFailed(advertise: AdEvent2, adsError: AdError2) {
        loadFailedCallback?.invoke(advertise, adsError)
        DebugLog.logDebug(bannerLocType.getLocName() + " invoke onBannerAdLoadedFailed,unitId:${advertise.getUnitId()},error:${adsError.msg}")
    }

    override fun onAdLoaded(advertise: AdEvent2) {
        loadedCallback?.invoke(advertise)
        DebugLog.logDebug(bannerLocType.getLocName() + " invoke onBannerAdLoaded,unitId:${advertise.getUnitId()}")
    }

    override fun onAdShow(advertise: AdEvent2) {
        showCallback?.invoke(advertise)
        // onAdShow is the only event that touches the view. Failed loads or shows leave the
        // loading animation in place.
        viewGroup.removeAnimationView()
        DebugLog.logDebug(bannerLocType.getLocName() + " invoke onBannerAdShow,unitId:${advertise.getUnitId()}")
    }

    override fun onAdShowFailed(advertise: AdEvent2, adsError: AdError2) {
        showFailedCallback?.invoke(advertise, adsError)
        DebugLog.logDebug(bannerLocType.getLocName() + " invoke onBannerAdShowFailed,unitId:${advertise.getUnitId()},error:${adsError.msg}")
    }

    /**
     * The code argument is ignored. There is no callback and no log here.
     */
    override fun onLoadingClose(code: Int) {

    }
}
