/*
 * Places an indicator image over one of four bars according to a heart rate, using one of two
 * threshold tables chosen by a status position. onFinishInflate collects the views and places the
 * indicator once. A one-shot pre-draw listener places it again once the bars are measured.
 * setCurrentValue refreshes only when the rate changes, while setCurrentPosition just stores the
 * table choice.
 */
package com.health.care.follower.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.health.care.follower.R
import com.ruffian.library.widget.RView
import unnamed.ViewClickUtils

class HeartRateIndicateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Picks the table refreshHeartRateValue uses: 0..4 maps onto the first three bars, and 5..9 onto all
     * four. Any other value moves nothing.
     */
    private var mCurrentStatusPosition: Int = 0
    private var mCurrentValue: Float = 0F
    private var mIndicateImageView: ImageView? = null
    private var mBarViews: List<RView> = listOf()


    private fun initView() {
        mIndicateImageView = findViewById(R.id.img_indicate_one)

        mBarViews = listOf(
            findViewById<RView>(R.id.item_one),
            findViewById<RView>(R.id.item_two),
            findViewById<RView>(R.id.item_three),
            findViewById<RView>(R.id.item_four)
        )

        mBarViews.firstOrNull()?.apply {
            viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Only a positive rate is placed again here. The listener removes itself, and
                    // returning false cancels that frame so it is redrawn.
                    if (mCurrentValue > 0) refreshHeartRateValue()
                    mBarViews.firstOrNull()?.viewTreeObserver?.removeOnPreDrawListener(this)
                    return false
                }
            })
        }

        mIndicateImageView?.x = -ViewClickUtils.dpToPx(6).toFloat()
    }

    /**
     * The indicator's x becomes the bar's x plus half the bar's width minus half the indicator's
     * width. A missing indicator counts as width 0.
     */
    private fun locationIndication(view: RView?) {
        view?.apply {
            val l = width / 2
            val n = (mIndicateImageView?.width ?: 0) / 2
            val m = x + l - n
            mIndicateImageView?.x = m
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        refreshHeartRateValue()
    }

    fun refreshHeartRateValue() {
        if (mCurrentStatusPosition in 0..4) {
            when {
                // Rates below 1, including the initial 0, match no branch and leave the indicator
                // where it was. A rate of 59.5 goes to the first bar and 100.5 to the third.
                mCurrentValue >= 1 && mCurrentValue < 60 -> {
                    locationIndication(mBarViews[0])
                }

                mCurrentValue in 60.0..100.0 -> {
                    locationIndication(mBarViews[1])
                }

                mCurrentValue > 100 -> {
                    locationIndication(mBarViews[2])
                }
            }
        }

        if (mCurrentStatusPosition in 5..9) {
            when {

                // This table has no lower bound, so a rate of 0 goes to the first bar. A rate of
                // 155 falls in 150..168 and lands on the third bar.
                mCurrentValue < 112 -> {
                    locationIndication(mBarViews[0])
                }

                mCurrentValue >= 112 && mCurrentValue < 150 -> {
                    locationIndication(mBarViews[1])
                }

                mCurrentValue >= 150 && mCurrentValue < 168 -> {
                    locationIndication(mBarViews[2])
                }

                mCurrentValue >= 168 -> {
                    locationIndication(mBarViews[3])

                }
            }
        }
    }

    /**
     * This does not refresh. The new table applies on the next refreshHeartRateValue call, such as
     * setCurrentValue with a different rate.
     */
    fun setCurrentPosition(position: Int) {
        mCurrentStatusPosition = position
    }

    fun setCurrentValue(heartRate: Float) {
        // Equal rates are skipped, so repeating the same rate after setCurrentPosition won't move
        // the indicator.
        if (heartRate != mCurrentValue) {
            mCurrentValue = heartRate
            refreshHeartRateValue()
        }
    }
}
