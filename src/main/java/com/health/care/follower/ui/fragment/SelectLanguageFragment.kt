/*
 * Lets the user pick the app language from a list, in one of two modes chosen by newInstance. In
 * first-run mode it shows a progress bar and a native ad, and reveals the commit button after a
 * two-second timer. In re-entry mode it shows a back arrow and commit right away. Row taps update
 * currentPosition and currentLanguageCode. Commit saves and applies the code, then either moves on
 * to the guide screen or refreshes MainFragment and pops.
 */
package com.health.care.follower.ui.fragment

import android.os.CountDownTimer
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.health.care.follower.adapter.CountryAdapter
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.config.ad.NativeAdManager
import com.health.care.follower.databinding.FragmentSelectLanguageBinding
import com.health.care.follower.ui.model.SelectLanguageViewModel
import unnamed.AppLifecycleManager
import unnamed.DebugLog
import unnamed.EventTracker
import unnamed.NativeAdType
import unnamed.PreferenceStore
import unnamed.StringResources
import unnamed.hide
import unnamed.clickDebounced
import unnamed.show

class SelectLanguageFragment : BaseBindingFragment<FragmentSelectLanguageBinding>() {

    companion object {
        /**
         * The flag is written straight to the new instance's field rather than passed as an
         * argument. The default false selects first-run mode.
         */
        fun newInstance(isAgainChangeLanguage: Boolean = false): SelectLanguageFragment {
            val fragment = SelectLanguageFragment()
            fragment.isAgainChangeLanguage = isAgainChangeLanguage
            return fragment
        }
    }

    private val viewModel: SelectLanguageViewModel by viewModels()

    private val countryAdapter by lazy { CountryAdapter() }
    /**
     * Index of the row whose checks is true. It stays 0 when no row is checked.
     */
    private var currentPosition = 0
    private var isAgainChangeLanguage = false
    /**
     * Read when the fragment is constructed, with "en" as the default. Committing without tapping
     * a row re-saves the stored code unchanged.
     */
    private var currentLanguageCode = PreferenceStore.getString("key_select_language_code", "en")

    private var nativeType: NativeAdType? = null

    override fun initData() {
        super.initData()
        // If several items are checked, the last one found sets currentPosition.
        viewModel.getCountryList().forEachIndexed { index, item ->
            if (item.checks) {
                currentPosition = index
            }
        }
    }

    override fun initText() {
        super.initText()
        binding.tvLanguageTitle.setText(StringResources.getString("language_title"))
    }

    override fun initView() {
        DebugLog.logTest("currentLanguageCode: $currentLanguageCode")
        EventTracker.track("s_language", if (isAgainChangeLanguage) "2" else "1")
        binding.progressBar.isVisible = !isAgainChangeLanguage
        binding.ivLanguageBack.isVisible = isAgainChangeLanguage
        binding.flNative.isVisible = !isAgainChangeLanguage
        binding.ivLanguageCommit.isVisible = isAgainChangeLanguage

        binding.rvLanguageList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLanguageList.adapter = countryAdapter
        countryAdapter.setOnItemClickListener { adapter, _, position ->
            if (position == currentPosition) {
                return@setOnItemClickListener
            }
            adapter.items[position].checks = true
            // Must run before currentPosition is reassigned, so the previously checked row is the
            // one cleared and redrawn.
            adapter.items[currentPosition].checks = false
            adapter.notifyItemChanged(position)
            adapter.notifyItemChanged(currentPosition)
            currentPosition = position

            currentLanguageCode = adapter.items[position].languageCode
        }

        countryAdapter.submitList(viewModel.getCountryList())
        if (!isAgainChangeLanguage) {
            // The timer runs only in first-run mode. In re-entry mode commit is visible from the
            // start through initView.
            countDownTimer.start()
        }
    }

    override fun setViewMarginTop(): TextView {
        return binding.tvLanguageTitle
    }

    /**
     * Returns true in first-run mode and false in re-entry mode.
     */
    override fun onBackPressedSupport(): Boolean {
        return !isAgainChangeLanguage
    }

    override fun clickHandler() {
        super.clickHandler()
        binding.ivLanguageCommit.clickDebounced {

            // Written on every commit, in both modes.
            PreferenceStore.put("key_select_language_page", false)

            EventTracker.track("c_language", if (isAgainChangeLanguage) "2" else "1")
            // The code is saved before AppLifecycleManager applies it, so the stored value and the
            // applied value match.
            PreferenceStore.put("key_select_language_code", currentLanguageCode)

            AppLifecycleManager.instance.setLanguageCode(currentLanguageCode)
            if (!isAgainChangeLanguage) {
                startWithPop(GuideFragment.newInstance())
            } else {
                // In re-entry mode, MainFragment is looked up and told to changeLanguage before
                // this screen pops.
                findFragment(MainFragment::class.java).changeLanguage()
                pop()
            }
        }

        binding.ivLanguageBack.clickDebounced {
            pop()
        }
    }

    private val countDownTimer: CountDownTimer =
        object : CountDownTimer((1000 * 2).toLong(), 1000) {
            override fun onTick(p0: Long) {}
            override fun onFinish() {
                binding.progressBar.clearAnimation()
                binding.progressBar.hide()
                binding.ivLanguageCommit.show()
            }
        }


    override fun onSupportVisible() {
        super.onSupportVisible()
        DebugLog.logTest("onSupportVisible SelectLanguageFragment")
        // The ad is requested each time the screen becomes visible, but only in first-run mode. If
        // fetchModerateType gives null, nativeType stays null and nothing is shown or counted.
        if (!isAgainChangeLanguage) {
            binding.flNative.showAnimation()
            val manager = NativeAdManager.getInstance()
            nativeType = manager.fetchModerateType()
            nativeType?.also {
                manager.showNativeByLoc(
                    it,
                    "lan_native",
                    loadingNativeView = binding.flNative
                )
                manager.pageShow(it, "lan_native")
            }
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        DebugLog.logTest("onSupportInvisible SelectLanguageFragment")
        if (!isAgainChangeLanguage) {
            // Closes the ad type kept from the last show. With nativeType null, nothing is closed.
            nativeType?.also {
                NativeAdManager.getInstance().closeNativeByLoc(it)
            }
        }
    }
}
