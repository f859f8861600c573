package com.health.care.follower.ui.activity

import androidx.core.view.isVisible
import com.health.care.follower.R
import com.health.care.follower.base.BaseBindingActivity
import com.health.care.follower.config.ad.BannerAdManager
import com.health.care.follower.config.ad.InterstitialAdManager
import com.health.care.follower.config.ad.NativeAdManager
import com.health.care.follower.config.ad.SplashAdManager
import com.health.care.follower.databinding.ActivityMainBinding
import com.health.care.follower.ui.fragment.SplashFragment
import me.yokeyword.fragmentation.SupportFragment
import unnamed.AdsConsentManager
import unnamed.BannerLocation

/**
 * The one host of the app's screens: the splash first, then what it starts.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>() {
    override var isTransparentStatusBar = true

    override fun initView() {
        // A re-created activity already holds its restored screens; past the splash, the banner
        // shows again at once.
        if (supportFragmentManager.fragments.none { it is SupportFragment }) {
            loadRootFragment(R.id.fl_container, SplashFragment.newInstance())
        } else if (supportFragmentManager.fragments.none { it is SplashFragment }) {
            showBottomBanner()
        }
        AdsConsentManager.requestConsent(this)
    }

    /**
     * Called when the splash is gone: the banner shows at the bottom of every later screen.
     */
    fun showBottomBanner() {
        binding.flBannerContainer.isVisible = true
        BannerAdManager.getInstance().showBannerByLoc(BannerLocation.COMMON, binding.flBanner)
    }

    override fun onDestroy() {
        super.onDestroy()
        SplashAdManager.getInstance().removeAllSplashAd()
        InterstitialAdManager.instance.removeAllInterstitialAd()
        NativeAdManager.getInstance().removeAllNativeAd()
        BannerAdManager.getInstance().removeAllBannerAd()
    }
}
