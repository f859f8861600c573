/*
 * Copies a price from a Pangle extra map into a request and binds a PAGNativeAd into a layout.
 * applyPriceFromMap stores the price divided by 1000 and raw, through request.a and the j()
 * object. bindPangleAd fills a view only when it exists in the layout and the ad has matching
 * data. Along the way it collects clickable views and creative views. It then registers both lists
 * with the ad, together with the dislike icon and the interaction listener.
 */
package com.applovin.impl.sdk.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.health.care.follower.R
import unnamed.DensityUtils
import unnamed.Logger

object PangleAdBinder {

    /**
     * Computed once, when the object is first used, and reused on every lookup.
     */
    private val priceKey = m1.a("")

    fun applyPriceFromMap(request: D, extraMap: Map<String, Any>?) {
        // A null or empty map returns at once, leaving the request as it was.
        if (extraMap.isNullOrEmpty()) return
        try {
            val rawPriceStr = extraMap[priceKey]?.toString()
            // A missing key or non-numeric text throws here, and the catch only logs it; for
            // example, "1500" gives 1500.0 raw and 1.5 after division.
            val priceKopecks = rawPriceStr?.toDouble()!!
            val priceRoubles = priceKopecks / 1000.0
            request.a(priceRoubles, priceKopecks)
            request.j().apply {
                putDouble(m1.a(""), priceRoubles)
                putDouble(m1.a(""), priceKopecks)
            }
        } catch (e: Exception) {
            Logger.log(
                m1.a(""),
                m1.a("")
            )
        }
    }

    fun bindPangleAd(
        context: Context,
        ad: PAGNativeAd?,
        interaction: PAGNativeAdInteractionListener?,
        container: ViewGroup?
    ): ViewGroup? {
        val nativeData = ad?.nativeAdData
        // All four values are required; nativeData is null whenever ad is null, so a missing ad
        // fails this check either way.
        if (ad == null || nativeData == null || container == null || interaction == null) {
            Logger.logError(
                m1.a(""),
                m1.a("") + ad + m1.a("") +
                        nativeData + m1.a("") + container +
                        m1.a("") + interaction
            )
            return null
        }

        try {
            val clickViews = mutableListOf<View>()
            val creativeViews = mutableListOf<View>()

            val titleView = container.findViewById<TextView>(R.id.mbridge_native_title)
            val nativeTitle = nativeData.title
            // A title of only spaces is skipped as blank, while the description is checked only
            // for being empty.
            if (!nativeTitle.isBlank() && titleView != null) {
                titleView.text = nativeData.title
                clickViews.add(titleView)
            }

            val descriptionView = container.findViewById<TextView>(R.id.mbridge_native_body)
            if (nativeData.description.isNotEmpty() && descriptionView != null) {
                descriptionView.text = nativeData.description
                clickViews.add(descriptionView)
            }

            val iconView = container.findViewById<ImageView>(R.id.mbridge_native_icon)
            val dislikeIcon = container.findViewById<ImageView>(R.id.mbridge_native_pangle_dislike)
            // Glide loads the icon into the view asynchronously, and only a non-empty URL makes
            // the icon clickable.
            if (iconView != null && nativeData.icon.imageUrl.isNotEmpty()) {
                Glide.with(context)
                    .load(nativeData.icon.imageUrl)
                    .into(iconView)
                clickViews.add(iconView)
            }

            val ctaButton = container.findViewById<Button>(R.id.mbridge_native_cta)
            // The call-to-action button goes into both lists, so it is clickable and also a
            // creative view.
            if (ctaButton != null) {
                creativeViews.add(ctaButton)
                clickViews.add(ctaButton)
                ctaButton.text = nativeData.buttonText
            }

            // A logo that is not an ImageView makes this cast throw, and the catch then logs it; a
            // present logo is added to the container as a 10dp square.
            val adLogoView = nativeData.adLogoView as ImageView?
            if (adLogoView != null) {
                val size = DensityUtils.dpToPx(10f)
                val params = RelativeLayout.LayoutParams(size, size)
                container.addView(adLogoView, params)
            }

            val mediaContainer = container.findViewById<ViewGroup>(R.id.mbridge_native_mvcon)
            if (mediaContainer != null) {
                // The media container joins both lists even when the ad has no media view to put
                // inside it.
                nativeData.mediaView?.let { mediaContainer.addView(it) }
                creativeViews.add(mediaContainer)
                clickViews.add(mediaContainer)
            }

            // The container itself is always a creative view, added after the optional ones.
            creativeViews.add(container)

            ad.registerViewForInteraction(
                container,
                clickViews,
                creativeViews,
                dislikeIcon,
                interaction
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

        // Returned even after an exception, so the caller may get a partly bound container.
        return container
    }
}
