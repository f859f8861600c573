package com.applovin.impl.sdk.utils

import android.app.Activity
import unnamed.AdError2
import unnamed.ConfigProvider
import unnamed.Logger
import unnamed.MainThreadExecutor

class AdDispatcher(val callback: LoadingListener) {

    // Requests waiting for their adapter to become ready, grouped by request group key
    private val pendingRequests: MutableMap<String, MutableList<AdRevenueData>> = HashMap()
    private val pendingKeys: MutableSet<String> = LinkedHashSet()

    fun trackEvent(d: AdRevenueData) {
        val s = SdkHolder.instance.sdk.findAd(d)
        if (s == null) {
            Logger.error(TextHelper.resolve(""), TextHelper.resolve(""))
            return
        }
        s.onEventTracked(d)
    }

    fun load(d: AdRevenueData, onLoaded: () -> Unit) {
        val s = SdkHolder.instance.sdk.findAd(d)
        if (s == null) {
            callback.onAdReadyWithInfo(d, AdErrorCodes.adapterNotFound)
            return
        }
        if (d.requestId().isBlank()) {
            callback.onAdReadyWithInfo(d, AdErrorCodes.emptyRequestId)
            return
        }
        EventTracker.markAdRequestStart(d)
        onLoaded()
        Logger.debug(
            TextHelper.resolve(""),
            TextHelper.resolve("") + d.sourceName() + TextHelper.resolve("") + d.slotName() + TextHelper.resolve("") + d.requestId()
        )
        if (s.canStart(d.context())) {
            postAdToUiThread(d, s)
        } else {
            val key = d.groupKey()
            var list = pendingRequests[key]
            if (list == null) {
                list = ArrayList()
                pendingRequests[key] = list
            }
            if (pendingKeys.add(d.requestId())) {
                list.add(d)
            }
            s.prepare(d.context(), d, PendingCallback(d, this, s))
        }
    }

    fun show(d: AdRevenueData) {
        Logger.debug(
            TextHelper.resolve(""),
            TextHelper.resolve("") + d.sourceName() + TextHelper.resolve("") + d.slotName() + TextHelper.resolve("") + d.requestId()
        )
        EventTracker.trackAdFailed(d)
        val s = SdkHolder.instance.sdk.findAd(d)
        if (s == null) {
            callback.onAdStartWithInfo(d, AdErrorCodes.adapterNotFound)
            return
        }
        val w1 = d.adType()
        val s1 = d.requestId()
        val typeLookup = StringKind.TypeLookup
        if (typeLookup.isBannerType(w1) || typeLookup.isDefaultType(w1)) {
            val view = d.displayInfo().view()
            val index = d.displayInfo().index()
            Logger.debug(TextHelper.resolve(""), EncodedPairAppender.appendPair("", StringBuilder().append(TextHelper.resolve("")).append(w1.value), s1).append(TextHelper.resolve("")).append(view).append(TextHelper.resolve("")).append(view?.visibility).append(TextHelper.resolve("")).append(index).toString())
        }
        val activity = ConfigProvider.currentActivity()
        if (activity != null) {
            d.attachActivity(activity)
        }
        val context = d.context()
        if (context !is Activity) {
            callback.onAdStartWithInfo(d, SdkError2.ERROR_4005)
            return
        }
        if (w1 == StringKind.interstitial) {
            s.onAdFailed(context, d, callback)
        } else if (w1 == StringKind.rewarded) {
            s.onAdClosed2(context, d, callback)
        } else if (typeLookup.isBannerType(w1)) {
            s.onAdHidden2(context, d, callback)
        } else if (typeLookup.isDefaultType(w1)) {
            s.onAdRequested(context, d, callback)
        } else if (w1 == StringKind.native) {
            s.onAdClicked2(context, d, callback)
        }
    }

    fun getCallbackSource(): LoadingListener {
        return callback
    }

    private fun postAdToUiThread(d: AdRevenueData, s: AdEventListener) {
        MainThreadExecutor.post { AdDispatcher.presentAd(d, s, this) }
    }

    class PendingCallback(
        private val request: AdRevenueData,
        private val dispatcher: AdDispatcher,
        private val eventListener: AdEventListener
    ) : StateCallback {
        val requestKey: String = request.groupKey()

        override fun onStateChanged(status: StatusCode, message: String) {
            if (status == StatusCode.closed) {
                val tag = TextHelper.resolve("")
                MessageLogger.logMessage("", StringBuilder().append(TextHelper.resolve("")).append(request.slotName()), Logger, tag)
                val list = dispatcher.pendingRequests[requestKey]
                if (list != null) {
                    for (pending in list) {
                        Logger.debug(TextHelper.resolve(""), TextHelper.resolve(""))
                        dispatcher.postAdToUiThread(pending, eventListener)
                    }
                } else {
                    Logger.error(TextHelper.resolve(""), TextHelper.resolve(""))
                }
                if (list != null) {
                    list.clear()
                }
            } else if (status == StatusCode.unset) {
                Logger.error(TextHelper.resolve(""), TextHelper.resolve("") + request.slotName() + TextHelper.resolve(""))
                val text = AdErrorCodes.messageAdLoadFailed + message
                val errorCode = AdErrorCodes.errorNoInternet
                val error = AdError2(text, errorCode)
                dispatcher.getCallbackSource().onAdReadyWithInfo(request, error)
            }
        }
    }

    companion object {
        private fun presentAd(d: AdRevenueData, s: AdEventListener, j: AdDispatcher) {
            val w1 = d.adType()
            val activity = ConfigProvider.currentActivity()
            if (activity != null) {
                d.attachActivity(activity)
            }
            val context = d.context()
            val typeLookup = StringKind.TypeLookup
            if (w1 == StringKind.interstitial) {
                s.loadInterstitial(context, d, j.getCallbackSource())
            } else if (w1 == StringKind.rewarded) {
                s.loadRewarded(context, d, j.getCallbackSource())
            } else if (typeLookup.isBannerType(w1)) {
                s.onAdLoaded2(context, d, j.getCallbackSource())
            } else if (typeLookup.isDefaultType(w1)) {
                s.loadMrec(context, d, j.getCallbackSource())
            } else if (w1 == StringKind.native) {
                s.loadNative(context, d, j.getCallbackSource())
            }
        }
    }
}
