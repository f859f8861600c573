/*
 * Resolves the lazy owner only when invoked and returns that owner's view model store.
 */
package com.health.care.follower.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MeasureViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : ()-> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
