/*
 * Reports version strings for several mediated ad SDKs. Each getter wraps its call in a try that
 * catches Throwable, so a class missing at runtime (NoClassDefFoundError) or a failing call yields
 * defaultVersion instead of crashing. The static getters return fixed m1.a values, and
 * getFallbackVersion and getDefaultVersion return defaultVersion directly.
 */
package com.applovin.impl.sdk.utils

import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.android.gms.ads.MobileAds
import com.inmobi.sdk.InMobiSdk
import com.ironsource.mediationsdk.utils.IronSourceUtils
import com.unity3d.ads.UnityAds

// Each getter returns defaultVersion when the SDK call fails
object SdkVersions {
    private val defaultVersion: String = m1.a("")

    fun getAdMobVersion(): String = try {
        // MobileAds.getVersion returns a VersionInfo object, so toString supplies the text.
        MobileAds.getVersion().toString()
    } catch (e: Throwable) {
        defaultVersion
    }

    fun getStaticVersionA(): String = try {
        m1.a("")
    } catch (e: Throwable) {
        defaultVersion
    }

    fun getFallbackVersion(): String = defaultVersion

    fun getStaticVersionB(): String = try {
        m1.a("")
    } catch (e: Throwable) {
        defaultVersion
    }

    fun getFyberVersion(): String = try {
        InneractiveAdManager.getVersion()
    } catch (e: Throwable) {
        defaultVersion
    }

    fun getInMobiVersion(): String = try {
        InMobiSdk.getVersion()
    } catch (e: Throwable) {
        defaultVersion
    }

    fun getIronSourceVersion(): String = try {
        IronSourceUtils.getSDKVersion()
    } catch (e: Throwable) {
        defaultVersion
    }

    fun getStaticVersionC(): String = try {
        m1.a("")
    } catch (e: Throwable) {
        defaultVersion
    }

    fun getUnityAdsVersion(): String = try {
        UnityAds.getVersion()
    } catch (e: Throwable) {
        defaultVersion
    }

    fun getStaticVersionD(): String = try {
        m1.a("")
    } catch (e: Throwable) {
        defaultVersion
    }

    fun getDefaultVersion(): String = defaultVersion
}
