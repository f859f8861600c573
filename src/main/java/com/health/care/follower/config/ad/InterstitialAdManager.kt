/*
 * Loads, shows and releases interstitial ads keyed by AdPosition, keeping one ad and its listener
 * per position in a map shared by all manager instances. A load builds an ad from the unit id read
 * from the config JSON, attaches an InterstitialAdListener and stores the pair. A later show looks
 * the pair up, passes the position-switch and close-interval checks, and calls show with extra
 * keys. The listener forwards each ad event to the callbacks given at load time and then to the
 * manager's own callback fields, records show and close state in AdTimeRecord, and reloads the
 * position shortly after a close. An instance built with a LifecycleOwner releases, on destroy,
 * the positions it loaded itself.
 */
package com.health.care.follower.config.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.health.care.follower.App
import org.json.JSONObject
import unnamed.AdConfig2
import unnamed.AdError2
import unnamed.AdEvent2
import unnamed.AdListener2
import unnamed.AdPosition
import unnamed.AdTimeRecord
import unnamed.ConfigReader
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.DelayTask
import unnamed.InterstitialAd2

/**
 * Observes the given owner's lifecycle only; the shared instance has no owner, so its loads are
 * released only through the explicit remove methods.
 */
class InterstitialAdManager(private val lifecycleOwner: LifecycleOwner? = null) :
    DefaultLifecycleObserver {
    companion object {
        /**
         * Shared by every manager instance. It holds one ad and listener per position; an instance
         * bound to a lifecycle removes only the entries that it put there.
         */
        private val interstitialListenerMap: HashMap<AdPosition, Pair<InterstitialAd2, AdListener2>> =
            HashMap()
        /**
         * Built on first access of instance and reused after; Kotlin's default lazy initialises it
         * once even under concurrent access.
         */
        private val interstitialAdManager: Lazy<InterstitialAdManager> =
            lazy { InterstitialAdManager() }
        val instance: InterstitialAdManager
            get() = interstitialAdManager.value
        /**
         * Another name for instance; both return the same object.
         */
        val sharedInstance: InterstitialAdManager
            get() = instance
    }

    /**
     * The listener this instance attached on its last load of each position, used to tell its ads
     * apart in the map.
     */
    private val loadedListeners = HashMap<AdPosition, AdListener2>()

    /**
     * These fields are replaced on each show call that finds an ad, so callbacks left null in that
     * call clear the previous ones. Each runs after the per-load callback of the same event.
     */
    var onAdClicked: ((event: AdEvent2) -> Unit)? = null
    var onAdClosed: ((event: AdEvent2) -> Unit)? = null
    var onAdLoaded: ((event: AdEvent2) -> Unit)? = null
    var onAdLoadedFailed: ((event: AdEvent2, error: AdError2) -> Unit)? = null
    var onAdShow: ((event: AdEvent2) -> Unit)? = null
    var onAdShowFailed: ((event: AdEvent2, error: AdError2) -> Unit)? = null

    /**
     * Read once, on the first unit id lookup; if the reader returns null, an empty object is used
     * and each lookup falls back to optString's default.
     */
    private val configJson: JSONObject by lazy {
        ConfigReader.readJson(
            App.instance
        ) ?: JSONObject()
    }

    /**
     * Keys under which the extra values go into the map passed to show and updateExtKeys.
     */
    private val extKey1 = "ext_key1"
    private val extKey2 = "ext_key2"

    init {
        // Registering here means this instance's onDestroy is called when the owner is destroyed.
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * Binds the callbacks to the position and to this manager, so the listener can also reach the
     * manager's callback fields and its isTimeInterval flag.
     */
    private fun createAdListener(
        interstitialLocType: AdPosition,
        onAdClicked: ((event: AdEvent2) -> Unit)?,
        onAdClosed: ((event: AdEvent2) -> Unit)?,
        onAdLoaded: ((event: AdEvent2) -> Unit)?,
        onAdLoadedFailed: ((event: AdEvent2, error: AdError2) -> Unit)?,
        onAdShow: ((event: AdEvent2) -> Unit)?,
        onAdShowFailed: ((event: AdEvent2, error: AdError2) -> Unit)?
    ) =
        InterstitialAdListener(
            onAdClicked,
            this@InterstitialAdManager,
            interstitialLocType,
            onAdClosed,
            onAdLoadedFailed,
            onAdLoaded,
            onAdShow,
            onAdShowFailed
        )

    /**
     * Each key takes the caller's value when given, else the position's own value, else it is left
     * out. For example, extKey1 "home" with a position whose extKey1 is "menu" and whose extKey2
     * is null gives {ext_key1=home}; with every value null the map is empty.
     */
    private fun createExtKeyMap(
        extKey1: String?,
        extKey2: String?,
        interstitialLocType: AdPosition
    ): HashMap<String, String> {
        val customParamsMap = HashMap<String, String>()

        if (extKey1 != null) {
            customParamsMap[this.extKey1] = extKey1
        } else {
            if (interstitialLocType.extKey1 != null) {
                customParamsMap[this.extKey1] = interstitialLocType.extKey1!!
            }
        }

        if (extKey2 != null) {
            customParamsMap[this.extKey2] = extKey2
        } else {
            if (interstitialLocType.extKey2 != null) {
                customParamsMap[this.extKey2] = interstitialLocType.extKey2!!
            }
        }

        return customParamsMap
    }

    /**
     * Reads the unit id for the position from the config JSON on every call.
     */
    private fun fetchInterstitialIdByLoc(interstitialLocType: AdPosition) =
        when (interstitialLocType) {
            AdPosition.COMMON -> {
                configJson.optString("nat_2_full")
            }


            AdPosition.COMMON_LOCK -> {
                configJson.optString("nat_3_full_lock")

            }


        }


    fun getInterstitialByLoc(interstitialLocType: AdPosition): InterstitialAd2? =
        interstitialListenerMap[interstitialLocType]?.first


    /**
     * True only when an ad is stored for the position and reports itself loaded; a position never
     * loaded gives false.
     */
    fun isInterstitialCache(interstitialLocType: AdPosition): Boolean =
        getInterstitialByLoc(interstitialLocType)?.isLoaded() == true

    /**
     * Each call creates a new ad object, even if one for the position is already loaded, and
     * replaces the shared map entry.
     */
    fun loadInterstitialByLoc(
        interstitialLocType: AdPosition,
        onAdClicked: ((event: AdEvent2) -> Unit)? = null,
        onAdClosed: ((event: AdEvent2) -> Unit)? = null,
        onAdLoaded: ((event: AdEvent2) -> Unit)? = null,
        onAdLoadedFailed: ((event: AdEvent2, error: AdError2) -> Unit)? = null,
        onAdShow: ((event: AdEvent2) -> Unit)? = null,
        onAdShowFailed: ((event: AdEvent2, error: AdError2) -> Unit)? = null
    ) {
        val interstitialAd = InterstitialAd2(fetchInterstitialIdByLoc(interstitialLocType))
        val adListListener = createAdListener(
            interstitialLocType,
            onAdClicked,
            onAdClosed,
            onAdLoaded,
            onAdLoadedFailed,
            onAdShow,
            onAdShowFailed
        )

        interstitialAd.setAdListener(adListListener)
        // Recorded before load so onDestroy can tell whether the map still holds this instance's
        // ad.
        loadedListeners[interstitialLocType] = adListListener
        interstitialAd.load()
        DebugLog.logDebug("interstitial ${interstitialLocType.locName} invoke load,unitId:${fetchInterstitialIdByLoc(interstitialLocType)}")
        // Later show, pageShow and remove calls find the ad by position through this entry. A new
        // load for the same position replaces it, and the replaced ad's listener is removed.
        interstitialListenerMap.put(interstitialLocType, interstitialAd to adListListener)?.let { it.first.removeAdListener(it.second) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // DESTROYED is the lowest lifecycle state, so this check holds for any state of a bound
        // owner.
        if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.DESTROYED) == true) {
            // Every position loaded through this instance is released, unless a later load replaced its ad.
            loadedListeners.forEach { (position, listener) ->
                if (interstitialListenerMap[position]?.second === listener) {
                    removeInterstitialByLoc(position)
                }
            }
            // Cleared so a second destroy call finds nothing to release.
            loadedListeners.clear()
        }
    }

    /**
     * Sends the resolved extra keys to the position's ad without showing it; does nothing when no
     * ad is stored.
     */
    fun pageShow(interstitialLocType: AdPosition, extKey1: String? = null, extKey2: String? = null) {
        val customParamsMap = createExtKeyMap(extKey1, extKey2, interstitialLocType)

        interstitialListenerMap[interstitialLocType]?.first?.updateExtKeys(customParamsMap)
    }

    /**
     * Releases every position, including those loaded by other instances, and leaves the shared
     * map empty.
     */
    fun removeAllInterstitialAd() {
        interstitialListenerMap.forEach {
            DebugLog.logTest("-----remove interstitial ${it.key}, size: ${interstitialListenerMap.size}-----")
            it.value.first.removeAdListener(it.value.second)
        }
        interstitialListenerMap.clear()
    }

    /**
     * Detaches the stored listener and drops the position's entry; a position with no entry
     * returns at once.
     */
    fun removeInterstitialByLoc(interstitialLocType: AdPosition) {
        val pair = interstitialListenerMap[interstitialLocType] ?: return
        pair.first.run {
            DebugLog.logDebug("${interstitialLocType.locName}release interstitial advertisement")
            removeAdListener(pair.second)
            val iterator = interstitialListenerMap.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().key == interstitialLocType) {
                    iterator.remove()
                    break
                }
            }
        }
    }

    /**
     * Set by each show call and read by this manager's listeners when an ad shows or closes, so it
     * decides whether those events update AdTimeRecord.lastCloseTime.
     */
    var isTimeInterval = true

    /**
     * Returns true when show was called on a stored ad, and false when the position switch, the
     * close interval or a missing ad stops it. True does not mean the ad displayed; that is
     * reported through onAdShow or onAdShowFailed.
     */
    fun showInterstitialByLoc(
        interstitialLocType: AdPosition,
        extKey1: String? = null,
        extKey2: String? = null,
        onAdClicked: ((event: AdEvent2) -> Unit)? = null,
        onAdClosed: ((event: AdEvent2) -> Unit)? = null,
        onAdLoaded: ((event: AdEvent2) -> Unit)? = null,
        onAdLoadedFailed: ((event: AdEvent2, error: AdError2) -> Unit)? = null,
        onAdShow: ((event: AdEvent2) -> Unit)? = null,
        onAdShowFailed: ((event: AdEvent2, error: AdError2) -> Unit)? = null,
        isTimeInterval: Boolean = true,
        isShowAdKey: String? = null,
        isOpenShowAd: Boolean = true
    ): Boolean {
        // 检查广告开关
        if (isOpenShowAd) {
            // A null isShowAdKey becomes the string "null" here, so with the switch check on, the
            // key must be listed in showPositions.
            if (!AdConfig2.config.showPositions.contains(isShowAdKey.toString())) {
                DebugLog.logDebug("This position is not displayed")
                return false
            }
        }

        this.isTimeInterval = isTimeInterval

        if (isTimeInterval) {
            val curTime = System.currentTimeMillis()
            val timeSpan: Long = DateUtils.diff(curTime, AdTimeRecord.lastCloseTime, 1000)
            // Zero means no close has been recorded since the last show, so the interval check is
            // skipped. Otherwise a span below config.interval, as DateUtils.diff computes it from
            // the two times and 1000, blocks the show.
            if (AdTimeRecord.lastCloseTime != 0L) {
                if (timeSpan < AdConfig2.config.interval) {
                    DebugLog.logDebug("interstitial within ${AdConfig2.config.interval}, ${AdTimeRecord.lastCloseTime}, timeSpan：$timeSpan")
                    return false
                }
            }
        }

        // Only an ad stored by an earlier load can be shown; nothing is loaded here.
        val pair = interstitialListenerMap[interstitialLocType]
        if (pair == null) {
            DebugLog.logDebug("${interstitialLocType.locName} interstitial show failure, no ad class")
            return false
        }
        // Set only after all checks pass, so a refused show leaves the earlier callbacks in place.
        this.onAdClicked = onAdClicked
        this.onAdClosed = onAdClosed
        this.onAdLoaded = onAdLoaded
        this.onAdLoadedFailed = onAdLoadedFailed
        this.onAdShow = onAdShow
        this.onAdShowFailed = onAdShowFailed

        val customParamsMap = createExtKeyMap(extKey1, extKey2, interstitialLocType)
        DebugLog.logDebug(
            "${interstitialLocType.locName} interstitial invoke show,unitId:${
                fetchInterstitialIdByLoc(
                    interstitialLocType
                )
            },map:$customParamsMap"
        )
        pair.first.show(customParamsMap)
        return true
    }

    class InterstitialAdListener(
        private val clickCallback: ((event: AdEvent2) -> Unit)?,
        private val manager: InterstitialAdManager,
        private val adPosition: AdPosition,
        private val closeCallback: ((event: AdEvent2) -> Unit)?,
        private val loadFailedCallback: ((event: AdEvent2, error: AdError2) -> Unit)?,
        private val loadedCallback: ((event: AdEvent2) -> Unit)?,
        private val showCallback: ((event: AdEvent2) -> Unit)?,
        private val showFailedCallback: ((event: AdEvent2, error: AdError2) -> Unit)?
    ) : AdListener2 {


        /**
         * Looks the ad up in the shared map when the delay ends, so it reloads whatever ad holds
         * the position then, or nothing if the entry was removed.
         */
        companion object {

            //关闭广告后延迟200ms刷新下一个广告
            fun reloadAfterClose(interstitialLocType: AdPosition) {
                interstitialListenerMap[interstitialLocType]?.first?.load()
            }

        }

        override fun onLoadingClose(code: Int) {

        }

        /**
         * Each event handler runs the callback given at load time first, then the manager's field,
         * then logs.
         */
        override fun onAdClicked(advertise: AdEvent2) {
            clickCallback?.invoke(advertise)
            manager.onAdClicked?.invoke(advertise)
            DebugLog.logDebug("${adPosition.locName} invoke onBannerAdClicked,unitId:${advertise.unitId}")
        }

        /**
         * isShowing is cleared and, when the interval is on, the close time is recorded before the
         * manager callback runs, so that callback already sees the new state.
         */
        override fun onAdClose(advertise: AdEvent2) {
            closeCallback?.invoke(advertise)
            AdTimeRecord.isShowing = false
            if (manager.isTimeInterval) {
                AdTimeRecord.lastCloseTime = System.currentTimeMillis()

            }
            manager.onAdClosed?.invoke(advertise)
            DebugLog.logDebug("${adPosition.locName} interstitial invoke onAdClosed,unitId:${advertise.unitId}")
            DelayTask.postDelayed({ reloadAfterClose(adPosition) }, 200L)
        }

        override fun onAdLoadFailed(advertise: AdEvent2, adsError: AdError2) {
            loadFailedCallback?.invoke(advertise, adsError)
            manager.onAdLoadedFailed?.invoke(advertise, adsError)
            DebugLog.logDebug("${adPosition.locName} interstitial invoke onAdLoadedFailed,unitId:${advertise.unitId},error:${adsError.msg}")
        }

        override fun onAdLoaded(advertise: AdEvent2) {
            loadedCallback?.invoke(advertise)
            manager.onAdLoaded?.invoke(advertise)
            DebugLog.logDebug("${adPosition.locName} interstitial invoke onAdLoaded,unitId:${advertise.unitId}")
        }

        /**
         * With the interval on, lastCloseTime is reset to zero, so until the next close a show
         * call skips the interval check.
         */
        override fun onAdShow(advertise: AdEvent2) {
            showCallback?.invoke(advertise)
            AdTimeRecord.isShowing = true
            if (manager.isTimeInterval) {
                AdTimeRecord.lastCloseTime = 0
            }
            manager.onAdShow?.invoke(advertise)
            DebugLog.logDebug("${adPosition.locName} interstitial invoke onAdShow,unitId:${advertise.unitId}")
        }

        override fun onAdShowFailed(advertise: AdEvent2, adsError: AdError2) {
            showFailedCallback?.invoke(advertise, adsError)
            manager.onAdShowFailed?.invoke(advertise, adsError)
            DebugLog.logDebug("${adPosition.locName} interstitial invoke onAdShowFailed,unitId:${advertise.unitId},error:${adsError.msg}")
        }
    }


}
