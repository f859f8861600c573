/*
 * Builds the home screen: a tracker list whose rows open heart-rate, analysis or blood-pressure
 * screens, two article banners that open a web view, and an optional icon that opens a link taken
 * from SDK data. initView registers the interstitial placements with pageShow before any click
 * handler calls showInterstitialByLoc with the same placement keys. It then loads the view model's
 * list and submits it to the adapter. Every navigation casts parentFragment to MainFragment, so
 * this fragment must be hosted inside a MainFragment or the cast throws ClassCastException.
 */
package com.health.care.follower.ui.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.sdk.openadsdk.core.utils.ParseDataKits
import com.health.care.follower.adapter.TrackerAdapter
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.config.ad.InterstitialAdManager
import com.health.care.follower.databinding.FragmentHomeBinding
import com.health.care.follower.ui.model.HomeViewModel
import com.hjq.permissions.XXPermissions
import unnamed.AdConfig
import unnamed.AdPosition
import unnamed.AdTimeRecord
import unnamed.EventTracker
import unnamed.PreferenceStore
import unnamed.StringResources
import unnamed.clickDebounced

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    companion object {

        fun newInstance(): HomeFragment {

            return HomeFragment()
        }
    }

    private val viewModel by viewModels<HomeViewModel>()

    private val trackerAdapter by lazy { TrackerAdapter() }


    /**
     * Fetches a random entity and opens its cu value; if the entity or its cu is null, the tap
     * does nothing.
     */
    private fun openFnUrl() {

        val entity = ParseDataKits.instance().fetchRandom0Entity()
        entity?.cu?.let { AdTimeRecord.openUrl(requireContext(), it) }
    }


    /**
     * Refills the view model's list for the current context and redraws every row. No new list is
     * submitted here, so the new text only appears if the adapter still holds the list that the
     * view model refills.
     */
    fun changeLanguageData() {

        viewModel.initTrackListData(requireContext())
        trackerAdapter.notifyDataSetChanged()
    }

    override fun clickHandler() {
        super.clickHandler()

        binding.ivFn.clickDebounced {
            openFnUrl()
        }
        // First banner: logs c_web with "1" and requests the fl_web interstitial, gated by the
        // article_web key. It then pushes a WebViewFragment that reads its URL from KEY_WEB_URL.
        binding.ivBanner1.clickDebounced {
            EventTracker.trackEvent("c_web", "1")
            InterstitialAdManager.instance.showInterstitialByLoc(AdPosition.COMMON,"fl_web",isShowAdKey = "article_web")
            val bundle = Bundle().apply {
                putString(
                    "KEY_WEB_URL",
                    "https://www.site-one.example/details.html"
                )
            }
            (parentFragment as MainFragment).start(WebViewFragment.newInstance(bundle))
        }
        // Second banner: same flow as the first, but it requests the ad before logging, and it
        // tags the event with "2".
        binding.ivBanner2.clickDebounced {
            InterstitialAdManager.instance.showInterstitialByLoc(AdPosition.COMMON,"fl_web",isShowAdKey = "article_web")
            EventTracker.trackEvent("c_web", "2")
            val bundle = Bundle().apply {
                putString(
                    "KEY_WEB_URL",
                    "https://feed.site-two.example/wellness?page=2"
                )
            }
            (parentFragment as MainFragment).start(WebViewFragment.newInstance(bundle))
        }

    }

    /**
     * Labels are looked up by key from StringResources instead of being fixed in the layout.
     */
    override fun initText() {
        super.initText()
        binding.tvTitle.text = StringResources.getString("tracker")
        binding.tvArticlesTitle.text = StringResources.getString("articles_title")
        binding.tvHealth.text = StringResources.getString("health_banner_1")
        binding.tvHealthNews.text = StringResources.getString("health_banner_2")
    }

    override fun setViewMarginTop(): TextView {

        return binding.tvTitle
    }


    override fun initView() {
        // All three placements that the click handlers below can request are registered here, once
        // per view creation.
        InterstitialAdManager.instance.pageShow(AdPosition.COMMON,"fl_web")
        InterstitialAdManager.instance.pageShow(AdPosition.COMMON,"fl_heart_rate")
        InterstitialAdManager.instance.pageShow(AdPosition.COMMON,"fl_heart_analysis")
        EventTracker.trackEvent("s_homepage")
        // The shortcut icon is shown only while the ad config reports it enabled.
        binding.ivFn.isVisible = AdConfig.getConfig().isEnabled
        // Data must be loaded before submitList, or the adapter receives an unfilled list.
        viewModel.initTrackListData(requireContext())
        binding.rvTracker.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTracker.adapter = trackerAdapter
        trackerAdapter.submitList(viewModel.trackerListData)

        // Row positions are fixed: 0 is heart rate, 1 is analysis and 2 is blood pressure, so
        // reordering the list breaks this mapping.
        trackerAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {

                0 -> {
                    InterstitialAdManager.instance.showInterstitialByLoc(
                        AdPosition.COMMON,
                        "fl_heart_rate",
                        isShowAdKey = "heart_rate"
                    )

                    EventTracker.trackEvent("c_track")
                    // Without the camera permission, the user is sent to PermissionGuideFragment
                    // instead of measuring.
                    if (XXPermissions.isGranted(requireContext(), "android.permission.CAMERA")) {

                        // The flag defaults to false, so until it is stored as true the
                        // explanation screen opens, with EXT_KEY_2 set to "1". After that the tap
                        // goes straight to MeasureFragment.
                        if (!PreferenceStore.getBoolean("key_heart_rate_measure_explain", false)) {
                            val bundle = Bundle().apply {
                                putString(MeasureExplainFragment.EXT_KEY_2, "1")
                            }
                            (parentFragment as MainFragment).start(
                                MeasureExplainFragment.newInstance(
                                    bundle
                                )
                            )
                        } else {

                            (parentFragment as MainFragment).start(MeasureFragment.newInstance())
                        }

                    } else {

                        (parentFragment as MainFragment).start(
                            PermissionGuideFragment.newInstance()
                        )
                    }


                }

                1 -> {

                    InterstitialAdManager.instance.showInterstitialByLoc(
                        AdPosition.COMMON,
                        "fl_heart_analysis",
                        isShowAdKey = "heart_analysis"
                    )
                    EventTracker.trackEvent("c_analysis")
                    (parentFragment as MainFragment).start(HeartAnalysisFragment.newInstance())

                }

                // The blood pressure row shows no interstitial and logs no event. Positions other
                // than 0 to 2 are ignored.
                2 -> (parentFragment as MainFragment).start(BloodPressureFragment.newInstance())
            }
        }


    }
}
