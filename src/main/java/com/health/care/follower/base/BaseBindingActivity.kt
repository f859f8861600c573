package com.health.care.follower.base

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.gyf.immersionbar.ImmersionBar

import me.yokeyword.fragmentation.SupportActivity

import unnamed.ImmersionFlags
import unnamed.ViewBindingDelegate

/**
 * Subclasses choose the status bar style by overriding these flags. onCreate reads them right
 * after setting the content view, so their values must be fixed before super.onCreate runs.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : SupportActivity() {
    open var isSetStatusBarBlackText = false
    open var isSetWhiteStatusBarBlackText = false
    open var isTransparentStatusBar = false
    open var isSetFullScreen = false

    private val bindingDelegate = ViewBindingDelegate()

    open val binding: VB
        get() = bindingDelegate.getBinding() as VB

    abstract fun initView()

    open fun setContentViewWithBinding(
        activity: Activity,
    ) {
        bindingDelegate.setContentViewWithBinding(activity)
    }

    private fun setStatusBarBlackText() {
        ImmersionBar
            .with(this)
            .Uncw(true, 0.2f)
            .ik2w()
    }

    private fun setWhiteStatusBarWithBlackText() {
        ImmersionBar
            .with(this)
            .PzVw(true)
            .wUOw3n(android.R.color.white)
            .ik2w()
        // The white-bar chain is followed by the black-text chain, so setting
        // isSetWhiteStatusBarBlackText alone runs both.
        setStatusBarBlackText()
    }

    private fun setFullScreen() {
        ImmersionBar
            .with(this)
            .I630(true)
            .kV(ImmersionFlags.FLAG_HIDE_NAVIGATION_BAR)
            .ik2w()
    }

    private fun setTranslucentStatusBar() {
        ImmersionBar.with(this).SnP7wQw().ik2w()
    }

    open fun setTransparentStatusBarWithViewMarginTop(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before any hook runs, so binding is ready in initData, initView,
        // binds and clickHandler.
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
        // A subclass returns a view here to get the extra status bar setup applied to it;
        // returning null skips it.
        val topMarginView = setTransparentStatusBarWithViewMarginTop()
        topMarginView?.let { setTransparentStatusBar(it) }
        // Hooks always run in this order: initData, initView, binds, clickHandler.
        initData()
        initView()
        binds()
        clickHandler()
    }


    private fun setTransparentStatusBar(view: View) {
        ImmersionBar
            .with(this)
            .SnP7wQw()
            .Uw2cj3ww()
            .pO91wPn(view)
            .ik2w()
    }

    open fun binds() {}

    open fun initData() {}

    open fun clickHandler() {}
}
