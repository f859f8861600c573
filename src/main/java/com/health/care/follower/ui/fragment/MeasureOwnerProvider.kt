/*
 * Forwards every call to the wrapped function, so the owner is looked up again each time.
 */
package com.health.care.follower.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class MeasureOwnerProvider(private val function: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return function()
    }
}
