/*
 * Wraps one fragment as a function that returns that same fragment on every call.
 */
package com.health.care.follower.ui.fragment

import androidx.fragment.app.Fragment

class MeasureFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
