/*
 * Manages splash ads per AdLocation. Loading builds a SplashAd from a unit id read from the
 * config, attaches a listener to it, and stores the ad and listener as a pair in a companion map
 * that every instance shares. Showing looks up that pair, checks the global open-ad status, stores
 * the show-time callbacks on the manager and passes an extra-key map to the ad. The listener sends
 * each event first to the load-time callbacks and then to the manager's fields. An instance bound
 * to a lifecycle owner drops its ad on destroy, but only while the map still holds its own
 * listener.
 */
package com.health.care.follower.config.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.health.care.follower.App
import org.json.JSONObject
import unnamed.AdConfig
import unnamed.AdError
import unnamed.AdEvent
import unnamed.AdListener
import unnamed.AdLocation
import unnamed.AdTimeRecord
import unnamed.ConfigReader
import unnamed.DebugLog
import unnamed.DelayTask
import unnamed.SplashAd

class SplashAdManager : DefaultLifecycleObserver {

    /**
     * Registering as an observer is what lets onDestroy run. An instance built with a null owner,
     * such as the shared singleton, never gets that cleanup.
     */
    constructor(lifecycleOwner: LifecycleOwner? = null) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    companion object {

        /**
         * Built on first use with no lifecycle owner.
         */
        private val splashAdManager: SplashAdManager by lazy { SplashAdManager() }

        fun getInstance(): SplashAdManager {
            return splashAdManager
        }

        /**
         * Returns the same object as getInstance.
         */
        fun getSharedInstance(): SplashAdManager {
            return getInstance()
        }

        /**
         * Holds at most one pair per location. Because the map lives in the companion, a load by
         * any instance replaces the entry another instance stored for the same location.
         */
        private val splashListenerMap = hashMapOf<AdLocation, Pair<SplashAd, AdListener>>()

        fun getSplashListenerMap(): HashMap<AdLocation, Pair<SplashAd, AdListener>> {
            return splashListenerMap
        }
    }

    /**
     * Read once per instance on first use. A null config falls back to an empty JSONObject, so
     * later lookups do not fail.
     */
    private val configJson: JSONObject by lazy {
        ConfigReader.readConfig(App.instance) ?: JSONObject()
    }

    /**
     * These are set by showSplashByLoc and run after the load-time callbacks. Each show overwrites
     * them, so the latest show's handlers win, and nothing here clears them.
     */
    internal var onAdLoadedFailed: ((AdEvent, AdError) -> Unit)? = null
    internal var onAdLoaded: ((AdEvent) -> Unit)? = null
    internal var onAdClosed: ((AdEvent) -> Unit)? = null
    internal var onAdClicked: ((AdEvent) -> Unit)? = null
    internal var onAdShow: ((AdEvent) -> Unit)? = null
    internal var onAdShowFailed: ((AdEvent, AdError) -> Unit)? = null

    private val lifecycleOwner: LifecycleOwner?
    private val extKey1 = "ext_key1"
    private val extKey2 = "ext_key2"

    /**
     * The location of this instance's last load, which onDestroy uses to find its entry.
     */
    private var splashLocType: AdLocation? = null

    /**
     * The listener this instance attached on its last load, used to tell its ad apart in the map.
     */
    private var splashListener: AdListener? = null

    private fun createAdListener(
        splashLocType: AdLocation,
        onAdClicked: ((AdEvent) -> Unit)? = null,
        onAdClosed: ((AdEvent) -> Unit)? = null,
        onAdLoaded: ((AdEvent) -> Unit)? = null,
        onAdLoadedFailed: ((AdEvent, AdError) -> Unit)? = null,
        onAdShow: ((AdEvent) -> Unit)? = null,
        onAdShowFailed: ((AdEvent, AdError) -> Unit)? = null
    ): AdListener {
        return object : AdListener {
            override fun onAdClicked(advertise: AdEvent) {
                onAdClicked?.invoke(advertise)
                this@SplashAdManager.onAdClicked?.invoke(advertise)
                DebugLog.logDebug("${splashLocType.label} splash invoke onAdClicked, unitId: ${advertise.unitId}")
            }

            override fun onAdClose(advertise: AdEvent) {
                onAdClosed?.invoke(advertise)
                // This is cleared after the load-time close callback runs and before the manager's
                // callback runs, so only the latter sees the flag as false.
                AdTimeRecord.isSplashShowing = false
                this@SplashAdManager.onAdClosed?.invoke(advertise)
                DebugLog.logDebug(
                    "${splashLocType.label} splash invoke onAdClosed, unitId: ${advertise.unitId}"
                )
                // reload this location's splash ad shortly after it closes
                DelayTask.postDelayed({
                    // The map is read when the task runs, so this reloads whatever ad is stored
                    // for the location at that moment. If the entry was removed by then, nothing
                    // loads.
                    getSplashListenerMap()[splashLocType]?.first?.load()
                }, 200L)
            }

            override fun onAdLoadFailed(advertise: AdEvent, adsError: AdError) {
                onAdLoadedFailed?.invoke(advertise, adsError)
                this@SplashAdManager.onAdLoadedFailed?.invoke(advertise, adsError)
                DebugLog.logDebug(
                    "${splashLocType.label} splash invoke onAdLoadedFailed, unitId: ${advertise.unitId}, error: ${adsError.msg}"
                )
            }

            override fun onAdLoaded(advertise: AdEvent) {
                onAdLoaded?.invoke(advertise)
                this@SplashAdManager.onAdLoaded?.invoke(advertise)
                DebugLog.logDebug("${splashLocType.label} splash invoke onAdLoaded, unitId: ${advertise.unitId}")
            }

            override fun onAdShow(advertise: AdEvent) {
                onAdShow?.invoke(advertise)
                // This is set after the load-time show callback, so that callback still sees the
                // previous value.
                AdTimeRecord.isSplashShowing = true
                this@SplashAdManager.onAdShow?.invoke(advertise)
                DebugLog.logDebug("${splashLocType.label} invoke onAdShow, unitId: ${advertise.unitId}")
            }

            override fun onAdShowFailed(advertise: AdEvent, adsError: AdError) {
                onAdShowFailed?.invoke(advertise, adsError)
                this@SplashAdManager.onAdShowFailed?.invoke(advertise, adsError)
                DebugLog.logDebug(
                    "${splashLocType.label} invoke onAdShowFailed, unitId: ${advertise.unitId}, error: ${adsError.msg}"
                )
            }

            /**
             * Loading-close events are ignored.
             */
            override fun onLoadingClose(from: Int) {
            }

        }
    }

    /**
     * An explicit value wins; otherwise the location's default is used, and only if it is
     * non-null. For example, extKey1 "a" with a null extKey2 and no default gives {ext_key1=a}.
     */
    private fun createExtKeyMap(
        extKey1: String?,
        extKey2: String?,
        splashLocType: AdLocation
    ): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        if (extKey1 != null) {
            map[this.extKey1] = extKey1
        } else {
            splashLocType.defaultExtKey1()?.let {
                map[this.extKey1] = it
            }
        }
        if (extKey2 != null) {
            map[this.extKey2] = extKey2
        } else {
            splashLocType.defaultExtKey2()?.let {
                map[this.extKey2] = it
            }
        }
        return map
    }

    private fun fetchSplashIdByLoc(splashLocType: AdLocation): String {
        return when (splashLocType) {
            AdLocation.COMMON -> {
                // The unit id is the config string under "nat_1_open".
                return configJson.optString("nat_1_open")
            }
        }
    }

    fun getSplashByLoc(splashLocType: AdLocation): SplashAd? {
        return splashListenerMap[splashLocType]?.first
    }

    fun isSplashCache(): Boolean {
        // Only the COMMON location is checked. It returns false when nothing is stored there.
        return splashListenerMap[AdLocation.COMMON]?.first?.isReady() ?: false
    }

    fun loadSplashByLoc(
        splashLocType: AdLocation,
        onAdClicked: ((AdEvent) -> Unit)? = null,
        onAdClosed: ((AdEvent) -> Unit)? = null,
        onAdLoaded: ((AdEvent) -> Unit)? = null,
        onAdLoadedFailed: ((AdEvent, AdError) -> Unit)? = null,
        onAdShow: ((AdEvent) -> Unit)? = null,
        onAdShowFailed: ((AdEvent, AdError) -> Unit)? = null
    ) {

        // The previous ad's listener is detached first, so its late events no longer reach the old
        // callbacks.
        removeSplashByLoc(splashLocType)
        this.splashLocType = splashLocType
        val splash = SplashAd(fetchSplashIdByLoc(splashLocType))
        val listener = createAdListener(
            splashLocType,
            onAdClicked,
            onAdClosed,
            onAdLoaded,
            onAdLoadedFailed,
            onAdShow,
            onAdShowFailed
        )
        splash.adListener = listener
        splash.load()
        DebugLog.logDebug("splash ${splashLocType.label} invoke load,unitId:${fetchSplashIdByLoc(splashLocType)}")
        // The entry is stored after load() is called, together with the listener that onDestroy
        // later compares against.
        splashListenerMap[splashLocType] = splash to listener
        this.splashListener = listener
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // DESTROYED is the lowest lifecycle state, so this holds whenever an owner was given.
        if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.DESTROYED) == true) {
            splashLocType?.let {
                // The identity check keeps a newer load from another instance at the same location
                // from being removed.
                if (splashListenerMap[it]?.second === splashListener) {
                    removeSplashByLoc(it)
                }
            }
        }
    }

    fun reLoadSplashAd() {
        // This reuses the stored ad and its attached listener instead of creating a new one.
        splashListenerMap[AdLocation.COMMON]?.first?.load()
    }

    fun removeAllSplashAd() {
        splashListenerMap.forEach {
            val splash = it.value.first
            DebugLog.logTest("------removeAllSplashAd key: ${it.key}-----")
            // Each stored ad's listener is detached before the map is emptied.
            splash.removeAdListener(it.value.second)
        }
        splashListenerMap.clear()
    }

    fun removeSplashByLoc(splashLocType: AdLocation) {
        splashListenerMap[splashLocType]?.let {
            DebugLog.logDebug("${splashLocType.label} release splash advertisement")
            it.first.removeAdListener(it.second)
            splashListenerMap.remove(splashLocType)
        }
    }

    fun showSplashByLoc(
        splashLocType: AdLocation,
        extKey1: String? = null,
        extKey2: String? = null,
        onAdClicked: ((AdEvent) -> Unit)? = null,
        onAdClosed: ((AdEvent) -> Unit)? = null,
        onAdLoaded: ((AdEvent) -> Unit)? = null,
        onAdLoadedFailed: ((AdEvent, AdError) -> Unit)? = null,
        onAdShow: ((AdEvent) -> Unit)? = null,
        onAdShowFailed: ((AdEvent, AdError) -> Unit)? = null
    ): Boolean {
        // Any status other than 1 returns false without touching the stored callbacks.
        if (AdConfig.getConfig().openAdStatus != 1) {
            DebugLog.logDebug("open_ad:${AdConfig.getConfig().openAdStatus}")
            return false
        }
        // When no earlier load has stored an ad for this location, nothing is shown.
        val pair = splashListenerMap[splashLocType] ?: run {
            DebugLog.logDebug("${splashLocType.label} splash show failure, no ad class")
            return false
        }

        // These are assigned before show so that events from this show reach them.
        this.onAdClicked = onAdClicked
        this.onAdClosed = onAdClosed
        this.onAdLoaded = onAdLoaded
        this.onAdLoadedFailed = onAdLoadedFailed
        this.onAdShow = onAdShow
        this.onAdShowFailed = onAdShowFailed

        val extKey = createExtKeyMap(extKey1, extKey2, splashLocType)
        DebugLog.logDebug(
            "${splashLocType.label} splash invoke show," +
                    "unitId:${fetchSplashIdByLoc(splashLocType)}," +
                    "map:$extKey"
        )

        pair.first.show(extKey)
        // True only means show was called. A failure to display arrives later through
        // onAdShowFailed.
        return true
    }
}
