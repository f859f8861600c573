/*
 * Copies a Bigo bid price into a request and binds a Bigo NativeAd into a layout with fixed view
 * ids. applyBid stores the price twice: divided by 1000 through request.a, and both values again
 * in the j() object. bindNativeAd finds the media, icon, options and text views in the container
 * and fills title, body and call-to-action text. It hides one optional view and then registers the
 * views with the ad for interaction.
 */
package com.applovin.impl.sdk.utils

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.health.care.follower.R
import sg.bigo.ads.api.AdBid
import sg.bigo.ads.api.AdOptionsView
import sg.bigo.ads.api.MediaView
import sg.bigo.ads.api.NativeAd
import unnamed.Logger

object NativeAdBinder2 {

    fun applyBid(request: D, bid: AdBid?) {
        bid?.let {
            // For a price of 2500, cpmPrice is 2.5 and cpmKopecks is 2500.0; a null bid leaves the
            // request unchanged.
            val cpmPrice    = it.price / 1000.0
            val cpmKopecks  = it.price.toDouble()
            request.a(cpmPrice, cpmKopecks)
            request.j().apply {
                putDouble(m1.a(""), cpmPrice)
                putDouble(m1.a(""), cpmKopecks)
            }
        }
    }

    /**
     * Returns null only when an argument is missing; if binding throws, the error is logged and
     * the partly bound container is still returned.
     */
    fun bindNativeAd(ad: NativeAd?, container: ViewGroup?): ViewGroup? {
        if (ad == null || container == null) {
            Logger.logError(
                m1.a(""),
                m1.a("") + ad + m1.a("") + container
            )
            return null
        }

        try {
            val bannerLayout = container.findViewById<ViewGroup>(R.id.mbridge_native_bigo_ad_view)
            val mediaView: MediaView = container.findViewById(R.id.mbridge_native_bigo_media)
            val iconView = container.findViewById<ImageView>(R.id.mbridge_native_icon)
            val optionsView: AdOptionsView = container.findViewById(R.id.mbridge_native_bigo_opt)

            val titleView = container.findViewById<TextView>(R.id.mbridge_native_title).apply {
                tag = 2
                text = ad.title
            }
            // Hide this view if the layout has it
            container.findViewById<View>(R.id.mbridge_native_mbm)?.apply {
                visibility = View.GONE
            }

            val bodyView = container.findViewById<TextView>(R.id.mbridge_native_body).apply {
                tag = 6
                text = ad.description
            }

            val ctaView = container.findViewById<Button>(R.id.mbridge_native_cta).apply {
                tag = 7
                text = ad.callToAction
            }

            // The banner, media, icon and options views go in their own slots, while the last list
            // holds the title, media, body and call-to-action views.
            ad.registerViewForInteraction(
                bannerLayout,
                mediaView,
                iconView,
                optionsView,
                listOf(titleView, mediaView, bodyView, ctaView)
            )

            Logger.log(
                m1.a(""),
                m1.a("")
            )
        } catch (e: Exception) {
            f.a(
                e,
                StringBuilder().append(m1.a("")),
                Logger,
                m1.a("")
            )
        }

        return container
    }
}
