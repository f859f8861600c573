/*
 * Picks a view model factory when invoked: the default factory of the lazily resolved owner if it
 * offers one, otherwise the fragment's own default factory.
 */
package com.health.care.follower.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MeasureViewModelFactory(private val fragment: Fragment, private val lazy: Lazy<ViewModelStoreOwner>) : ()->ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
