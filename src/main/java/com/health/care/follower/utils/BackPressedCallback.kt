/*
 * Lets a lambda claim back presses for an activity; when it returns false, the press goes on to
 * the dispatcher's other handlers or the default behavior.
 */
package com.health.care.follower.utils

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

class BackPressedCallback(
    private val onBackPressed: () -> Boolean,
    private val activity: ComponentActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (!onBackPressed.invoke()) {
            // Disabling first keeps the re-dispatched press from looping back into this callback.
            // Re-enabling afterward keeps it active for later presses.
            this.isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            this.isEnabled = true
        }
    }
}
