package com.applovin.impl.sdk.utils

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import defpackage.R
import java.util.Locale
import unnamed.AdjustAnalytics
import unnamed.AppIdProvider
import unnamed.ConfigManager
import unnamed.ConfigProvider
import unnamed.DeviceUtils
import unnamed.Logger
import unnamed.exceptionMessage

object MaxAdUtils {

    fun logAdRevenue(source: String, ad: MaxAd?, d: AdRevenueData)
    {
        val networkName = ad?.getNetworkName() ?: ""
        val name = networkName
        var unitId = ad?.getNetworkPlacement()
        if (unitId == null) {
            unitId = ""
        }
        val v = unitId

        val revenue = if (ad == null)  0.0 else ad!!.getRevenue()
        val revenueMicros =  revenue * 1000
        val bidNetworkName  = name.toBidName()
        Logger.debug(
            TextHelper.resolve(""),
            buildString {
                append(TextHelper.resolve(""))
                append(source)
                append(TextHelper.resolve(""))
                append(networkName)
                append(TextHelper.resolve(""))
                append(bidNetworkName)
                append(TextHelper.resolve(""))
                append(v)
                append(TextHelper.resolve(""))
                append(revenue)
                append(']')
            }
        )
        d.setRevenue(revenue,revenueMicros)
        val bundle = d.getExtras()

        bundle.putDouble(TextHelper.resolve(""),  d.getRevenue())
        bundle.putDouble(TextHelper.resolve(""),  d.getRevenueMicros())
        bundle.putString(TextHelper.resolve(""),  v)
        bundle.putString(TextHelper.resolve(""),  bidNetworkName)
        bundle.putString(TextHelper.resolve(""),  networkName)
    }

    // Resolves a normalized ad network name
    private fun String?.toBidName(): String {
        val normalized = this?.lowercase(Locale.getDefault())?.replace(TextHelper.resolve(""), TextHelper.resolve("")) ?: ""
        return when {
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) || normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) || normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) || normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            normalized.contains(TextHelper.resolve("")) -> TextHelper.resolve("")
            else -> normalized
        }
    }

    // Concatenates ad, app and device details into one string
    fun buildAdInfo(ad: MaxAd?, adUnitId: String, context: Context): String = buildString {
        val packageLabel = context.packageName
        val versionCode = DeviceUtils.getVersionCode(context,packageLabel)
        append(TextHelper.resolve(""), ad?.getNetworkPlacement(), TextHelper.resolve(""), adUnitId)
        append(TextHelper.resolve(""), versionCode)
        append(TextHelper.resolve(""), ConfigManager.getPrimaryToken())
        append(TextHelper.resolve(""), ConfigProvider.getConfigValue())
        append(TextHelper.resolve(""), AdjustAnalytics.getBaseUrl())
        append(TextHelper.resolve(""), AdjustAnalytics.getCampaign())
        append(TextHelper.resolve(""), AppIdProvider.getAppId(context.applicationContext))
        append(TextHelper.resolve(""), AppIdProvider.getPackageLabel(context.applicationContext))
    }

    fun createNativeAdView(context: Context, layoutId: Int): MaxNativeAdView?
    {
        var nativeAdView : MaxNativeAdView?=null
        Logger.debug(TextHelper.resolve(""), TextHelper.resolve("") + layoutId)
        try
        {
            val binder: MaxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(layoutId)
                .setTitleTextViewId(R.id.JwICw)
                .setBodyTextViewId(R.id.P8Tye)
                .setAdvertiserTextViewId(R.id.S96DWF)
                .setIconImageViewId(R.id.rD7w)
                .setMediaContentViewGroupId(R.id.Mn6nWw32)
                .setOptionsContentViewGroupId(
                    R.id.Bk8KG)
                .setCallToActionButtonId(R.id.Mp3)
                .build()
            nativeAdView=MaxNativeAdView(binder, context)
        }
        catch (e: Exception)
        {
            Logger.error(TextHelper.resolve(""), TextHelper.resolve("") + exceptionMessage(e))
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
