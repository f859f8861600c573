/*
 * Builds the settings screen: its labels come from StringResources, and each of its four rows gets
 * a debounced click handler. Each handler logs a "c_set" event with its own value, then either
 * pushes a fragment through the parent MainFragment or opens a web page with AdTimeRecord.openUrl.
 * Showing the screen logs "s_setting".
 */
package com.health.care.follower.ui.fragment

import android.os.Bundle
import android.widget.TextView
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.databinding.FragmentSettingBinding
import com.health.care.follower.ui.model.SettingViewModel
import unnamed.AdTimeRecord
import unnamed.EventTracker
import unnamed.StringResources
import unnamed.clickDebounced

class SettingFragment : BaseBindingFragment<FragmentSettingBinding>() {

    private lateinit var viewModel: SettingViewModel

    /**
     * Each label is looked up by key at runtime rather than taken from the layout.
     */
    override fun initText() {
        super.initText()
        binding.tvTitle.text = StringResources.get("set_title")
        binding.tvMeasureTo.text = StringResources.get("set_help")
        binding.tvLanguage.text = StringResources.get("language_title")
        binding.tvPrivacyPolicy.text = StringResources.get("privacy_policy")
        binding.tvUserTerms.text = StringResources.get("agreement")
    }

    override fun initView() {
    }

    override fun clickHandler() {
        super.clickHandler()
        // The parentFragment casts assume this fragment is hosted inside MainFragment; any other
        // parent throws a ClassCastException on click.
        binding.tvMeasureTo.clickDebounced {
            EventTracker.logEvent("c_set", "4")
            val bundle = Bundle()
            // The explain page receives "3" under EXT_KEY_2.
            bundle.putString(MeasureExplainFragment.EXT_KEY_2, "3")
            (parentFragment as MainFragment).start(MeasureExplainFragment.newInstance(bundle))
        }

        binding.tvLanguage.clickDebounced {
            EventTracker.logEvent("c_set", "1")
            (parentFragment as MainFragment).start(SelectLanguageFragment.newInstance(true));
        }

        binding.tvPrivacyPolicy.clickDebounced {
            EventTracker.logEvent("c_set", "2")
            AdTimeRecord.openUrl(requireContext(), "http://app.example/simple.html")
        }

        binding.tvUserTerms.clickDebounced {
            EventTracker.logEvent("c_set", "3")
            AdTimeRecord.openUrl(requireContext(), "http://app.example/open.html")
        }

    }

    /**
     * The title view is handed to the base class's setViewMarginTop hook.
     */
    override fun setViewMarginTop(): TextView {
        return binding.tvTitle
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        EventTracker.logEvent("s_setting")
    }

    companion object {
        fun newInstance() = SettingFragment()
    }
}
