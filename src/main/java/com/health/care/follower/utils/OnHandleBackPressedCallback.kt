/*
 * Handles back presses for a fragment by either finishing its host activity or running an optional
 * callback. With no finish and a null callback, the press is consumed and nothing happens.
 */
package com.health.care.follower.utils

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

class OnHandleBackPressedCallback(
    private val isFinishActivity: Boolean,
    private val fragment: Fragment,
    private val callback: (() -> Unit)?
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (isFinishActivity) {
            fragment.requireActivity().finish()
        } else {
            callback?.invoke()
        }
    }
}
