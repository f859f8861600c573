/*
 * Shows a bottom popup in which the user picks one of ten heart status labels and confirms the
 * choice with a save button. showDialog builds and shows the popup, and onCreate binds the views,
 * fills the list and wires the clicks. statusIndex and mCurrentStatus always change together, and
 * the save button passes both to chooseCallBack before dismissing.
 */
package com.health.care.follower.ui.dialog

import android.content.Context
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.health.care.follower.R
import com.health.care.follower.adapter.HeartStatusAdapter
import com.health.care.follower.databinding.DialogRecordHeartStatusBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import unnamed.EventTracker
import unnamed.HeartStatus
import unnamed.StringResources
import unnamed.clickDebounced

/**
 * statusIndex is the zero-based position of the selected row and must lie in 0..9, because the
 * click handler indexes the ten-item list with it.
 */
class RecordHeartStatusDialog(
    context: Context,
    private var statusIndex: Int = 0,
    private val chooseCallBack: (String, Int) -> Unit
) : BottomPopupView(context) {

    private lateinit var binding: DialogRecordHeartStatusBinding
    /**
     * Label keys are one-based while statusIndex is zero-based, so index 0 reads heart_status1,
     * which is the first row built in initialHeartStatus.
     */
    private var mCurrentStatus: String = StringResources.getString("heart_status${statusIndex + 1}")
    private val heartStatusList = mutableListOf<HeartStatus>()

    private val adapter by lazy {
        HeartStatusAdapter()
    }

    /**
     * forEachIndexed pairs each index with value - 1, so only the row at statusIndex starts
     * selected; for example, statusIndex 2 marks heart_status3.
     */
    private fun initialHeartStatus() {
        (1..10).forEachIndexed { index, value ->
            heartStatusList.add(
                HeartStatus(StringResources.getString("heart_status$value"), index == statusIndex)
            )
        }
    }

    companion object {
        fun showDialog(
            context: Context,
            statusIndex: Int,
            chooseCallBack: (heartStatus: String, index: Int) -> Unit
        ) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .hasShadowBg(true)
                .asCustom(RecordHeartStatusDialog(context, statusIndex, chooseCallBack))
                .show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_record_heart_status

    override fun onCreate() {
        super.onCreate()
        EventTracker.trackEvent("s_heart_status_pop")
        binding = DialogRecordHeartStatusBinding.bind(popupImplView)
        binding.apply {
            tvTitle.text = StringResources.getString("heart_status")
            tvSave.text = StringResources.getString("heart_mer_save")
            rvStatusList.adapter = adapter
            rvStatusList.layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
            }
        }
        // Tapping the already selected row does nothing. Otherwise the old and new rows swap their
        // selected flags and both rows are redrawn. statusIndex and mCurrentStatus then move to
        // the tapped row, so save reports it.
        adapter.setOnItemClickListener { adapter, _, position ->
            if (statusIndex == position) return@setOnItemClickListener
            adapter.items.run {
                this[position].isSelected = true
                this[statusIndex].isSelected = false
                adapter.notifyItemChanged(statusIndex)
                adapter.notifyItemChanged(position)
                statusIndex = position
                mCurrentStatus = this[position].name
                EventTracker.trackEvent("c_heart_status_pop")
            }
        }
        // The list is filled only after the views are bound and the click listener is set, and the
        // filled list is then handed to the adapter.
        initialHeartStatus()
        adapter.submitList(heartStatusList)
        binding.ivClose.clickDebounced {
            dismiss()
        }
        // Reports the choice held at tap time. Closing through ivClose, an outside touch or back
        // dismisses without calling chooseCallBack.
        binding.tvSave.clickDebounced {
            EventTracker.trackEvent("heart_status_save")
            chooseCallBack.invoke(mCurrentStatus, statusIndex)
            dismiss()
        }
    }

}
