/*
 * A banner-sized loading placeholder. An endlessly looping Lottie animation, loaded from
 * banner_loading.json with images from the images asset folder, fills the view, and an empty frame
 * is stacked above it.
 */
package com.health.care.follower.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class LoadingBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * A single LayoutParams instance is passed to both addView calls.
     */
    private val matchParentParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT
    )

    private val nativeLayout by lazy {
        FrameLayout(context)
    }


    var animationView: LottieAnimationView? = null

    init {
        animationView = LottieAnimationView(context).apply {
            repeatCount = LottieDrawable.INFINITE
            imageAssetsFolder = "images"
            setAnimation("banner_loading.json")
            playAnimation()
        }

        addView(animationView, matchParentParams)
        addView(nativeLayout, matchParentParams)
    }


    /**
     * Clearing the field makes later calls do nothing, and this class never recreates the
     * animation.
     */
    fun removeAnimationView() {
        animationView?.apply {
            removeView(this)
            animationView = null
        }
    }

}
