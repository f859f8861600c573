package com.applovin.impl.sdk.utils

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import defpackage.R
import sg.bigo.ads.api.AdBid
import sg.bigo.ads.api.AdOptionsView
import sg.bigo.ads.api.MediaView
import sg.bigo.ads.api.NativeAd
import unnamed.Logger

object NativeAdBinder2 {

    fun applyBid(request: D, bid: AdBid?) {
        bid?.let {
            val cpmPrice    = it.price / 1000.0
            val cpmKopecks  = it.price.toDouble()
            request.applyPrice(cpmPrice, cpmKopecks)
            request.bundle.apply {
                putDouble(m1.a(""), cpmPrice)
                putDouble(m1.a(""), cpmKopecks)
            }
        }
    }

    fun bindNativeAd(ad: NativeAd?, container: ViewGroup?): ViewGroup? {
        if (ad == null || container == null) {
            Logger.logError(
                m1.a(""),
                m1.a("") + ad + m1.a("") + container
            )
            return null
        }

        try {
            val bannerLayout = container.findViewById<ViewGroup>(R.id.r500mw)
            val mediaView: MediaView = container.findViewById(R.id.r05455ws)
            val iconView = container.findViewById<ImageView>(R.id.rD7w)
            val optionsView: AdOptionsView = container.findViewById(R.id.r1jP)

            val titleView = container.findViewById<TextView>(R.id.JwICw).apply {
                tag = 2
                text = ad.title
            }
            // Hide this view if the layout has it
            container.findViewById<View>(R.id.PzVw)?.apply {
                visibility = View.GONE
            }

            val bodyView = container.findViewById<TextView>(R.id.P8Tye).apply {
                tag = 6
                text = ad.description
            }

            val ctaView = container.findViewById<Button>(R.id.Mp3).apply {
                tag = 7
                text = ad.callToAction
            }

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
