/*
 * Shows a loading progress value from SplashViewModel. When it reaches 100, it asks
 * SplashAdManager to show a splash ad and then leaves for the language page, the guide page or
 * MainFragment. Several paths call startFragment: ad shown, show failed, no cached ad, or the 2 s
 * handler fallback. The isStartFragment flag lets only the first call navigate. The view model's
 * animator is paused and resumed with the lifecycle, and pending handler work is cleared on
 * destroy.
 */
package com.health.care.follower.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.config.ad.SplashAdManager
import com.health.care.follower.databinding.FragmentSplashBinding
import com.health.care.follower.ui.activity.MainActivity
import com.health.care.follower.ui.model.SplashViewModel
import me.yokeyword.fragmentation.ISupportFragment
import unnamed.AdConfig2
import unnamed.AdLocation
import unnamed.AdTimeRecord
import unnamed.DebugLog
import unnamed.DelayTask
import unnamed.EventTracker
import unnamed.PreferenceStore
import unnamed.StringResources

class SplashFragment : BaseBindingFragment<FragmentSplashBinding>() {

    private val viewModel: SplashViewModel by viewModels()

    /**
     * Set on the first startFragment call, so later callbacks return without navigating twice.
     */
    private var isStartFragment = false

    private val languageCodeList = listOf(
        "en", "hi", "pt", "ru", "in", "es", "ko", "de", "it", "fr", "ja", "tl"
    )

    /**
     * Start time in milliseconds, used later to report how long loading took.
     */
    private var loadTime = 0L

    /**
     * Main-looper handler that holds only the 2 s fallback, so clearing all its callbacks cancels
     * just that.
     */
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun initText() {
        super.initText()
        binding.tvSplashTips.text = StringResources.get("first_to_splash")
    }

    override fun initView() {
        EventTracker.logEvent("s_load")
        loadTime = System.currentTimeMillis()
        viewModel.getProgressLiveData().observe(this) {
            binding.tvProgress.text = it.toString() + "%"
            // Values below 100 only update the text; the ad and navigation logic runs once
            // progress hits 100.
            if (it == 100) {
                SplashAdManager.getSharedInstance().showSplashByLoc(
                    AdLocation.COMMON,
                    "fl_0",
                    onAdShow = {
                        DebugLog.logTest("splash ${ActivityUtils.getTopActivity()}")
                        if (ActivityUtils.getTopActivity() is MainActivity) {
                            startFragment()
                        } else {
                            // Navigation is deferred 200 ms when the top activity is not
                            // MainActivity.
                            DelayTask.runDelayed({
                                startFragment()
                            }, 200)
                        }
                    },
                    onAdClosed = {
                        mHandler.removeCallbacksAndMessages(null)
                    },
                    onAdShowFailed = { _, _ ->
                        startFragment()
                    })
                // With no cached splash ad, navigation happens at once. onAdClosed clears
                // mHandler, which cancels the 2 s fallback; onAdShow or onAdShowFailed moves on.
                if (!SplashAdManager.getSharedInstance().isSplashCache()) {
                    startFragment()
                } else {
                    // Fallback: continue after 2 seconds if the splash ad callbacks do not arrive
                    mHandler.postDelayed({
                        startFragment()
                    }, 2 * 1000)
                }
            }
        }
        viewModel.startAnimator()
    }

    private fun launchGuide(): ISupportFragment? {
        // The guide is offered only when guidePageSwitch is exactly 1.
        if (AdConfig2.config.guidePageSwitch != 1) {
            return null
        }
        // With configMode 1 the preference is ignored; otherwise the guide is skipped once the
        // stored flag is false (default true).
        if (AdConfig2.config.configMode != 1
            && !PreferenceStore.getBoolean("key_select_guide_page", true)
        ) {
            return null
        }
        return GuideFragment.newInstance()
    }

    private fun launchLanguage(): ISupportFragment? {
        if (AdConfig2.config.languagePageSwitch != 1) {
            return null
        }
        if (AdConfig2.config.configMode != 1
            && !PreferenceStore.getBoolean("key_select_language_page", true)
        ) {
            return null
        }
        return SelectLanguageFragment.newInstance()
    }

    internal fun startFragment() {
        if (isStartFragment) {
            return
        }
        isStartFragment = true
        // The language page wins over the guide. Example: languagePageSwitch 1, configMode 0,
        // key_select_language_page false → null, so the guide check runs next.
        var pageFragment: ISupportFragment? = launchLanguage()
        if (pageFragment == null) {
            pageFragment = launchGuide()
        }
        // If both pages return null, navigation goes straight to MainFragment.
        val targetFragment = pageFragment ?: MainFragment.newInstance()
        // Recorded as false before leaving, whichever target is chosen.
        PreferenceStore.putValue("KEY_FIRST_LOAD_AD", false)
        // Reports elapsed milliseconds since initView set loadTime.
        EventTracker.logEvent("s_load_end", System.currentTimeMillis() - loadTime)
        // startWithPop removes the splash as the target starts, so back does not return here.
        startWithPop(targetFragment)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Default to the system language if supported, otherwise English
        if (PreferenceStore.getString("key_select_language_code").isEmpty()) {
            val language = AdTimeRecord.getLanguage()
            PreferenceStore.putValue(
                "key_select_language_code",
                if (!languageCodeList.contains(language)) "en" else language
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity's bottom banner is shown again once the splash is gone.
        mActivity.showBottomBanner()
        viewModel.destroy()
        // Cancels the 2 s fallback so startFragment cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        viewModel.pauseAnimator()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeAnimator()
    }

    /**
     * Returning true consumes the back press, so the splash cannot be dismissed with back.
     */
    override fun onBackPressedSupport(): Boolean {
        return true
    }

    companion object {
        fun newInstance() = SplashFragment()
    }

}
