/*
 * Shows a transparent, full-screen dialog with a centered 70dp image that spins once per second.
 * show() makes the dialog non-cancelable and starts a 3-second timer that turns back-key and
 * outside-touch cancelling back on. The content view is only built in onCreate, so the spin on the
 * first show starts from onCreate and later shows restart it from show(). notifyConfirm and
 * notifyCancel clear the dismiss callback before dismissing, while dismiss() with a dismiss
 * callback set clears the other two. So at most one of the three callbacks fires for each ending.
 */
package com.applovin.impl.sdk.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import unnamed.DensityUtils
import unnamed.ResourceLookup

/**
 * 带旋转动画的加载对话框
 *
 * **功能特性：**
 * - ImageView 顺时针旋转动画（1 秒一圈，无限循环）
 * - 显示时不可取消，3 秒后允许返回键和外部点击关闭
 * - 支持三种结束事件：关闭、确认、取消
 *
 * **事件处理：**
 * - `onCancel`：调用 notifyCancel() 时触发
 * - `onConfirm`：调用 notifyConfirm() 时触发
 * - `onDismiss`：对话框关闭时触发
 *
 * @param activity 宿主上下文
 */
class LoadingDialog2(activity: Context) : Dialog(activity) {

    companion object {
        // 事件类型常量
        val dismissCode = 0
        val confirmCode = 1
        val cancelCode = 2
    }

    private var spinnerView: ImageView? = null
    /**
     * Delay after each show() before the dialog can be cancelled by the back key or an outside
     * touch.
     */
    private val timeoutMillis = 3000L
    /**
     * Kept so that a repeated show() can cancel the earlier countdown before starting a new one.
     */
    private var timeoutTimer: CountDownTimer? = null

    // 旋转动画（1秒一圈：duration=1000，repeatCount=INFINITE）
    private val spinAnimation =
            RotateAnimation(
                            0f,
                            360f,
                            RotateAnimation.RELATIVE_TO_SELF,
                            0.5f,
                            RotateAnimation.RELATIVE_TO_SELF,
                            0.5f
                    )
                    .apply {
                        duration = 1000L
                        repeatCount = RotateAnimation.INFINITE
                        // A linear interpolator keeps the speed constant, so each 360° loop joins
                        // the next without easing.
                        interpolator = android.view.animation.LinearInterpolator()
                    }

    // 事件监听器
    private var onConfirmListener: ((Int) -> Unit)? = null
    private var onCancelListener: ((Int) -> Unit)? = null

    private var onDismissListener: ((Int) -> Unit)? = null

    /**
     * 通知用户取消事件
     *
     * 先移除关闭监听器再关闭对话框，然后执行取消监听器，因此不会触发 onDismiss 事件
     */
    fun notifyCancel() {
        // This null is never restored, so a later show and dismiss of the same instance reports
        // nothing unless setOnDismissListener is called again.
        onDismissListener = null
        dismiss()
        onCancelListener?.invoke(cancelCode)
    }

    /**
     * 通知用户确认事件
     *
     * 先移除关闭监听器再关闭对话框，然后执行确认监听器，因此不会触发 onDismiss 事件
     */
    fun notifyConfirm() {
        onDismissListener = null
        // As in notifyCancel, the callback runs only after the window has been dismissed.
        dismiss()
        onConfirmListener?.invoke(confirmCode)
    }

    /**
     * 设置关闭事件监听器
     *
     * 该事件触发条件：
     * 1. 3秒后用户按返回键或点击外部区域
     * 2. 调用 dismiss() 手动关闭对话框
     *
     * @param listener 事件回调，参数 code 为 dismissCode
     */
    fun setOnDismissListener(listener: (Int) -> Unit) {
        // This overloads Dialog's listener setter rather than overriding it, so this callback is
        // only invoked from the dismiss() override below.
        onDismissListener = listener
    }

    /**
     * 设置用户取消事件监听器
     *
     * 该事件触发条件：
     * 1. 用户主动调用 notifyCancel() 方法
     *
     * @param listener 事件回调，参数 code 为 cancelCode
     */
    fun setOnCancelListener(listener: (Int) -> Unit) {
        onCancelListener = listener
    }

    /**
     * 设置用户确认事件监听器
     *
     * 该事件触发条件：
     * 1. 用户主动调用 notifyConfirm() 方法
     *
     * @param listener 事件回调，参数 code 为 confirmCode
     */
    fun setOnConfirmListener(listener: (Int) -> Unit) {
        onConfirmListener = listener
    }

    override fun dismiss() {
        // Stops the spin so the next show() starts it fresh; spinnerView is still null if dismiss
        // runs before onCreate.
        spinnerView?.clearAnimation()
        super.dismiss()
        // 仅在存在关闭监听器时清除取消和确认监听器
        onDismissListener?.let { listener ->
            onCancelListener = null
            // With these cleared, a notifyConfirm or notifyCancel after this dismissal only
            // dismisses again and invokes no callback.
            onConfirmListener = null
            listener.invoke(dismissCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // A transparent window background leaves only the spinner visible over the screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val layout =
                RelativeLayout(context).apply {
                    layoutParams =
                            ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            )
                    gravity = android.view.Gravity.CENTER
                }

        // 70dp is converted to pixels and used for both the width and the height.
        val spinnerSizePx = DensityUtils.dpToPx(70f)
        spinnerView =
                ImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(spinnerSizePx, spinnerSizePx)
                    val resId = ResourceLookup.getResourceId(context, m1.a(""), m1.a(""))
                    // Only a positive id is applied; otherwise the ImageView stays empty but still
                    // animates.
                    if (resId > 0) {
                        setImageResource(resId)
                    }
                }

        layout.addView(spinnerView)
        setContentView(layout)

        // 启动旋转动画
        spinnerView?.startAnimation(spinAnimation)
    }

    override fun show() {
        // Reset on every show, because an earlier timer's onFinish may have made the dialog
        // cancelable.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // On the first show spinnerView is still null, because onCreate runs inside super.show();
        // on later shows this restarts the spin that dismiss cleared.
        spinnerView?.startAnimation(spinAnimation)
        super.show()
        // Cancelling the previous timer stops an older countdown from making the dialog cancelable
        // too early.
        timeoutTimer?.cancel()
        timeoutTimer =
                object : CountDownTimer(timeoutMillis, timeoutMillis) {
                    override fun onFinish() {
                        // 超时后允许返回键和外部点击关闭对话框
                        setCancelable(true)
                        setCanceledOnTouchOutside(true)
                    }

                    override fun onTick(millisUntilFinished: Long) {}
                }
        timeoutTimer?.start()
    }
}
