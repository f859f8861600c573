package com.applovin.impl.sdk.utils

import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AdError2
import unnamed.AppContextHolder
import unnamed.Logger

/**
 * Handles the ad loading lifecycle including eligibility checks, caching,
 * and delegation of ad lifecycle callbacks to the given callback.
 */
class AdLoader2(
    val callback: AdDisplayManager.AdEventDispatcher,
    val adUnitId: String
) : LoadListener {

    private val loading = AtomicBoolean(false)
    private val queue: AdCacheLoader = AdCacheLoader()
    private val validator: AdFrequencyTracker = AdFrequencyTracker(AppContextHolder.getAppContext(), adUnitId)
    private val adCache: AdDispatcher = AdDispatcher(AdLoadListener2(callback))
    private var loadTask: DisplayListener? = null
    private var listener: LoadListener? = null
    private var pendingRequest: AdSpec? = null

    @Volatile
    private var currentAd: AdRequest2? = null

    private val loadListener = object : BooleanResultListener {
        override fun onResult(success: Boolean, err: AdError2) {
            Logger.debug(
                TextHelper.resolve(""),
                TextHelper.resolve("") + success + TextHelper.resolve("") + loading.get() + TextHelper.resolve("") + err.msg
            )
            if (success && loading.compareAndSet(true, false)) {
                listener?.onAdLoaded(AdRequest2.fromSpec(pendingRequest!!), err)
            }
        }
    }

    val isLoading: Boolean get() = loading.get()
    val hasCurrentAd: Boolean get() = currentAd != null

    fun setListener(listener: LoadListener) {
        this.listener = listener
    }

    override fun onItemStart(request: AdSpec) {
        pendingRequest = request
        if (loading.compareAndSet(false, true)) {
            val checkResult = validator.checkEligibility(request.name)
            if (!checkResult.isSuccess) {
                listener?.onAdLoaded(
                    AdRequest2.fromSpec(request),
                    AdErrorCodes(checkResult.code, checkResult.message)
                )
                return
            }
            queue.requestAd(request) { outcome, response ->
                if (outcome.isSuccess && response != null) {
                    request.withExtras(response)
                    listener?.onItemFailed(request, response)
                } else {
                    listener?.onAdLoaded(
                        AdRequest2.fromSpec(request),
                        AdErrorCodes(outcome.code, outcome.message)
                    )
                }
            }
        } else {
            // A load is already in progress
            Logger.debug(
                TextHelper.resolve(""),
                TextHelper.resolve("")
            )

            val outcome = ErrorAdTask(
                AdErrorCodes.getMessageAdExpiredResult()
            )
            listener?.onAdLoaded(
                AdRequest2.fromSpec(request),
                AdErrorCodes(outcome.code, outcome.message)
            )
        }
    }

    override fun onItemFailed(err: AdSpec, data: AdResponse) {
        val checkResult = validator.evaluateRequest(err)
        val dispatcher = data.withSession(err.toBuilder().build())

        if (!checkResult.isSuccess) {
            val logMsg = TextHelper.resolve("")

            MessageLogger.logMessage(
                "",

                StringBuilder().append(TextHelper.resolve("")).append(err.name)
                    .append(TextHelper.resolve("")).append(checkResult.code),

                Logger,
                logMsg
            )
            listener?.onAdLoaded(
                dispatcher,
                AdErrorCodes(checkResult.code, checkResult.message)
            )
            return
        }

        val isTimed = dispatcher.settings.isTimed()
        val oldTask = loadTask
        val newTask = SdkHolder.instance.getSdk().createListener(isTimed, loadTask, adCache)
        newTask.onAdEvent(loadListener)
        loadTask = newTask

        Logger.debug(
            TextHelper.resolve(""),
            TextHelper.resolve("") + this.hashCode() + TextHelper.resolve("") + oldTask + TextHelper.resolve("") + loadTask
        )
        loadTask!!.onAdDisplayed(dispatcher)
    }

    override fun onItemShown(request: AdSpec) {
        val result = AdRegistry2.findPair(request)
        val ad = result?.first

        if (result != null && ad != null) {
            currentAd = ad
            ad.bind(result, request)

            if (AdRegistry2.trackedTypes.contains(request.type)) {
                AdRegistry2.remove(ad)
            }

            adCache.attach(ad)
        } else {
            callback.onAdStartWithInfo(
                AdRequest2.fromSpec(request),
                RewardTypes.defaultResult()
            )
        }
    }

    override fun onItemClicked(request: AdSpec) {
        queue.requestAd(request, true) { _, _ -> }
    }

    override fun onItemClosed(request: AdSpec) {
        Logger.debug(
            TextHelper.resolve(""),
            TextHelper.resolve("") + request.name
        )
        if (currentAd != null) {
            AdRegistry2.remove(currentAd!!)
            adCache.detach(currentAd!!)
            currentAd = null
        } else {
            Logger.warn(
                TextHelper.resolve(""),
                TextHelper.resolve("")
            )
        }
    }

    override fun isReady(adUnitId: String): Boolean {
        return AdRegistry2.isEligible(adUnitId)
    }

    override fun onAdLoaded(adRequest: AdRequest2, error: AdError2) {
        KeyedLogger.logWithCode(
            "",
            StringBuilder(),
            error,
            Logger,
            TextHelper.resolve("")
        )

        val cached = AdRegistry2.findById(adRequest.key)
        if (cached == null) {
            callback.onAdReadyWithInfo(adRequest, error)
        } else {
            callback.onAdClicked3(cached)
        }

        loading.set(false)

        if (adRequest.state.isRewarded()) {
            KeyedLogger.logWithCode(
                "",
                StringBuilder(),
                error,
                Logger,
                TextHelper.resolve("")
            )
            callback.onAdStartWithInfo(adRequest, error)
        }
    }

    /**
     * Inner listener that bridges ad lifecycle events to the parent dispatcher.
     */
    inner class AdLoadListener2(

        val delegate: LoadingListener

    ) : LoadingListener {

        override fun onAdReadyWithInfo(adRequest: AdRequest2, error: AdError2) {
            Logger.debug(
                TextHelper.resolve(""),
                TextHelper.resolve("") + adRequest.requestId + " " + error
            )
            loadTask?.onResultSet(adRequest.cacheKey, false)
            EventTracker.instance.trackAdError(adRequest, error)
        }

        override fun onAdClicked3(adRequest: AdRequest2) {
            loading.compareAndSet(true, false)
            Logger.debug(
                TextHelper.resolve(""),
                TextHelper.resolve("") + adRequest.requestId
            )
            loadTask?.onResultSet(adRequest.cacheKey, true)
            EventTracker.instance.trackAdRequestEnd(adRequest)
            AdRegistry2.release(adRequest)
            delegate.onAdClicked3(adRequest)
        }

        override fun onAdClosed(adRequest: AdRequest2) {
            Logger.debug(
                TextHelper.resolve(""),
                TextHelper.resolve("") + adRequest.requestId
            )
            EventTracker.instance.trackAdFullDetails(adRequest)
            adRequest.destroy()
            validator.recordShown()
            delegate.onAdClosed(adRequest)
        }

        override fun onAdExpired(adRequest: AdRequest2) {
            Logger.debug(
                TextHelper.resolve(""),
                TextHelper.resolve("") + adRequest.requestId
            )
            EventTracker.instance.trackAdClicked(adRequest)
            delegate.onAdExpired(adRequest)
        }

        override fun onAdStartWithInfo(adRequest: AdRequest2, error: AdError2) {
            Logger.debug(
                TextHelper.resolve(""),
                TextHelper.resolve("") + adRequest.requestId + " " + error
            )
            EventTracker.instance.trackAdErrorAndClear(adRequest, error)
            AdRegistry2.remove(adRequest)
            currentAd = null
            delegate.onAdStartWithInfo(adRequest, error)
        }

        override fun onAdReady(adRequest: AdRequest2) {
            Logger.debug(
                TextHelper.resolve(""),
                TextHelper.resolve("") + adRequest.requestId
            )
            EventTracker.instance.trackAdFailed(adRequest)
            validator.recordReady()
            currentAd = null
            delegate.onAdReady(adRequest)
        }

        override fun onAdStart(adRequest: AdRequest2) {
            Logger.debug(
                TextHelper.resolve(""),
                TextHelper.resolve("") + adRequest.requestId
            )
            EventTracker.instance.trackAdFinished(adRequest)
            delegate.onAdStart(adRequest)
        }

        override fun onLoadingClose(reason: Int) {
        }
    }
}
