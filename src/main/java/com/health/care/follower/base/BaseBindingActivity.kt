/*
 * Gives subclass activities a view-binding layout, optional status-bar styling and a fixed
 * start-up sequence of hooks. onCreate sets the content view through the binding delegate, then
 * reads the four open flags. It applies each flag that is true, in a fixed order: dark status-bar
 * text, white bar with dark text, full screen, then transparent status bar. Each step is its own
 * ImmersionBar init, so a later step can override an earlier one. It then offers an optional view
 * to push below a transparent status bar, and calls initData, initView, binds and clickHandler in
 * that order.
 */
package com.health.care.follower.base

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.dylanc.viewbinding.base.ActivityBindingDelegate
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import me.yokeyword.fragmentation.SupportActivity

abstract class BaseBindingActivity<VB : ViewBinding> : SupportActivity() {
    /**
     * Subclasses override these flags; onCreate reads them once after setting the content view, so
     * changing them later has no effect.
     */
    open var isSetStatusBarBlackText = false
    open var isSetWhiteStatusBarBlackText = false
    open var isTransparentStatusBar = false
    open var isSetFullScreen = false

    private val bindingDelegate = ActivityBindingDelegate()

    /**
     * Read from the same delegate that onCreate passes through setContentViewWithBinding, so
     * subclasses should use it only from the hooks that onCreate calls after that step.
     */
    open val binding: VB
        get() = bindingDelegate.binding as VB

    abstract fun initView()

    open fun setContentViewWithBinding(
        activity: Activity,
    ) {
        with(bindingDelegate) { activity.setContentViewWithBinding() }
    }

    private fun setStatusBarBlackText() {
        ImmersionBar
            .with(this)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    private fun setWhiteStatusBarWithBlackText() {
        ImmersionBar
            .with(this)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.white)
            .init()
        // The dark-font setting is applied as a second, separate ImmersionBar init after the white
        // colour and fitsSystemWindows chain.
        setStatusBarBlackText()
    }

    private fun setFullScreen() {
        ImmersionBar
            .with(this)
            .fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    private fun setTranslucentStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().init()
    }

    /**
     * Returning a view makes onCreate make both system bars transparent and offset that view by
     * the status-bar height through titleBarMarginTop. The default null skips this.
     */
    open fun setTransparentStatusBarWithViewMarginTop(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithBinding(this)
        if (isSetStatusBarBlackText) {
            setStatusBarBlackText()
        }
        if (isSetWhiteStatusBarBlackText) {
            setWhiteStatusBarWithBlackText()
        }
        if (isSetFullScreen) {
            setFullScreen()
        }
        if (isTransparentStatusBar) {
            setTranslucentStatusBar()
        }
        val topMarginView = setTransparentStatusBarWithViewMarginTop()
        topMarginView?.let { setTransparentStatusBar(it) }
        // The hooks run only after the content view and bar styling are in place, with initData
        // before initView.
        initData()
        initView()
        binds()
        clickHandler()
    }


    private fun setTransparentStatusBar(view: View) {
        ImmersionBar
            .with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .titleBarMarginTop(view)
            .init()
    }

    open fun binds() {}

    open fun initData() {}

    open fun clickHandler() {}
}
