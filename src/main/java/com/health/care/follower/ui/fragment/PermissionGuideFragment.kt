/*
 * Shows a guide screen before the camera is used. Back and cancel only log an event and close the
 * screen. Confirm logs an event and asks XXPermissions for the camera permission. Once every
 * requested permission is granted, it replaces itself with either the measurement explanation
 * screen or the measurement screen, depending on a stored flag. All visible texts are filled in by
 * key in initText.
 */
package com.health.care.follower.ui.fragment

import android.os.Bundle
import android.view.View
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.databinding.FragmentPermissionGuideBinding
import com.hjq.permissions.XXPermissions
import unnamed.EventTracker
import unnamed.PreferenceStore
import unnamed.StringResources
import unnamed.clickDebounced

class PermissionGuideFragment : BaseBindingFragment<FragmentPermissionGuideBinding>() {

    companion object {
        fun newInstance(): PermissionGuideFragment {
            return PermissionGuideFragment()
        }
    }


    override fun initView() {
        EventTracker.track("s_permi")
    }

    override fun setViewMarginTop(): View {
        return binding.tvTitle
    }

    override fun clickHandler() {
        super.clickHandler()

        binding.ivBack.clickDebounced {
            EventTracker.track("b_permi")
            pop()
        }

        binding.tvCancel.clickDebounced {
            EventTracker.track("x_permi")

            pop()
        }

        binding.tvSure.clickDebounced {
            EventTracker.track("c_permi")

            // The callback acts only when all permissions are granted; on denial or partial grant
            // the guide stays open and no success event is logged.
            XXPermissions.with(requireContext())
                .permission("android.permission.CAMERA")
                .request { _, isAllGranted ->
                    if (isAllGranted) {
                        EventTracker.track("sus_loca")

                        // This bundle, with "1" under EXT_KEY_2, reaches only the explanation
                        // screen; the measure screen branch ignores it.
                        val bundle = Bundle().apply {
                            putString(MeasureExplainFragment.EXT_KEY_2, "1")
                        }
                        // A flag that was never stored reads as false, so a first-time user goes
                        // to the explanation screen, and later users go straight to measuring.
                        if (!PreferenceStore.getBoolean("key_heart_rate_measure_explain", false)) {
                            startWithPop(MeasureExplainFragment.newInstance(bundle))
                        } else {
                            startWithPop(MeasureFragment.newInstance())
                        }
                    }
                }
        }
    }

    override fun initText() {
        super.initText()
        binding.tvTitle.setText(StringResources.getString("prem_title"))
        binding.tvGuide.setText(StringResources.getString("prem_tips"))
        binding.tvCancel.setText(StringResources.getString("prem_but1"))
        binding.tvSure.setText(StringResources.getString("prem_but2"))
    }
}
