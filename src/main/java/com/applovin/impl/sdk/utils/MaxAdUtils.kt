/*
 * Helpers around the MAX mediation SDK. logAdRevenue reads the network, placement and revenue from
 * a MaxAd, logs them, passes the revenue to d.a and copies values into d's bundle. buildAdInfo
 * joins the placement, ad unit, app version code, config values, attribution fields and device
 * data into one labelled string. createNativeAdView binds fixed view ids of a native ad layout
 * into a MaxNativeAdView. The helpers share no state; each call reads only its arguments and the
 * providers it references.
 */
package com.applovin.impl.sdk.utils

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.health.care.follower.R
import java.util.Locale
import unnamed.AdjustAnalytics
import unnamed.AppIdProvider
import unnamed.ConfigManager
import unnamed.ConfigProvider
import unnamed.DeviceUtils
import unnamed.Logger
import unnamed.exceptionMessage

object MaxAdUtils {

    fun logAdRevenue(source: String, ad: MaxAd?, d: D)
    {
        // A null ad gives an empty network name and placement and a revenue of 0.0, so the logging
        // and bundle writes still run.
        val networkName = ad?.getNetworkName() ?: ""
        val name = networkName
        var unitId = ad?.getNetworkPlacement()
        if (unitId == null) {
            unitId = ""
        }
        val v = unitId

        val revenue = if (ad == null)  0.0 else ad!!.getRevenue()
        // This is revenue multiplied by 1000; for example, 0.0015 gives 1.5.
        val revenueMicros =  revenue * 1000
        val bidNetworkName  = name.toBidName()
        Logger.log(
            m1.a(""),
            buildString {
                append(m1.a(""))
                append(source)
                append(m1.a(""))
                append(networkName)
                append(m1.a(""))
                append(bidNetworkName)
                append(m1.a(""))
                append(v)
                append(m1.a(""))
                append(revenue)
                append(']')
            }
        )
        d.a(revenue, revenueMicros)
        val bundle = d.j()

        // The doubles stored here are read back from d.D() and d.A() after the d.a call, not taken
        // from the local revenue values.
        bundle.putDouble(m1.a(""),  d.D())
        bundle.putDouble(m1.a(""),  d.A())
        bundle.putString(m1.a(""),  v)
        bundle.putString(m1.a(""),  bidNetworkName)
        bundle.putString(m1.a(""),  networkName)
    }

    // Resolves a normalized ad network name
    private fun String?.toBidName(): String {
        // The name is lowercased with the default locale and one substring is replaced; a null
        // receiver yields an empty string.
        val normalized = this?.lowercase(Locale.getDefault())?.replace(m1.a(""), m1.a("")) ?: ""
        // Branches are tested from top to bottom and the first contained token wins, so a name
        // that matches several tokens maps to the earliest branch; a name that matches none is
        // returned in its normalized form.
        return when {
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) || normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) || normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) || normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            normalized.contains(m1.a("")) -> m1.a("")
            else -> normalized
        }
    }

    // Concatenates ad, app and device details into one string
    fun buildAdInfo(ad: MaxAd?, adUnitId: String, context: Context): String = buildString {
        // Each append writes a label followed by its value, and StringBuilder writes a null
        // network placement as the text null.
        val packageLabel = context.packageName
        val versionCode = DeviceUtils.getVersionCode(context,packageLabel)
        append(m1.a(""), ad?.getNetworkPlacement(), m1.a(""), adUnitId)
        append(m1.a(""), versionCode)
        append(m1.a(""), ConfigManager.getPrimaryToken())
        append(m1.a(""), ConfigProvider.getConfigValue())
        append(m1.a(""), AdjustAnalytics.baseUrl)
        append(m1.a(""), AdjustAnalytics.campaign)
        append(m1.a(""), AppIdProvider.getAppId(context.applicationContext))
        append(m1.a(""), a(DeviceUtils, context.applicationContext, context.packageName))
    }

    fun createNativeAdView(context: Context, layoutId: Int): MaxNativeAdView?
    {
        var nativeAdView : MaxNativeAdView?=null
        Logger.log(m1.a(""), m1.a("") + layoutId)
        // Any exception while building the binder or the view is logged with its message and stack
        // trace, and null is returned, so callers must handle null.
        try
        {
            val binder: MaxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(layoutId)
                .setTitleTextViewId(R.id.mbridge_native_title)
                .setBodyTextViewId(R.id.mbridge_native_body)
                .setAdvertiserTextViewId(R.id.mbridge_native_advertiser)
                .setIconImageViewId(R.id.mbridge_native_icon)
                .setMediaContentViewGroupId(R.id.mbridge_native_mvcon)
                .setOptionsContentViewGroupId(
                    R.id.mbridge_native_opv)
                .setCallToActionButtonId(R.id.mbridge_native_cta)
                .build()
            nativeAdView=MaxNativeAdView(binder, context)
        }
        catch (e: Exception)
        {
            Logger.logError(m1.a(""), m1.a("") + exceptionMessage(e))
            e.printStackTrace()
            nativeAdView=null
        }
        return nativeAdView
    }

    fun initialize() {
    }

    fun release() {
    }
}
