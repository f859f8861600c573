/*
 * Hosts two child screens, a home screen and a settings screen, and switches between them from a
 * two-column navigation grid. onActivityCreated fills the child list, and initView builds the grid
 * from the view model's navigation data. A tap moves the selection flag to the tapped row, shows
 * that child and hides the previous one. currentPosition ties each grid row to a child index, so
 * both lists must keep the same order. changeLanguage reloads the navigation data and the texts of
 * both children.
 */
package com.health.care.follower.ui.fragment

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.health.care.follower.R
import com.health.care.follower.adapter.NavigateAdapter
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.databinding.FragmentMainBinding
import com.health.care.follower.ui.model.MainViewModel
import me.yokeyword.fragmentation.SupportFragment
import unnamed.DebugLog
import unnamed.EventTracker
import unnamed.NavigateItem

class MainFragment : BaseBindingFragment<FragmentMainBinding>() {
    // The fragment itself owns the view model store.
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * The view model is created lazily on first access, from this fragment's store, default
     * creation extras and default factory; CreationExtras.Empty and the fragment's own factory are
     * only fallbacks.
     */
    private val viewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        { ownerLazy.value.viewModelStore },
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    /**
     * Index 0 holds the HomeFragment and index 1 the SettingFragment; changeLanguage casts by
     * these indices, so the order must not change.
     */
    private val supportFragment = mutableListOf<SupportFragment>()
    private var currentPosition = 0
    private var navigateAdapter: NavigateAdapter? = null
    companion object {
        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }

    private fun onItemClick(position: Int, adapter: BaseQuickAdapter<NavigateItem, *>) {
        // A tap on the tab that is already selected does nothing, and an empty list is logged and
        // ignored, so the indexing below is never reached.
        if (position == currentPosition) return
        if (adapter.items.isEmpty()) {
            DebugLog.log("onItemClick ${adapter.items.size}")
            return
        }
        // The event carries a 1-based tab number: a tap at position 1 logs "2".
        EventTracker.logEvent("c_tab", "${position + 1}")
        adapter.items[position].isSelected = true
        adapter.items[currentPosition].isSelected = false
        adapter.notifyItemChanged(position)
        adapter.notifyItemChanged(currentPosition)
        // This still uses the old currentPosition to hide the previous child, so the index is
        // updated only afterwards.
        showHideFragment(supportFragment[position], supportFragment[currentPosition])
        currentPosition = position
    }
    /**
     * Must run after onActivityCreated, because it reads both entries of supportFragment.
     */
    fun changeLanguage() {
        viewModel.initNavigateData(currentPosition)
        navigateAdapter?.notifyDataSetChanged()
        (supportFragment[0] as HomeFragment).run {
            initText()
            changeLanguageData()
        }
        (supportFragment[1] as SettingFragment).run {
            initText()
        }
    }
    override fun clickHandler() {
        super.clickHandler()
    }

    /**
     * The navigation data is built for position 0, which matches the starting value of
     * currentPosition.
     */
    override fun initView() {
        viewModel.initNavigateData(0)

        navigateAdapter = NavigateAdapter().apply {
            binding.rvNavigate.run {
                layoutManager = GridLayoutManager(this@MainFragment.context, 2)
                this@run.adapter = this@apply
            }
            setOnItemClickListener { adapter, _, position ->
                onItemClick(position, adapter as BaseQuickAdapter<NavigateItem, *>)
            }
            submitList(viewModel.navigateListLiveData)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        supportFragment.run {
            clear()
            // A re-created fragment already holds its restored children: they are used again.
            add(findChildFragment(HomeFragment::class.java) ?: HomeFragment.newInstance())
            add(findChildFragment(SettingFragment::class.java) ?: SettingFragment.newInstance())
        }.run {
            // Index 0 is shown and the other children are loaded hidden, ready for
            // showHideFragment. Restored children are only shown and hidden the same way.
            if (savedInstanceState == null) {
                loadMultipleRootFragment(R.id.fl_container, 0, *supportFragment.toTypedArray())
            } else {
                showHideFragment(supportFragment[0], supportFragment[1])
            }
        }
    }

    /**
     * Reports every back press as handled, so the back press stops at this screen.
     */
    override fun onBackPressedSupport(): Boolean {
        return true
    }
}
