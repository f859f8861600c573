/*
 * Shows a help screen whose texts come from string keys. It reports its display and each button
 * tap to the event tracker, each time with the value read from the EXT_KEY_2 argument. The back
 * button pops this screen, and the measure button replaces it with a MeasureFragment. Opening the
 * screen also stores true under a preference key.
 */
package com.health.care.follower.ui.fragment

import android.os.Bundle
import android.view.View
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.databinding.FragmentMeasureExplainBinding
import unnamed.EventTracker
import unnamed.PreferenceStore
import unnamed.StringResources
import unnamed.clickDebounced

class MeasureExplainFragment : BaseBindingFragment<FragmentMeasureExplainBinding>() {
    private var extKey2 = "1"
    override fun clickHandler() {
        super.clickHandler()

        binding.ivBack.clickDebounced {
            EventTracker.logEvent("b_help", extKey2)
            pop()
        }

        binding.tvMeasureTo.clickDebounced {
            EventTracker.logEvent("c_help", extKey2)
            // startWithPop removes this screen when the measure screen starts, so going back from
            // there skips the help screen.
            startWithPop(MeasureFragment.newInstance())
        }
    }

    override fun initData() {
        super.initData()
        // Without arguments or the key, "1" is used.
        extKey2 = arguments?.getString(EXT_KEY_2, "1") ?: "1"
        EventTracker.logEvent("s_help", extKey2)
    }

    override fun initText() {
        super.initText()
        binding.tvTitle.text = StringResources.getString("helppage_title")
        binding.tvText1.text = StringResources.getString("help_title")
        binding.tvText2.text = StringResources.getString("help_text1")
        binding.tvText3.text = StringResources.getString("help_text2")

        binding.tvMeasureTo.text = StringResources.getString("help_but")
    }

    override fun setViewMarginTop(): View? {
        return binding.tvTitle
    }

    override fun initView() {
        PreferenceStore.put("key_heart_rate_measure_explain", true)
    }

    companion object {
        const val EXT_KEY_2 = "EXT_KET_2"
        /**
         * The given bundle becomes the arguments; put a string under EXT_KEY_2, otherwise "1" is
         * used.
         */
        fun newInstance(bundle: Bundle): MeasureExplainFragment {
            val args = bundle
            val fragment = MeasureExplainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
