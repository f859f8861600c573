/*
 * Runs a three-page onboarding pager whose Next button steps through the pages and, on the last
 * page, shows an interstitial ad and moves on to MainFragment. The page callback enables exactly
 * one of three indicator views for each page. The click handler reads those enabled flags to
 * choose the next step, so the indicators also serve as the current page state. A native ad slot
 * is filled when the fragment becomes visible and closed when it is hidden, and naType remembers
 * which slot was shown.
 */
package com.health.care.follower.ui.fragment

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.health.care.follower.adapter.GuideImgAdapter
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.config.ad.InterstitialAdManager
import com.health.care.follower.config.ad.NativeAdManager
import com.health.care.follower.databinding.FragmentGuideBinding
import com.health.care.follower.ui.model.GuideViewModel
import unnamed.AdConfig2
import unnamed.AdPosition
import unnamed.DebugLog
import unnamed.EventTracker
import unnamed.NativeAdType
import unnamed.PreferenceStore
import unnamed.StringResources

class GuideFragment : BaseBindingFragment<FragmentGuideBinding>() {

    private lateinit var viewModel: GuideViewModel

    private val imgAdapter by lazy {
        GuideImgAdapter(requireContext())
    }

    /**
     * Set in onSupportVisible and read in onSupportInvisible, so the slot that is closed is the
     * same one that was shown. It stays null when no type could be fetched.
     */
    private var naType: NativeAdType? = null

    private val onPageChangeCallBack = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            updateTabIndicator(position)
        }
    }

    /**
     * Each of positions 0 to 2 enables its own indicator, logs a page event and sets the button
     * text. The last page uses the end label. Any other position leaves everything unchanged.
     */
    private fun updateTabIndicator(position: Int) {
        when (position) {
            0 -> {
                EventTracker.trackEvent("s_guid1")
                binding.viewNext1.isEnabled = true
                binding.viewNext2.isEnabled = false
                binding.viewNext3.isEnabled = false
                binding.tvGuideNext.text = StringResources.getString("next_botton")
            }
            1 -> {
                EventTracker.trackEvent("s_guid2")
                binding.viewNext1.isEnabled = false
                binding.viewNext2.isEnabled = true
                binding.viewNext3.isEnabled = false
                binding.tvGuideNext.text = StringResources.getString("next_botton")
            }
            2 -> {
                EventTracker.trackEvent("s_guid3")
                binding.viewNext1.isEnabled = false
                binding.viewNext2.isEnabled = false
                binding.viewNext3.isEnabled = true
                binding.tvGuideNext.text = StringResources.getString("end_botton")
            }
        }
    }

    /**
     * The first enabled indicator decides the action. On page 0, viewNext1 is enabled, so a tap
     * moves the pager to page 1. That fires onPageSelected, which enables viewNext2 for the next
     * tap.
     */
    override fun clickHandler() {
        super.clickHandler()
        binding.tvGuideNext.setOnClickListener {
            when {
                binding.viewNext1.isEnabled -> {
                    binding.guideViewPager.setCurrentItem(1)
                    EventTracker.trackEvent("c_guid1")
                }
                binding.viewNext2.isEnabled -> {
                    binding.guideViewPager.setCurrentItem(2)
                    EventTracker.trackEvent("c_guid2")
                }
                binding.viewNext3.isEnabled -> {
                    // The interstitial is requested before startWithPop, which starts MainFragment
                    // and pops this fragment, so the guide cannot be reached again by going back.
                    InterstitialAdManager.instance.showInterstitialByLoc(
                        AdPosition.COMMON,
                        "fl_lead",
                        isShowAdKey = "lead_start"
                    )
                    startWithPop(MainFragment.newInstance())
                    EventTracker.trackEvent("c_guid3")
                }
            }
        }
    }

    override fun initText() {
        super.initText()
        binding.tvGuideNext.text = StringResources.getString("next_botton")

    }

    /**
     * Stores false under key_select_guide_page each time the view is set up. An offscreenPageLimit
     * of 1 keeps one neighbouring page built on each side of the current one.
     */
    override fun initView() {
        InterstitialAdManager.instance.pageShow(AdPosition.COMMON, "fl_lead")
        PreferenceStore.put("key_select_guide_page", false)
        binding.flNative.isVisible = AdConfig2.config.isNativeEnabled()     // 根据配置选择是否显示native
        binding.guideViewPager.adapter = imgAdapter
        binding.guideViewPager.offscreenPageLimit = 1
        binding.guideViewPager.registerOnPageChangeCallback(onPageChangeCallBack)
    }

    companion object {
        fun newInstance(): GuideFragment {
            return GuideFragment()
        }
    }

    /**
     * The page callback registered in initView is removed here. binding must still be readable at
     * this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.guideViewPager.unregisterOnPageChangeCallback(onPageChangeCallBack)
    }

    /**
     * Returning true reports the back press as handled, so back never leaves the guide. The last
     * page's button is the only way forward.
     */
    override fun onBackPressedSupport(): Boolean {
        return true
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        DebugLog.logTest("onSupportInvisible GuideFragment")
        // Guarded by the same config flag as onSupportVisible, so nothing is closed when native
        // ads are off or no type was obtained.
        if (AdConfig2.config.isNativeEnabled() && naType != null) {
            NativeAdManager.getInstance().closeNativeByLoc(naType!!)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        DebugLog.logTest("onSupportVisible GuideFragment")
        if (AdConfig2.config.isNativeEnabled()) {
            binding.flNative.showAnimation()
            // fetchModerateType may return null. In that case the slot is still animated in, but
            // no ad is shown and no page show is recorded.
            naType = NativeAdManager.getInstance().fetchModerateType()
            if (naType != null) {
                NativeAdManager.getInstance().showNativeByLoc(
                    naType!!,
                    "new_native",
                    loadingNativeView = binding.flNative
                )
                NativeAdManager.getInstance().pageShow(naType!!, "new_native")
            }
        }
    }
}
