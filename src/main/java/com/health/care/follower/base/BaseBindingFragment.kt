/*
 * Gives subclass fragments a view-binding root and runs their setup hooks on the first onResume
 * rather than in onCreateView. The isInit guard limits the hooks to one run per fragment instance.
 * They run in this order: top-margin adjustment, initText, initData, initView, binds,
 * clickHandler, showNativeAd, showBannerAd.
 */
package com.health.care.follower.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.dylanc.viewbinding.base.FragmentBindingDelegate
import com.health.care.follower.ui.activity.MainActivity

import me.yokeyword.fragmentation.SupportFragment

import unnamed.StatusBarHelper

abstract class BaseBindingFragment<VB : ViewBinding> : SupportFragment() {
    private var isInit = false
    private val bindingDelegate = FragmentBindingDelegate()
    open val binding: VB get() = bindingDelegate.binding as VB
    abstract fun initView()
    /**
     * Resolved on first access by casting the host activity. It throws if the fragment is detached
     * or its host is not a MainActivity.
     */
    val mActivity: MainActivity by lazy { requireActivity() as MainActivity }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createViewWithBinding(this, inflater, container)
    }

    open fun createViewWithBinding(fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?): View {
        return with(bindingDelegate) { fragment.createViewWithBinding(inflater, container) }
    }

    override fun onResume() {
        super.onResume()
        if (!isInit) {
            // The flag is set before any hook runs, so later resumes skip the whole block, even if
            // a hook threw the first time.
            isInit = true
            setViewMarginTop()?.apply {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // The status-bar height is added to the existing margin. For example, a 16 px
                // margin with a 72 px bar becomes 88 px. The cast throws if the parent does not
                // give margin layout params.
                params.topMargin = params.topMargin + StatusBarHelper.getStatusBarHeight()
                layoutParams = params
            }
            initText()
            initData()
            initView()
            binds()
            clickHandler()
            showNativeAd()
            showBannerAd()
        }
    }

    open fun setViewMarginTop(): View? {
        return null
    }

    open fun initText() {}

    open fun binds() {}

    open fun initData() {}

    open fun clickHandler() {}

    open fun showNativeAd() {}

    open fun showBannerAd() {}

    /**
     * This class never calls this hook itself.
     */
    open fun showInterstitialAd() {}
}
