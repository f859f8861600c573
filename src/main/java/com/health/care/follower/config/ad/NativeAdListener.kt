/*
 * Wraps one native ad slot's events: each callback first runs the optional lambda given at load
 * time, then hands the NativeCallBackListener that NativeAdManager currently holds for this slot
 * type to CallbackHelper.dispatch, then logs. The listener reads NativeAdManager's shared
 * companion maps at event time, so a NativeCallBackListener registered by a later show call is
 * picked up without rebuilding this object. Two events also act on ad state: a show clears the
 * manager's loading animation, and one kind of show failure destroys the slot's loader.
 */
package com.health.care.follower.config.ad

import unnamed.AdError
import unnamed.AdEvent
import unnamed.CallbackHelper
import unnamed.DebugLog
import unnamed.NativeAdCallback
import unnamed.NativeAdType

/**
 * Constructor parameters are positional and their order differs from the argument order of
 * NativeAdManager.createNativeAdListener, so reordering either side silently swaps callbacks.
 */
class NativeAdListener(
    private val onAdClicked: ((AdEvent) -> Unit)?,
    private val nativeLocType: NativeAdType,
    private val onAdClosed: ((AdEvent) -> Unit)?,
    private val onAdLoadedFailed: ((AdEvent, AdError) -> Unit)?,
    private val onAdLoaded: ((AdEvent) -> Unit)?,
    private val onAdShow: ((AdEvent) -> Unit)?,
    private val manager: NativeAdManager, private val onAdShowFailed: ((AdEvent, AdError) -> Unit)?

    ):NativeAdCallback {
    override fun onLoadingClose(type: Int) {
    }

    //外部回调
    override fun onAdClicked(advertise: AdEvent) {
        onAdClicked?.invoke(advertise)
        // The map lookup can return null when no show call has registered a listener for this
        // type.
        CallbackHelper.dispatch(NativeAdManager.nativeCallBackListenerMap[nativeLocType])
        DebugLog.logDebug("${nativeLocType.desc} invoke onNativeAdClicked,unitId:${advertise.unitId}")
    }

    //外部回调
    override fun onAdClose(advertise: AdEvent) {
        onAdClosed?.invoke(advertise)
        CallbackHelper.dispatch(NativeAdManager.nativeCallBackListenerMap[nativeLocType])
        DebugLog.logDebug("${nativeLocType.desc} invoke onNativeAdClosed,unitId:${advertise.unitId}")
    }

    override fun onAdLoadFailed(advertise: AdEvent, adsError: AdError) {
        onAdLoadedFailed?.invoke(advertise,adsError)
        CallbackHelper.dispatch(NativeAdManager.nativeCallBackListenerMap[nativeLocType])
        DebugLog.logDebug("${nativeLocType.desc} invoke onNativeAdLoadedFailed,unitId:${advertise.unitId},error:${adsError.msg}")
    }

    override fun onAdLoaded(advertise: AdEvent) {
        onAdLoaded?.invoke(advertise)
        CallbackHelper.dispatch(NativeAdManager.nativeCallBackListenerMap[nativeLocType])
        DebugLog.logDebug("${nativeLocType.desc} invoke onNativeAdLoaded,unitId:${advertise.unitId}")
    }


    override fun onAdShow(advertise: AdEvent) {
        onAdShow?.invoke(advertise)
        // Uses the manager passed in at load time, so only the loading view stored on that
        // instance is stopped.
        manager.loadingNativeView?.removeAnimation()
        CallbackHelper.dispatch(NativeAdManager.nativeCallBackListenerMap[nativeLocType])
        DebugLog.logDebug("${nativeLocType.desc} invoke onNativeAdShow,unitId:${advertise.unitId}")
    }

    override fun onAdShowFailed(advertise: AdEvent, adsError: AdError) {
        onAdShowFailed?.invoke(advertise,adsError)
        CallbackHelper.dispatch(NativeAdManager.nativeCallBackListenerMap[nativeLocType])
        DebugLog.logDebug("${nativeLocType.desc} invoke onNativeAdShowFailed,unitId:${advertise.unitId},error:${adsError.msg}")
        // Only this error text triggers teardown; any other show failure leaves the loader in
        // place.
        if(adsError.msg.contains("already has a parent")){
            DebugLog.logDebug("onAdsShowFailed，close" + nativeLocType.toString())
            // Destroys the loader but keeps its map entry, so fetchModerateType and
            // showNativeByLoc can still find it.
            NativeAdManager.nativeListenerMap[nativeLocType]?.first?.destroy()
        }
    }
}
