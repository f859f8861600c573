/*
 * Drives a splash progress value from 0 to 100 with a ValueAnimator and publishes each new integer
 * through LiveData. It ends early once a splash ad is cached, and on the first load
 * ConfigManager.updateStatus() must also be true. startAnimator creates the animator, pause and
 * resume act on it, and destroy releases it.
 */
package com.health.care.follower.ui.model

import android.animation.ValueAnimator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.health.care.follower.App
import com.health.care.follower.config.ad.SplashAdManager
import unnamed.ConfigManager
import unnamed.PreferenceStore

class SplashViewModel : ViewModel() {
    private val _progressValue = MutableLiveData<Int>()
    private var valueAnimator: ValueAnimator? = null
    /**
     * Starts true so the first pause takes effect, and it keeps repeated pause or resume calls
     * from acting twice.
     */
    private var isStartAnimator = true
    /**
     * Time of the last ad check; its starting value of 0 makes the first published update run a
     * check.
     */
    private var millis = 0L

    private fun stopAnimator() {
        // Forces progress to 100 so observers see completion even when the animator is cut short.
        if ( _progressValue.value!= 100) _progressValue.value = 100
        valueAnimator?.cancel()
        valueAnimator?.removeAllUpdateListeners()

    }
    fun destroy() {
        valueAnimator?.cancel()
        valueAnimator?.removeAllUpdateListeners()
        valueAnimator?.removeAllListeners()
        valueAnimator = null
    }

    fun getProgressLiveData() = _progressValue
    fun pauseAnimator() {
        if (isStartAnimator) {
            valueAnimator?.pause()
            isStartAnimator = false
        }

    }

    fun resumeAnimator() {
        if (!isStartAnimator) {
            valueAnimator?.resume()
            isStartAnimator = true
        }

    }

    fun startAnimator() {
        val isFirstLoadAd = PreferenceStore.getBoolean("KEY_FIRST_LOAD_AD", true)
        val valueAnimator = ValueAnimator.ofInt(0, 100)
        // 5 s in debug mode, 15 s otherwise; with no cached ad, the value reaches 100 only when
        // the animation ends.
        valueAnimator.duration = if (App.isDebugMode()) 5000 else 15000
        valueAnimator.addUpdateListener {
            val currentValue: Int? = _progressValue.value
            val newValue: Int = it.animatedValue as Int
            // The listener fires every frame, but only a changed integer is published.
            if (currentValue == null || currentValue != newValue) {
                _progressValue.value = it.animatedValue as Int
                val duration = System.currentTimeMillis() - millis

                // check the ad state at most every 100 ms
                if (duration >= 1000 *  0.1) {
                    millis = System.currentTimeMillis()
                    val splashCache = SplashAdManager.getInstance().isSplashCache()
                    // On a first load, both a cached ad and an updateStatus() result of true are
                    // needed; later loads need only the cached ad.
                    if (isFirstLoadAd && splashCache && ConfigManager.updateStatus()) {
                        stopAnimator()
                    } else if (!isFirstLoadAd && splashCache) {
                        stopAnimator()
                    }
                }
            }
        }
        valueAnimator.start()
        this.valueAnimator = valueAnimator
    }
}
