package com.applovin.impl.sdk.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.admob.mediation.adapters.AdmobMediationUtils
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.ResponseInfo
import defpackage.R
import unnamed.Logger
import unnamed.exceptionMessage

object NativeAdBinder {
    private val credentialKeyOne: String = StringLookup.get("")
    private val credentialKeyTwo: String = StringLookup.get("")
    private val credentialKeyThree: String = StringLookup.get("")
    private val credentialKeyFour: String = StringLookup.get("")
    private val credentialKeyFive: String = StringLookup.get("")
    private val credentialKeySix: String = StringLookup.get("")
    private val credentialKeySeven: String = StringLookup.get("")
    private val credentialKeyEight: String = StringLookup.get("")

    fun inflateNativeAdView(
        context: Context,
        layoutRes: Int,
    ): NativeAdView? {
        val adContainer: NativeAdView
        val logger: Logger = Logger
        logger.log(
            StringLookup.get(""),
            StringLookup.get("") + layoutRes,
        )

        try {
            val systemService = context.getSystemService(StringLookup.get(""))
            adContainer =
                (systemService as LayoutInflater).inflate(layoutRes, null) as NativeAdView
        } catch (e: Exception) {
            logger.warn(
                StringLookup.get(""),
                StringLookup.get("") + exceptionMessage(e),
            )
            e.printStackTrace()
            return null
        }

        return adContainer
    }

    fun populateNativeAdView(
        nativeAd: NativeAd?,
        adContainer: NativeAdView?,
    ) {
        try {
            if (nativeAd == null || adContainer == null) {
                Logger.warn(
                    StringLookup.get(""),
                    StringLookup.get("") + nativeAd + StringLookup.get("") + adContainer + StringLookup.get(
                        "",
                    ),
                )
                return
            }

            val logger: Logger = Logger
            logger.log(
                StringLookup.get(""),
                StringLookup.get("") + nativeAd + StringLookup.get("") + adContainer + StringLookup.get(
                    "",
                ),
            )

            val titleTextView = adContainer.findViewById<TextView>(R.id.ad_headline)
            logger.log(
                StringLookup.get(""),
                StringLookup.get("") + titleTextView + StringLookup.get("") + nativeAd.headline,
            )
            if (!TextUtils.isEmpty(nativeAd.headline) && titleTextView != null) {
                titleTextView.text = nativeAd.headline
                adContainer.headlineView = titleTextView
            }

            val bodyTextView = adContainer.findViewById<TextView>(R.id.ad_body)
            logger.log(
                StringLookup.get(""),
                StringLookup.get("") + bodyTextView + StringLookup.get("") + nativeAd.body,
            )
            if (!TextUtils.isEmpty(nativeAd.body) && bodyTextView != null) {
                bodyTextView.text = nativeAd.body
                adContainer.bodyView = bodyTextView
            }

            val adBadgeTextView = adContainer.findViewById<TextView>(R.id.ad_advertiser)
            logger.log(
                StringLookup.get(""),
                StringLookup.get("") + adBadgeTextView + StringLookup.get("") + adBadgeTextView.text,
            )
            if (!TextUtils.isEmpty(nativeAd.advertiser)) {
                adBadgeTextView.text = nativeAd.advertiser
                adContainer.advertiserView = adBadgeTextView
            }

            val createdMediaView = adContainer.findViewById<MediaView>(R.id.ad_media)
            logger.log(
                StringLookup.get(""),
                StringLookup.get("") + createdMediaView + StringLookup.get("") + createdMediaView.mediaContent?.toString(),
            )

            if (nativeAd.mediaContent != null) {
                createdMediaView.mediaContent = nativeAd.mediaContent
                adContainer.mediaView = createdMediaView
            }

            val adIconView: ImageView? = adContainer.findViewById<ImageView>(R.id.ad_icon)
            logger.log(
                StringLookup.get(""),
                StringLookup.get("") + adIconView + StringLookup.get("") + nativeAd.icon?.toString(),
            )
            if (nativeAd.icon != null && adIconView != null) {
                adIconView.setImageDrawable(nativeAd.icon!!.drawable)
                adContainer.iconView = adIconView
            }

            val adCtaButtonView = adContainer.findViewById<Button>(R.id.ad_call_to_action)
            logger.log(
                StringLookup.get(""),
                StringLookup.get("") + adCtaButtonView + StringLookup.get("") + nativeAd.callToAction,
            )
            if (nativeAd.callToAction != null && adCtaButtonView != null) {
                adCtaButtonView.text = nativeAd.callToAction
                adContainer.callToActionView = adCtaButtonView

            }

            adContainer.callToActionView = adCtaButtonView

            adContainer.setNativeAd(nativeAd)
            logger.log(StringLookup.get(""), StringLookup.get(""))
        } catch (e: Exception) {
            Logger.log(
                StringLookup.get(""),
                StringLookup.get("") + e.message,
            )
        }
    }

    fun applyResponseInfo(
        unitId: String,
        responseInfo: ResponseInfo?,
        adRequest: AdRequest2,
    ) {
        val rawSource =
            responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: ""
        val credentialBundle = responseInfo?.loadedAdapterResponseInfo?.credentials
        val encryptedSource = resolveCredential(credentialBundle)
        val sourceLabel = AdmobMediationUtils.getSubNetworkName(rawSource)
        Logger
            .log(
                StringLookup.get(""),
                EncodedPairAppender.appendPair(
                    "",
                    EncodedPairAppender.appendPair(
                        "",
                        EncodedPairAppender.appendPair(
                            "",
                            EncodedPairAppender.appendPair("", StringBuilder(), unitId),
                            rawSource,
                        ),
                        sourceLabel,
                    ),
                    encryptedSource,
                ).append(StringLookup.get(""))
                    .append(responseInfo?.loadedAdapterResponseInfo?.credentials)
                    .toString(),
            )
        Logger.log(StringLookup.get(""), StringLookup.get("") + responseInfo)
        val extras = adRequest.bundle
        extras.putString(StringLookup.get(""), encryptedSource)
        extras.putString(StringLookup.get(""), sourceLabel)
        extras.putString(StringLookup.get(""), rawSource)
    }

    private fun resolveCredential(bundle: Bundle?): String {
        var resolved = ""
        if (resolved.isEmpty()) {
            resolved = bundle?.getString(credentialKeyOne, "") ?: ""
        }
        if (resolved.isEmpty()) {
            resolved = bundle?.getString(credentialKeyTwo, "") ?: ""
        }
        if (resolved.isEmpty()) {
            resolved = bundle?.getString(credentialKeyThree, "") ?: ""
        }
        if (resolved.isEmpty()) {
            resolved = bundle?.getString(credentialKeyFour, "") ?: ""
        }
        if (resolved.isEmpty()) {
            resolved = bundle?.getString(credentialKeyFive, "") ?: ""
        }
        if (resolved.isEmpty()) {
            resolved = bundle?.getString(credentialKeySix, "") ?: ""
        }
        if (resolved.isEmpty()) {
            resolved = bundle?.getString(credentialKeySeven, "") ?: ""
        }
        if (resolved.isEmpty()) {
            resolved = bundle?.getString(credentialKeyEight, "") ?: ""
        }
        return resolved.ifEmpty { StringLookup.get("") }
    }
}
