/*
 * Application start-up: stores itself in instance, sets up the shared context holder and the SDKs,
 * then starts loading the splash ad, two interstitial placements and all native ads before any
 * screen opens.
 */
package com.health.care.follower

import android.app.Application
import android.content.pm.ApplicationInfo
import com.applovin.impl.sdk.utils.AdRevenueReporter
import com.health.care.follower.config.ad.InterstitialAdManager
import com.health.care.follower.config.ad.NativeAdManager
import com.health.care.follower.config.ad.SplashAdManager
import unnamed.AdLocation
import unnamed.AdPosition
import unnamed.AppContextHolder
import unnamed.SdkFactory

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, so code reached from the calls below can read App.instance.
        instance = this
        // Done before the SDKs and ad managers, so later users of AppContextHolder, such as
        // ParseDataKits, find the context.
        AppContextHolder.init(this)
        SdkFactory.initialize(this)
        AdRevenueReporter.a(this)
        // The ads the start and the first screens show are loaded ahead.
        SplashAdManager.getInstance().loadSplashByLoc(AdLocation.COMMON)
        InterstitialAdManager.instance.loadInterstitialByLoc(AdPosition.COMMON)
        InterstitialAdManager.instance.loadInterstitialByLoc(AdPosition.COMMON_LOCK)
        NativeAdManager.getInstance().loadAllNativeAd(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        /**
         * Reads the manifest's debuggable flag; calling it before onCreate sets instance throws,
         * since the lateinit property is still unset.
         */
        @JvmStatic
        fun isDebugMode(): Boolean = instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
