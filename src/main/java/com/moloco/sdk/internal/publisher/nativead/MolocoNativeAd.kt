/*
 * Wraps one native ad for mediation. load passes the bid response to an AdLoad from createAdLoad,
 * whose create step is recreateXenossNativeAd: it turns a Bid into a XenossNativeAd under a new
 * adScope and sets up a TrackingAdShowListener. The asset properties read text, rating and URIs
 * from that ad's nativeAd on each access, while video builds a VAST player once and caches it.
 * Impressions and clicks go to the Xenoss ad first, then to interactionListener and
 * adShowListener. resetState clears all per-ad state before each new ad and on destroy.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.view.View

import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.OrtbNative
import com.moloco.sdk.internal.publisher.AdShowListener
import com.moloco.sdk.internal.publisher.TrackingAdShowListener
import com.moloco.sdk.internal.publisher.TrackingInfo
import com.moloco.sdk.internal.publisher.createAdLoad
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.findCallToAction
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.findDescription
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.findIcon
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.findMainImage
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.findRating
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.findSponsorText
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.findTitle
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.internal.services.ConnectionPool
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.NativeAdForMediation
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad as XenossAdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.XenossNativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.createXenossNativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.createVastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

import unnamed.e2489
import unnamed.P8Tye
import unnamed.r500mw

import kotlin.time.Duration.Companion.seconds

public class MolocoNativeAd
internal constructor(
    private val context: Context,
    private val appLifecycleTrackerService: AppLifecycleTrackerService,
    private val customUserEventBuilderService: CustomUserEventBuilderService,
    private val audioService: ConnectionPool,
    private val adUnitId: String,
    private val viewVisibilityTracker: ViewVisibilityTracker,
    private val externalLinkHandler: ExternalLinkHandler,
    private val persistentHttpRequest: PersistentHttpRequest,
    override val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements,
) : NativeAdForMediation {

    // Created once per instance and handed to createAdLoad; destroy calls P8Tye on it, and this
    // class never creates it again.
    private val mediationScope = r500mw()
    // The 9-second loadTimeout and adUnitId go to the loader, and create is bound to
    // recreateXenossNativeAd, which maps a Bid to the Xenoss load result.
    private val adLoad =
        createAdLoad(
            mediationScope = mediationScope,
            loadTimeout = loadTimeout,
            adUnitId = adUnitId,
            create = ::recreateXenossNativeAd,
        )

    // Per-ad state from here down is set in recreateXenossNativeAd and set back to null in
    // resetState.
    private var ortbNative: OrtbNative? = null
    private var adShowListener: AdShowListener? = null
    private var xenossAd: XenossNativeAd? = null
    private var adScope: e2489? = null
    private var trackingInfo: TrackingInfo? = null

    // Add video view for video ad.
    private var videoView: BaseAdAdapter? = null
    // Paired with videoView: both are filled by the video getter and released together in
    // releaseVideo.
    private var vastAd: VastAd? =
        null

    // Listeners
    override var interactionListener: NativeAdForMediation.InteractionListener? = null

    // Overridden Methods
    override val title: String?
        get() = xenossAd?.nativeAd?.let { findTitle(it) { } }?.text

    // Like title, each getter searches the assets again on every read and returns null before a
    // load, after resetState, or when the asset is missing.
    override val description: String?
        get() = xenossAd?.nativeAd?.let { findDescription(it) { } }?.text

    override val callToActionText: String?
        get() = xenossAd?.nativeAd?.let { findCallToAction(it) { } }?.text

    override val rating: Float?
        get() = xenossAd?.nativeAd?.let { findRating(it) { } }?.rating

    override val sponsorText: String?
        get() = xenossAd?.nativeAd?.let { findSponsorText(it) { } }?.text

    override val iconUri: String?
        get() = xenossAd?.nativeAd?.let { findIcon(it) { } }?.uri

    override val mainImageUri: String?
        get() = xenossAd?.nativeAd?.let { findMainImage(it) { } }?.uri

    // The player is built on first read and reused until releaseVideo; the mute flag comes from
    // audioService.isMuted() only at build time.
    override val video: View?
        get() {
            if (videoView != null) {
                return videoView
            }

            // Null before any bid is loaded or after resetState, so no player is built then.
            val checkxenossAd = xenossAd?.nativeAd ?: return null

            // Asset id 3 holds the video player data.
            val playerData = checkxenossAd.assets?.get(3) as NativeAdAsset.Video? ?: return null
            vastAd =
                createVastAd(
                    playerData.vastData,
                    externalLinkHandler,
                    context,
                    customUserEventBuilderService,
                    audioService.isMuted(),
                    false,
                    0,
                    0,
                    0,
                    false,
                    false,
                )
            vastAd?.load()
            // The player is loaded before it is wrapped, and taps on the wrapper go to
            // handleVideoViewClick, which reports click id 3.
            videoView = BaseAdAdapter(context, vastAd!!, viewVisibilityTracker, ::handleVideoViewClick)
            return videoView
        }

    // The impression reaches the Xenoss ad only if one exists, but both listeners are still
    // called; adShowListener stays null until a bid has been loaded.
    override fun handleImpression() {
        xenossAd?.reportImpression()
        interactionListener?.onImpressionHandled()
        adShowListener?.onAdShowSuccess(createAdInfo(adUnitId))
    }

    override fun handleGeneralAdClick() {
        handleClick(null)
    }

    // Icon clicks use id 0, the main image 1, the video 3 and a general click null.
    override fun handleIconClick() {
        handleClick(0)
    }

    override fun handleMainImageClick() {
        handleClick(1)
    }

    private fun handleVideoViewClick() {
        handleClick(3)
    }

    // With no xenossAd the safe call gives null, which is not true, so nothing fires. Listeners
    // are told only when the Xenoss ad accepts the click. For example, handleMainImageClick passes
    // 1.
    private fun handleClick(clickID: Int?) {
        if (xenossAd?.handleClick(clickID) == true) {
            interactionListener?.onGeneralClickHandled()
            adShowListener?.onAdClicked(createAdInfo(adUnitId))
        }
    }

    override val isLoaded: Boolean
        get() = adLoad.isLoaded()

    override fun load(
        bidResponseJson: String,
        listener: AdLoad.Listener?,
    ) {
        adLoad.load(bidResponseJson, listener)
    }

    // The mediation scope is closed before per-ad state is cleared. interactionListener is cleared
    // only here, so it survives reloads.
    override fun destroy() {
        mediationScope.P8Tye()
        resetState()

        interactionListener = null
    }

    // Video objects are destroyed first, then adScope gets P8Tye, and all per-ad references become
    // null.
    private fun resetState() {
        releaseVideo()
        adScope?.P8Tye()
        adScope = null
        xenossAd = null
        adShowListener = null
        ortbNative = null
        trackingInfo = null
    }

    private fun releaseVideo() {
        videoView?.destroy()
        videoView = null
        vastAd?.destroy()
        vastAd = null
    }

    private fun recreateXenossNativeAd(bid: Bid): XenossAdLoad {
        // Clears the previous ad first; otherwise the cached videoView from the old ad would be
        // returned for the new one.
        resetState()
        adScope = r500mw()
        return createXenossNativeAd(context, bid.adm, adScope!!, externalLinkHandler, persistentHttpRequest).also {
            xenossAd = it

            ortbNative = bid.ext?.ortbNative
            // trackingInfo stays null when the bid carries no eventUrls.
            trackingInfo = bid.eventUrls?.let { eventUrls -> TrackingInfo(eventUrls, bid.trackingExtras) }

            // The lambdas read ortbNative and trackingInfo when an event fires, not when the
            // listener is built, so after resetState they return null.
            adShowListener =
                TrackingAdShowListener(
                    nativeAd = null,
                    lifecycleTracker = appLifecycleTrackerService,
                    eventBuilder = customUserEventBuilderService,
                    getOrtbNative = { ortbNative },
                    getTrackingInfo = { trackingInfo },
                )
        }
    }

    private companion object {
        val loadTimeout = 9.seconds
    }
}
