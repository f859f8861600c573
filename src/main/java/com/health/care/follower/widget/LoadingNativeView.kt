/*
 * A full-size loading overlay with its own background colour. A looping Lottie animation from
 * native_loading.json plays under an empty frame, which getContainer hands out for callers to
 * fill. removeAnimation detaches and forgets the animation, and showAnimation rebuilds it only
 * when none is held.
 */
package com.health.care.follower.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.health.care.follower.R

class LoadingNativeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val matchParentParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT
    )

    /**
     * This is declared lazy, but init touches it first, so it is created along with the view.
     */
    private val nativeLayout by lazy {
        FrameLayout(context)
    }


    var animationView: LottieAnimationView? = null

    init {

        setBackgroundColor(ContextCompat.getColor(context, R.color.loadingBackground))

        animationView = LottieAnimationView(context).apply {
            repeatCount = LottieDrawable.INFINITE
            imageAssetsFolder = "images"
            setAnimation("native_loading.json")
            playAnimation()
        }

        // The animation is added before the container, so the container's contents draw over it.
        addView(animationView, matchParentParams)
        addView(nativeLayout, matchParentParams)
    }


    fun showAnimation() {
        if (animationView == null) {
            animationView = LottieAnimationView(context).apply {
                repeatCount = LottieDrawable.INFINITE
                imageAssetsFolder = "images"
                setAnimation("native_loading.json")
                playAnimation()
            }
            // A re-created animation is appended after the container, so it draws above the
            // container, unlike the one added in init.
            addView(animationView, matchParentParams)
        }
    }

    fun removeAnimation() {
        animationView?.apply {
            removeView(this)
            animationView = null
        }
    }

    /**
     * Returns the same frame each time, the one added in init.
     */
    fun getContainer() : ViewGroup{
        return nativeLayout
    }

}
