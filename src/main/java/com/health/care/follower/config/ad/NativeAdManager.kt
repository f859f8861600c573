/*
 * Keeps at most one native ad loader per NativeAdType in process-wide maps and drives its load,
 * show, rotation and teardown. loadNativeByLoc builds a loader and NativeAdListener for a type and
 * stores the pair, destroying any pair it replaces. showNativeByLoc looks the pair up, registers
 * the caller's NativeCallBackListener for that type and shows into a container. closeNativeByLoc
 * and onDestroy release pairs and schedule a fresh load, while removeAllNativeAd releases
 * everything without reloading. All instances share the companion maps, while loadingNativeView
 * and the rotation flag belong to each instance.
 */
package com.health.care.follower.config.ad

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.health.care.follower.App
import com.health.care.follower.R
import com.health.care.follower.widget.LoadingNativeView
import org.json.JSONObject
import unnamed.AdConfig
import unnamed.AdError
import unnamed.AdEvent
import unnamed.ConfigReader
import unnamed.DebugLog
import unnamed.DelayTask
import unnamed.NativeAdCallback
import unnamed.NativeAdLoader
import unnamed.NativeAdType
import unnamed.NativeAdType.COMMON_NORMAL_ONE
import unnamed.NativeAdType.COMMON_NORMAL_TWO
import unnamed.NativeAdType.COMMON_ONE
import unnamed.NativeAdType.COMMON_TWO
import unnamed.NativeAdType.OTHER_COMMON
import unnamed.NativeCallBackListener
import unnamed.PreferenceStore
import java.util.concurrent.ConcurrentHashMap

/**
 * With a LifecycleOwner, the instance observes it so the owner's destroy closes every slot; the
 * shared instance has no owner and never does this.
 */
class NativeAdManager(private val lifecycleOwner: LifecycleOwner? = null):DefaultLifecycleObserver {

    companion object { //nativeType native的标志 与 NativeAdLoader
        /**
         * At most one loader and its callback per type; loadNativeByLoc replaces and destroys an
         * earlier entry.
         */
        val nativeListenerMap = ConcurrentHashMap<NativeAdType, Pair<NativeAdLoader,NativeAdCallback>>()
        /**
         * Written by showNativeByLoc and read by NativeAdListener on every ad event.
         */
        val nativeCallBackListenerMap = ConcurrentHashMap<NativeAdType, NativeCallBackListener>()

       /**
        * Kotlin's default lazy is synchronized, so one shared instance is created even under
        * concurrent first access.
        */
       private val nativeAdManager: NativeAdManager by lazy { NativeAdManager() }

        fun getInstance():NativeAdManager{
            return nativeAdManager
        }

        /**
         * Returns the same object as getInstance.
         */
        fun getSharedInstance(): NativeAdManager {
            return getInstance()
        }
    }

    /**
     * Read once on first use; a null config becomes an empty object, so every id lookup falls back
     * to optString's default.
     */
    private val configJson:JSONObject by lazy {
        val config = ConfigReader.readConfig(App.instance)
        config ?: JSONObject()
    }
    private val extKey1 = "ext_key1"
    private val extKey2 = "ext_key2"

    private var nativeLocType: NativeAdType? = null
    /**
     * Records which slot of the pair fetchModerateType returned last, so the next call prefers the
     * other.
     */
    private var coincidenceCommonOne = false //true --> common one  false ---> common two
    var loadingNativeView: LoadingNativeView? = null


    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * Removes the first entry whose key matches, which in a map is the single entry for that type.
     */
    private fun closeNativeCallBackListenerByLoc(nativeLocType: NativeAdType){
        val removeIterator = nativeCallBackListenerMap.iterator()
        while (removeIterator.hasNext()){
            val element = removeIterator.next()
            if(element.key == nativeLocType){
                removeIterator.remove()
                break
            }
        }
    }

    /**
     * Each key takes the caller's value, else the type's default, else an empty string; e.g.
     * extKey1 null with defaultExtKey1 "a" yields "a".
     */
    private fun createExtKeyMap(extKey1:String?,extKey2:String?,nativeLocType: NativeAdType): HashMap<String, String> {
        val extKeyMap = HashMap<String,String>()
        extKeyMap[this.extKey1] = extKey1 ?: nativeLocType.defaultExtKey1 ?: ""
        extKeyMap[this.extKey2] = extKey2 ?: nativeLocType.defaultExtKey2 ?: ""
        return extKeyMap
    }



    /**
     * Binds this manager into the listener, so onAdShow later reads this instance's
     * loadingNativeView.
     */
    private fun createNativeAdListener(nativeLocType: NativeAdType, onAdClicked: ((AdEvent) -> Unit)?, onAdClosed: ((AdEvent) -> Unit)?, onAdLoaded: ((AdEvent) -> Unit)?, onAdLoadedFailed: ((AdEvent, AdError) -> Unit)?, onAdShow: ((AdEvent) -> Unit)?, onAdShowFailed: ((AdEvent, AdError) -> Unit)?): NativeAdListener {
        return NativeAdListener(onAdClicked, nativeLocType, onAdClosed, onAdLoadedFailed, onAdLoaded, onAdShow, this@NativeAdManager, onAdShowFailed)
    }

    /**
     * The when is an expression with no else, so adding a NativeAdType fails to compile until a
     * config key is mapped here.
     */
    private fun fetchNativeIdByLoc(nativeLocType: NativeAdType): String {
        return configJson.optString(when(nativeLocType){
            NativeAdType.COMMON_ONE -> "nat_5_center_native"
            NativeAdType.COMMON_TWO -> "nat_6_center_native"
            NativeAdType.COMMON_NORMAL_ONE -> "nat_7_normal_native"
            NativeAdType.COMMON_NORMAL_TWO -> "nat_8_normal_native"
            NativeAdType.OTHER_COMMON -> "nat_9_other_native"
        })
    }

    /**
     * The ONE/TWO variants of each style share one layout; OTHER_COMMON has its own.
     */
    private fun fetchNativeLayoutByLoc(nativeLocType: NativeAdType): Int {
        return when(nativeLocType){
            NativeAdType.COMMON_ONE,
            NativeAdType.COMMON_TWO -> {
                R.layout.native_ad_common_view
            }

            NativeAdType.COMMON_NORMAL_ONE,
            NativeAdType.COMMON_NORMAL_TWO -> {
                R.layout.native_ad_normal_view
            }

            NativeAdType.OTHER_COMMON -> {
                R.layout.native_ad_other_view
            }
        }
    }



    /**
     * A null type or a type with no stored pair does nothing and schedules no reload.
     */
    fun closeNativeByLoc(nativeLocType: NativeAdType?){
        nativeLocType?.let { nativeType ->
            val nativeListenerMap = nativeListenerMap
            nativeListenerMap[nativeType]?.let {
                val nativeAdLoader = it.first
                // Destroys and unhooks the loader, then drops both map entries so shows for this
                // type fail until the reload lands.
                DebugLog.logDebug( "${nativeLocType.desc}release native advertisement")
                nativeAdLoader.destroy()
                nativeAdLoader.removeAdListener(it.second)
                nativeListenerMap.remove(nativeType)
                nativeCallBackListenerMap.remove(nativeType)
                //close之后重新预拉一条广告以便后续展示
                DelayTask.postDelayed({ getInstance().loadNativeByLoc(App.instance, nativeType) }, 100)
            }
        }
    }
    //在两个native位之间交替选择，优先返回已加载好的
    fun fetchModerateType(): NativeAdType {
        // naStyle 1 rotates between the two center slots, anything else between the two normal
        // slots.
        var tagNativeType = if(AdConfig.getConfig().naStyle == 1) NativeAdType.COMMON_ONE else NativeAdType.COMMON_NORMAL_ONE
        var sourceNativeType = if(AdConfig.getConfig().naStyle == 1) NativeAdType.COMMON_TWO else NativeAdType.COMMON_NORMAL_TWO
        val nativeMap = nativeListenerMap
        val tagNativePair = nativeMap[tagNativeType]
        val sourceNativePair = nativeMap[sourceNativeType]
        // Trace with both slots ready and the flag false: tag is returned and the flag set; the
        // next call skips this block and returns source, clearing the flag, so ready slots
        // alternate.
        if(!coincidenceCommonOne){
            if(tagNativePair?.first?.isReady() == true){
                coincidenceCommonOne = true
                return tagNativeType
            }
        }
        return if(sourceNativePair?.first?.isReady() == true){
            coincidenceCommonOne = false
            sourceNativeType
        }else if(tagNativePair?.first?.isReady() == true){
           coincidenceCommonOne = true
            tagNativeType
        }else{
            // With neither slot ready the flag flips and picks the slot, so callers still
            // alternate even though the show will find nothing loaded.
            coincidenceCommonOne = !coincidenceCommonOne
            if(coincidenceCommonOne){
                tagNativeType
            }else{
                sourceNativeType
            }
        }
    }



    fun loadAllNativeAd(context: Context) {
        // The first-load preference defaults to true, and while it stays true all five types load;
        // it is not written here.
        val list = if (PreferenceStore.getBoolean("KEY_FIRST_LOAD_AD", true)) listOf(
            COMMON_ONE,
            COMMON_TWO,
            COMMON_NORMAL_ONE,
            COMMON_NORMAL_TWO,
            OTHER_COMMON
        ) else if (AdConfig.getConfig().naStyle == 1)
            listOf(COMMON_ONE, COMMON_TWO, OTHER_COMMON)
        else listOf(COMMON_NORMAL_ONE, COMMON_NORMAL_TWO, OTHER_COMMON)
        list.forEach { loadNativeByLoc(context, it) }
    }

    fun loadNativeByLoc(context: Context, nativeLocType: NativeAdType, onAdClicked: ((AdEvent) -> Unit)? = null, onAdClosed: ((AdEvent) -> Unit)? = null,onAdLoaded: ((AdEvent) -> Unit)? = null, onAdLoadedFailed: ((AdEvent, AdError) -> Unit)? = null, onAdShow: ((AdEvent) -> Unit)? = null, onAdShowFailed: ((AdEvent, AdError) -> Unit)? = null){
        val nativeAdLoader = NativeAdLoader(fetchNativeIdByLoc(nativeLocType))
        val nativeAdListener = createNativeAdListener(nativeLocType, onAdClicked, onAdClosed, onAdLoaded, onAdLoadedFailed, onAdShow, onAdShowFailed)
        nativeAdLoader.setAdListener(nativeAdListener)
        // A fresh FrameLayout built from the context is passed as the parent for loading, separate
        // from the container used at show time.
        nativeAdLoader.load(fetchNativeLayoutByLoc(nativeLocType), FrameLayout(context))
        DebugLog.logDebug("${nativeLocType.desc} invoke loadNative,unitId:${fetchNativeIdByLoc(nativeLocType)}")
        // put returns the replaced pair, which is destroyed only after the new one is stored, so
        // the type is never missing from the map.
        nativeListenerMap.put(nativeLocType, nativeAdLoader to nativeAdListener)?.let {
            it.first.destroy()
            it.first.removeAdListener(it.second)
        }
    }



    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if(!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.DESTROYED)) return
        // ConcurrentHashMap's weakly consistent iteration tolerates closeNativeByLoc removing keys
        // mid-loop; each close also schedules a reload on the shared instance.
        nativeListenerMap.keys.forEach {
            closeNativeByLoc(it)
        }
    }

    /**
     * Only refreshes the ext keys of an already loaded loader; without one the call does nothing.
     */
    fun pageShow(nativeLocType: NativeAdType,extKey1:String? = null, extKey2:String? = null){
       val extKeyMap = createExtKeyMap(extKey1, extKey2, nativeLocType)
       val nativePair = nativeListenerMap[nativeLocType]
       nativePair?.let {
           it.first.updateExtKeys(extKeyMap)
       }
    }

    /**
     * Unlike closeNativeByLoc, nothing is reloaded, so every type stays empty until loaded again.
     */
    fun removeAllNativeAd(){
        nativeListenerMap.forEach {entry ->
            val pair =  entry.value
            val nativeAdLoader = pair.first
            DebugLog.logTest("------remove All Native-----")
            nativeAdLoader.destroy()
            nativeAdLoader.removeAdListener(pair.second)
        }
        nativeListenerMap.clear()
        nativeCallBackListenerMap.clear()
    }
    fun showNativeByLoc(
        nativeLocType: NativeAdType,
        extKey1:String? = null,
        extKey2:String? = null,
        frameLayout: FrameLayout? = null,
        loadingNativeView: LoadingNativeView? = null,
        iNativeListener:NativeCallBackListener? = null
    ){
        val nativePair = nativeListenerMap[nativeLocType]
        val nativeAdLoader = nativePair?.first
        // Returning here leaves the callback map and loadingNativeView untouched.
        if(nativeAdLoader == null){
            DebugLog.logDebug("${nativeLocType.desc} native show failure, no ad class")
            return
        }

        iNativeListener?.let {
             nativeCallBackListenerMap[nativeLocType] = iNativeListener
        }


        // Stored so NativeAdListener.onAdShow can stop its animation once the ad appears.
        this.loadingNativeView = loadingNativeView
        val extKeyMap = createExtKeyMap(extKey1, extKey2, nativeLocType)
        DebugLog.logDebug("native ${nativeLocType.desc} invoke show,unitId:${fetchNativeIdByLoc(nativeLocType)},map:${extKeyMap},${" allowGameFun: ${AdConfig.getConfig().allowGameFun}, naStyle:${AdConfig.getConfig().naStyle}, layout: ${fetchNativeLayoutByLoc(nativeLocType)}"}")
        // The ad goes into frameLayout if given, else the loading view's container; with both null
        // the !! throws.
        nativeAdLoader?.show(fetchNativeLayoutByLoc(nativeLocType),frameLayout ?: loadingNativeView?.getContainer()!!,extKeyMap)
    }
}
