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
import unnamed.AdsConsentManager
import unnamed.BannerLocation

/**
 * The one host of the app's screens: the splash first, then what it starts.
 */
class MainActivity : BaseBindingActivity<ActivityMainBinding>() {
    override var isTransparentStatusBar = true

    override fun initView() {
        loadRootFragment(R.id.fl_container, SplashFragment.newInstance())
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
