/*
 * Loads and shows banner ads into a LoadingBannerView for each BannerLocation. It records each
 * live ad and its listener in a map shared by all instances, so a location has at most one active
 * banner. showBannerByLoc releases any earlier banner at that location, reads the unit id from the
 * config JSON and builds a listener and an extras map. It then attaches the listener, loads the ad
 * and records the pair. An instance built with a LifecycleOwner releases its own last banner when
 * the owner is destroyed, but only if the map still holds that instance's listener. The owner-less
 * singleton relies on closeBannerByLoc or removeAllBannerAd to release banners.
 */
package com.health.care.follower.config.ad

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.health.care.follower.App
import com.health.care.follower.widget.LoadingBannerView

import java.util.HashMap

import org.json.JSONObject

import unnamed.AdEvent2
import unnamed.AdError2
import unnamed.AdListener
import unnamed.BannerAd
import unnamed.BannerLocation
import unnamed.ConfigReader
import unnamed.DebugLog

class BannerAdManager(private val lifecycleOwner: LifecycleOwner? = null) : DefaultLifecycleObserver {

    companion object {
        /**
         * Kept in the companion, so one map is shared by every instance. It holds at most one ad
         * and listener per location, and a later show for the same location releases and replaces
         * the entry.
         */
        private val bannerListenerMap =
            HashMap<BannerLocation, Pair<BannerAd, AdListener>>()
        /**
         * Lazily built with no LifecycleOwner, so it is never registered and its onDestroy is
         * never called. getSharedInstance returns the same object.
         */
        private val bannerAdManager: BannerAdManager by lazy { BannerAdManager() }
        fun getInstance() = bannerAdManager
        fun getSharedInstance() = getInstance()
    }

    init {
        // With a null owner, nothing is observed.
        lifecycleOwner?.lifecycle?.addObserver(this)
    }


    private fun createExtKeyMap(
        extKey1: String?,
        extKey2: String?,
        bannerLocType: BannerLocation
    ): HashMap<String, String> {
        // Each value comes from the explicit argument, then the location's default, then an empty
        // string. For example, (null, "b") with a location default of "a" for key 1 gives
        // {ext_key1=a, ext_key2=b}.
        return hashMapOf<String, String>(
            this.extKey1 to (extKey1 ?: bannerLocType.getDefaultExtKey1() ?: ""),
            this.extKey2 to (extKey2 ?: bannerLocType.getDefaultExtKey2() ?: "")
        )
    }

    private fun createBannerAdListener(
        bannerLocType: BannerLocation,
        onAdClicked: ((advertise: AdEvent2) -> Unit)?,
        onAdClosed: ((advertise: AdEvent2) -> Unit)?,
        onAdLoaded: ((advertise: AdEvent2) -> Unit)?,
        onAdLoadedFailed: ((advertise: AdEvent2, adsError: AdError2) -> Unit)?,
        onAdShow: ((advertise: AdEvent2) -> Unit)?,
        onAdShowFailed: ((advertise: AdEvent2, adsError: AdError2) -> Unit)?,
        viewGroup: LoadingBannerView
    ): BannerAdListener2 {
        // The arguments are positional and follow BannerAdListener2's constructor order, not this
        // method's parameter order.
        val bannerAdListener =
            BannerAdListener2(
                onAdClicked,
                bannerLocType,
                onAdLoadedFailed,
                onAdClosed,
                onAdLoaded,
                onAdShow,
                viewGroup,
                onAdShowFailed
            )
        return bannerAdListener
    }

    /**
     * Only the last shown location is kept. An instance that shows at two locations can therefore
     * release only the last one on destroy.
     */
    private var bannerLocType: BannerLocation? = null

    /**
     * The listener this instance attached on its last show, used to tell its banner apart in the map.
     */
    private var bannerListener: AdListener? = null
    /**
     * The enum has only COMMON, whose id is read from the nat_4_banner key. optString yields an
     * empty string when the key is missing.
     */
    private fun fetchBannerIdByLoc(bannerLocType: BannerLocation) = bannerLocType.run {
        when (bannerLocType) {
            BannerLocation.COMMON -> configJson.optString("nat_4_banner")
        }
    }

    private val configJson by lazy {
        // Read once per instance, on the first id lookup. If the reader returns null, an empty
        // JSONObject is used, so every id lookup yields an empty string.
        ConfigReader.readConfigJson(App.instance) ?: JSONObject()
    }

    private val extKey1 = "ext_key1"
    private val extKey2 = "ext_key2"
    fun showBannerByLoc(
        bannerLocType: BannerLocation,
        viewGroup: LoadingBannerView,
        extKey1: String? = null,
        extKey2: String? = null,
        onAdClicked: ((advertise: AdEvent2) -> Unit)? = null,
        onAdClosed: ((advertise: AdEvent2) -> Unit)? = null,
        onAdLoaded: ((advertise: AdEvent2) -> Unit)? = null,
        onAdLoadedFailed: ((advertise: AdEvent2, adsError: AdError2) -> Unit)? = null,
        onAdShow: ((advertise: AdEvent2) -> Unit)? = null,
        onAdShowFailed: ((advertise: AdEvent2, adsError: AdError2) -> Unit)? = null,
    ) {

        this.bannerLocType = bannerLocType
        // Releases whatever banner any instance left at this location before the new one is
        // created.
        closeBannerByLoc(bannerLocType)
        val id = fetchBannerIdByLoc(bannerLocType)
        val bannerAd = BannerAd(id)
        val bannerAdListener = createBannerAdListener(
            bannerLocType,
            onAdClicked,
            onAdClosed,
            onAdLoaded,
            onAdLoadedFailed,
            onAdShow,
            onAdShowFailed,
            viewGroup
        )
        val map = createExtKeyMap(extKey1, extKey2, bannerLocType)
        // The listener is attached before loadToShow so that it receives the load and show events.
        bannerAd.setAdListener(bannerAdListener)
        bannerAd.loadToShow(viewGroup, map)
        DebugLog.logDebug(
            (bannerLocType.getLocName()) +
                    " invoke loadToShowBanner,unitId:" +
                    "${id},map:$map"
        )
        // The pair is recorded whether or not the load later succeeds. It stays in the map until
        // this location is closed or all banners are removed.
        bannerListenerMap[bannerLocType] = bannerAd to bannerAdListener
        // Kept for the identity check in onDestroy.
        this.bannerListener = bannerAdListener
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.DESTROYED)) {
            bannerLocType?.let {
                // Reference equality means a banner replaced by another instance, or by a later
                // show, is left alone when this owner is destroyed.
                if (bannerListenerMap[it]?.second === bannerListener) {
                    closeBannerByLoc(it)
                }
            }
        }
    }

    /**
     * 关闭某个位置的banner
     */
    fun closeBannerByLoc(bannerLocType: BannerLocation) {
        // Does nothing if the location has no entry. Otherwise it releases the ad, detaches its
        // listener, then drops the entry.
        bannerListenerMap[bannerLocType]?.let {
            val bannerAd = it.first
            val bannerAdListener = it.second
            DebugLog.logDebug(bannerLocType.getLocName() + " release banner advertisement")
            bannerAd.release()
            bannerAd.removeAdListener(bannerAdListener)
            bannerListenerMap.remove(bannerLocType)
        }
    }

    fun removeAllBannerAd() {
        // Releases every recorded banner, including those shown through other instances.
        bannerListenerMap.forEach {
            val second = it.value.first
            DebugLog.logTest("------remove All BannerAd-----")
            second.release()
            second.removeAdListener(it.value.second)
        }
        // The map is cleared after the loop because removing entries from a HashMap while
        // iterating over it would throw.
        bannerListenerMap.clear()
    }
}
