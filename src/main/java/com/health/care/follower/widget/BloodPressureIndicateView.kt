/*
 * Shows where a systolic/diastolic pair falls among six bars by sliding an indicator image to the
 * centre of the matching bar. The layout is inflated in init. onFinishInflate then collects the
 * bars and indicator and places the indicator once. A one-shot pre-draw listener places it again
 * after the bars have sizes. Each setter stores its value and calls refreshPressureValue, which
 * picks a bar and hands it to locationIndication.
 */
package com.health.care.follower.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.health.care.follower.R
import com.ruffian.library.widget.RView
import unnamed.ViewClickUtils

class BloodPressureIndicateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var mCurrentSysValue: Int = 0
    private var mCurrentDiaValue: Int = 0
    private var mIndicateImageView: ImageView? = null
    private var mBarViews: List<RView> = listOf()

    init {
        LayoutInflater.from(context).inflate(R.layout.blood_pressure_indicate, this, true)
    }

    private fun initView() {
        mIndicateImageView = findViewById(R.id.img_indicate)

        mBarViews = listOf(
            findViewById<RView>(R.id.item_one),
            findViewById<RView>(R.id.item_two),
            findViewById<RView>(R.id.item_three),
            findViewById<RView>(R.id.item_four),
            findViewById<RView>(R.id.item_five),
            findViewById<RView>(R.id.item_six)
        )

        mBarViews[0]?.apply {
            // Before the first layout, widths and positions are still zero, so placement is
            // repeated just before the first draw. The listener then removes itself, and returning
            // false cancels that frame so it is redrawn with the new position.
            viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (mCurrentSysValue > 0 && mCurrentDiaValue > 0) {
                        refreshPressureValue()
                    }
                    mBarViews[0]?.viewTreeObserver?.removeOnPreDrawListener(this)
                    return false
                }
            })
        }

        mIndicateImageView?.x = -ViewClickUtils.dpToPx(6).toFloat()
    }

    private fun locationIndication(view: RView?) {
        view?.apply {
            // Example: a 100px bar at x=200 with a 24px indicator gives 200 + 50 - 12 = 238,
            // centring the indicator over the bar.
            val l = width / 2
            val n = (mIndicateImageView?.width ?: 0) / 2
            val m = x + l - n
            mIndicateImageView?.x = m
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        // Both values are still 0 here, so this places the indicator on the first bar.
        refreshPressureValue()
    }

    fun refreshPressureValue() {
        // A low value on either side wins first: sys 150 with dia 55 lands on the first bar. Once
        // both reach these floors, every pair matches one of the branches below.
        if (mCurrentSysValue < 90 || mCurrentDiaValue < 60) {
            locationIndication(mBarViews[0])
            return
        }
        when {
            mCurrentSysValue in 90..119 && mCurrentDiaValue in 60..79 -> {
                locationIndication(mBarViews[1])
            }

            mCurrentSysValue in 120..129 && mCurrentDiaValue in 60..79 -> {
                locationIndication(mBarViews[2])
            }

            // This check must come before the 140..180 branch. With the branches checked in order,
            // sys 185 with dia 70 reaches the sixth bar here.
            mCurrentSysValue > 180 || mCurrentDiaValue > 120 -> {
                locationIndication(mBarViews[5])
            }

            mCurrentSysValue in 140..180 || mCurrentDiaValue in 90..120 -> {
                locationIndication(mBarViews[4])
            }

            // Either value alone is enough here: sys 125 with dia 85 fails every earlier branch
            // and lands on the fourth bar.
            mCurrentSysValue in 130..139 || mCurrentDiaValue in 80..89 -> {

                locationIndication(mBarViews[3])
            }
        }
    }

    /**
     * This setter always refreshes, even when the values are unchanged. The single-value setters
     * below skip equal values.
     */
    fun setCurrentValue(sysValue: Int, diaValue: Int) {
        mCurrentSysValue = sysValue
        mCurrentDiaValue = diaValue
        refreshPressureValue()
    }

    fun setDiaCurrentValue(diaValue: Int) {
        if (diaValue != mCurrentDiaValue) {
            mCurrentDiaValue = diaValue
            refreshPressureValue()
        }
    }

    fun setSysCurrentValue(sysValue: Int) {
        if (sysValue != mCurrentSysValue) {
            mCurrentSysValue = sysValue
            refreshPressureValue()
        }
    }


}
