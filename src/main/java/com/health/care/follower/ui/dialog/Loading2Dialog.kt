/*
 * Shows a full-screen loading animation that closes as soon as an interstitial ad for
 * AdPosition.COMMON is cached, or when the given time runs out, whichever comes first. showDialog
 * builds the popup through XPopup with outside-touch and back-press dismissal turned off. onCreate
 * then starts a CountDownTimer that checks the ad cache once per second. Every dismissal ends in
 * onDismiss, which stops the timer and the animations, and in the builder's SimpleCallback, which
 * runs the caller's closeCallBack.
 */
package com.health.care.follower.ui.dialog

import android.content.Context
import android.os.CountDownTimer
import com.health.care.follower.R
import com.health.care.follower.config.ad.InterstitialAdManager
import com.health.care.follower.databinding.DialogLoading2Binding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import unnamed.AdPosition
import unnamed.DisplayUtils
import unnamed.EventTracker
import unnamed.ScreenUtils

/**
 * 保存加载动画Dialog，插屏广告缓存就绪或倒计时结束时关闭
 */
class Loading2Dialog(
    context: Context,
    private val time: Long
) : CenterPopupView(context) {

    private lateinit var binding: DialogLoading2Binding
    /**
     * Kept so onDismiss can cancel it; otherwise a later tick or onFinish could call dismiss again
     * after the popup is gone.
     */
    private var timer: CountDownTimer? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading2
    }

    override fun onCreate() {
        super.onCreate()
        EventTracker.track("heart_save_load")
        binding = DialogLoading2Binding.bind(popupImplView)

        val timerTmp = object : CountDownTimer(time, 1000) {
            override fun onFinish() {
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Checking on each tick means an ad cached early closes the dialog at the next
                // one-second tick instead of after the full time.
                if (InterstitialAdManager.instance
                        .isInterstitialCache(AdPosition.COMMON)
                ) {
                    dismiss()
                }
            }
        }.start()
        timer = timerTmp
    }

    override fun onDismiss() {
        super.onDismiss()
        timer?.cancel()
        // binding is lateinit, so this depends on onCreate having run before the dismissal.
        binding.animationGou.clearAnimation()
        binding.animationXinxin.clearAnimation()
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
            time: Long,
            closeCallBack: () -> Unit
        ): Loading2Dialog {
            val dialog = Loading2Dialog(
                context,
                time
            )
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        // The callback is tied to the popup's dismissal rather than to the timer,
                        // so it runs whether the ad, the countdown or outside code closed the
                        // dialog.
                        closeCallBack()
                    }
                })
                .asCustom(dialog).show()
            return dialog
        }
    }
}
