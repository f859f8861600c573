/*
 * Shows a full-screen loading animation that an optional countdown closes, or that closes early
 * once an interstitial ad for AdPosition.COMMON_LOCK is cached when isLoadAd is set. showDialog
 * creates and shows the popup and returns it, so callers can also dismiss it themselves. The timer
 * invokes closeCallBack just before calling dismiss, not a dismissal listener. So it runs only
 * when the countdown or a cached ad closes the dialog, never when outside code does.
 */
package com.health.care.follower.ui.dialog

import android.content.Context
import android.os.CountDownTimer
import com.health.care.follower.R
import com.health.care.follower.config.ad.InterstitialAdManager
import com.health.care.follower.databinding.DialogLoadingBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import unnamed.AdPosition
import unnamed.DebugLog
import unnamed.DisplayUtils
import unnamed.ScreenUtils

/**
 * 加载动画Dialog，倒计时结束或插屏广告缓存就绪时回调并关闭
 */
class LoadingDialog(
    context: Context,
    private val time: Long,
    private val isLoadAd: Boolean = false,
    private val closeCallBack: (() -> Unit)? = null
) : CenterPopupView(context) {

    private lateinit var binding: DialogLoadingBinding
    private var timer: CountDownTimer? = null
    /**
     * Stops closeCallBack from running twice, for example once on a tick that finds the ad cached
     * and again in a later onFinish. It is set before dismiss.
     */
    private var isInvoke = false

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun onCreate() {
        super.onCreate()
        DebugLog.logTest("-----LoadingDialog onCreate-----")
        binding = DialogLoadingBinding.bind(popupImplView)

        // With a time of zero or less, no timer starts. The dialog then stays until the caller
        // dismisses the returned instance, and closeCallBack is never run here. For example,
        // showDialog(context) with its defaults shows a spinner with no end.
        if (time > 0) {
            val timerTmp = object : CountDownTimer(time, 1000) {
                override fun onFinish() {
                    if (isInvoke) return
                    closeCallBack?.invoke()
                    isInvoke = true
                    dismiss()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Without isLoadAd the ticks do nothing, and only onFinish closes the dialog,
                    // for example after 3000 ms when time is 3000.
                    if (isLoadAd) {
                        if (InterstitialAdManager.instance
                                .isInterstitialCache(AdPosition.COMMON_LOCK)
                        ) {
                            if (isInvoke) return
                            DebugLog.logTest("-----LoadingDialog isLoadAd-----")
                            closeCallBack?.invoke()
                            isInvoke = true
                            dismiss()
                        }
                    }

                }
            }.start()
            timer = timerTmp
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The null-safe call is needed because timer is set only when time > 0.
        timer?.cancel()
        binding.animationLoading.clearAnimation()
    }


    override fun getMaxWidth(): Int {
        return ScreenUtils.screenWidth(context)
    }

    override fun getMaxHeight(): Int {
        return DisplayUtils.screenHeight()
    }

    override fun getPopupHeight(): Int {
        return DisplayUtils.screenHeight()

    }

    companion object {
        fun showDialog(
            context: Context,
            time: Long = 0,
            hasShadowBg: Boolean = false,
            isLoadAd: Boolean = false,
            closeCallBack: (() -> Unit)? = null
        ): LoadingDialog {
            val dialog = LoadingDialog(
                context,
                time,
                isLoadAd,
                closeCallBack,
            )
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(hasShadowBg)
                .isDestroyOnDismiss(true)
                .asCustom(dialog).show()
            return dialog
        }
    }
}
