/*
 * Supplies creation extras in this order: the given function's result, else the owner's default
 * extras, else CreationExtras.Empty, so a null function with an owner that has no defaults gives
 * Empty.
 */
package com.health.care.follower.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MeasureCreationExtras(private val function: (() -> CreationExtras)?, private val lazy: Lazy<ViewModelStoreOwner>): ()-> CreationExtras {
    override fun invoke(): CreationExtras = function?.invoke()
        ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
