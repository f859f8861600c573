/*
 * Inflates a native ad layout into a NativeAdView, fills its headline, body, advertiser, media,
 * icon and call-to-action views from a Google Mobile Ads NativeAd, and records which adapter
 * served an ad. A caller first gets a container from inflateNativeAdView, then passes it with the
 * loaded ad to populateNativeAdView, which ends with setNativeAd so the SDK sees the asset views
 * bound just before. applyResponseInfo runs separately: it reads the loaded adapter's source name
 * and credential bundle from ResponseInfo, picks one credential through resolveCredential, and
 * writes three strings into the extras bundle taken from the request object. The two view methods
 * log failures rather than throwing them.
 */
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
import com.health.care.follower.R
import unnamed.Logger
import unnamed.exceptionMessage

object NativeAdBinder {
    /**
     * Lookup keys tried in declaration order by resolveCredential; the first key that yields a
     * non-empty string decides the result.
     */
    private val credentialKeyOne: String = m1.a("")
    private val credentialKeyTwo: String = m1.a("")
    private val credentialKeyThree: String = m1.a("")
    private val credentialKeyFour: String = m1.a("")
    private val credentialKeyFive: String = m1.a("")
    private val credentialKeySix: String = m1.a("")
    private val credentialKeySeven: String = m1.a("")
    private val credentialKeyEight: String = m1.a("")

    /**
     * Returns null instead of throwing when getting the inflater, inflating or casting fails, for
     * example when the layout's root is not a NativeAdView. The view is inflated with no parent,
     * so the caller must attach it.
     */
    fun inflateNativeAdView(
        context: Context,
        layoutRes: Int,
    ): NativeAdView? {
        val adContainer: NativeAdView
        val logger: Logger = Logger
        logger.log(
            m1.a(""),
            m1.a("") + layoutRes,
        )

        try {
            // The service is cast to LayoutInflater, so the name passed must resolve to the layout
            // inflater service; anything else throws ClassCastException, which the catch below
            // turns into a null result.
            val systemService = context.getSystemService(m1.a(""))
            adContainer =
                (systemService as LayoutInflater).inflate(layoutRes, null) as NativeAdView
        } catch (e: Exception) {
            logger.warn(
                m1.a(""),
                m1.a("") + exceptionMessage(e),
            )
            e.printStackTrace()
            return null
        }

        return adContainer
    }

    /**
     * Each asset is bound only when the ad supplies it and the layout holds a view with the
     * matching id, so a layout may leave out any asset view. A null ad or container logs a warning
     * and changes nothing. An exception while binding is logged and swallowed, which can leave the
     * container partly bound and setNativeAd never called.
     */
    fun populateNativeAdView(
        nativeAd: NativeAd?,
        adContainer: NativeAdView?,
    ) {
        try {
            if (nativeAd == null || adContainer == null) {
                Logger.warn(
                    m1.a(""),
                    m1.a("") + nativeAd + m1.a("") + adContainer + m1.a(
                        "",
                    ),
                )
                return
            }

            val logger: Logger = Logger
            logger.log(
                m1.a(""),
                m1.a("") + nativeAd + m1.a("") + adContainer + m1.a(
                    "",
                ),
            )

            val titleTextView = adContainer.findViewById<TextView>(R.id.ad_headline)
            logger.log(
                m1.a(""),
                m1.a("") + titleTextView + m1.a("") + nativeAd.headline,
            )
            // TextUtils.isEmpty treats both null and "" as missing, so an empty headline leaves
            // the layout's own text in place and headlineView unassigned.
            if (!TextUtils.isEmpty(nativeAd.headline) && titleTextView != null) {
                titleTextView.text = nativeAd.headline
                adContainer.headlineView = titleTextView
            }

            val bodyTextView = adContainer.findViewById<TextView>(R.id.ad_body)
            logger.log(
                m1.a(""),
                m1.a("") + bodyTextView + m1.a("") + nativeAd.body,
            )
            if (!TextUtils.isEmpty(nativeAd.body) && bodyTextView != null) {
                bodyTextView.text = nativeAd.body
                adContainer.bodyView = bodyTextView
            }

            // The logged text is the view's current text, read before the advertiser value is
            // applied.
            val adBadgeTextView = adContainer.findViewById<TextView>(R.id.ad_advertiser)
            logger.log(
                m1.a(""),
                m1.a("") + adBadgeTextView + m1.a("") + adBadgeTextView?.text,
            )
            if (!TextUtils.isEmpty(nativeAd.advertiser) && adBadgeTextView != null) {
                adBadgeTextView.text = nativeAd.advertiser
                adContainer.advertiserView = adBadgeTextView
            }

            val createdMediaView = adContainer.findViewById<MediaView>(R.id.ad_media)
            logger.log(
                m1.a(""),
                m1.a("") + createdMediaView + m1.a("") + createdMediaView?.mediaContent?.toString(),
            )

            // Media and icon are checked only for null, not for empty content.
            if (nativeAd.mediaContent != null && createdMediaView != null) {
                createdMediaView.mediaContent = nativeAd.mediaContent
                adContainer.mediaView = createdMediaView
            }

            val adIconView: ImageView? = adContainer.findViewById<ImageView>(R.id.ad_icon)
            logger.log(
                m1.a(""),
                m1.a("") + adIconView + m1.a("") + nativeAd.icon?.toString(),
            )
            if (nativeAd.icon != null && adIconView != null) {
                adIconView.setImageDrawable(nativeAd.icon!!.drawable)
                adContainer.iconView = adIconView
            }

            val adCtaButtonView = adContainer.findViewById<Button>(R.id.ad_call_to_action)
            logger.log(
                m1.a(""),
                m1.a("") + adCtaButtonView + m1.a("") + nativeAd.callToAction,
            )
            if (nativeAd.callToAction != null && adCtaButtonView != null) {
                adCtaButtonView.text = nativeAd.callToAction
                adContainer.callToActionView = adCtaButtonView

            }

            adContainer.callToActionView = adCtaButtonView

            // Called after every asset view is assigned, so the ad is registered with the views
            // already set on the container.
            adContainer.setNativeAd(nativeAd)
            logger.log(m1.a(""), m1.a(""))
        } catch (e: Exception) {
            Logger.log(
                m1.a(""),
                m1.a("") + e.message,
            )
        }
    }

    /**
     * A missing responseInfo or loaded adapter gives an empty raw source and a null bundle;
     * resolveCredential then returns its fallback, so all three extras are still written.
     */
    fun applyResponseInfo(
        unitId: String,
        responseInfo: ResponseInfo?,
        adRequest: D,
    ) {
        val rawSource =
            responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: ""
        val credentialBundle = responseInfo?.loadedAdapterResponseInfo?.credentials
        val encryptedSource = resolveCredential(credentialBundle)
        // The sub-network label is derived from the raw adapter source name by
        // AdmobMediationUtils.
        val sourceLabel = AdmobMediationUtils.getSubNetworkName(rawSource)
        Logger
            .log(
                m1.a(""),
                e.a(
                    "",
                    e.a(
                        "",
                        e.a(
                            "",
                            e.a("", StringBuilder(), unitId),
                            rawSource,
                        ),
                        sourceLabel,
                    ),
                    encryptedSource,
                ).append(m1.a(""))
                    .append(responseInfo?.loadedAdapterResponseInfo?.credentials)
                    .toString(),
            )
        Logger.log(m1.a(""), m1.a("") + responseInfo)
        // putString replaces any value already stored under the same key, so a later call
        // overwrites the source details written by an earlier one.
        val extras = adRequest.j()
        extras.putString(m1.a(""), encryptedSource)
        extras.putString(m1.a(""), sourceLabel)
        extras.putString(m1.a(""), rawSource)
    }

    /**
     * Returns the first non-empty value among the eight keys, in order. getString with a ""
     * default plus the elvis gives "" for a null bundle, a missing key or a key mapped to null.
     * Example: key one maps to "", key two maps to "x"; the result is "x", and later checks are
     * skipped because resolved is no longer empty.
     */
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
        // Reached with an empty string only when all eight lookups came back empty.
        return resolved.ifEmpty { m1.a("") }
    }
}
