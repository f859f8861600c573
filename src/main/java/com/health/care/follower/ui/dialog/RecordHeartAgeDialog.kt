/*
 * Bottom sheet that lets the user pick an age on a wheel and passes the chosen string to
 * chooseCallBack when save is tapped. onCreate fills the wheel and preselects an item, and the
 * wheel's selection listener keeps mCurrentChoose in step. Close and back press dismiss without
 * the callback; only save invokes it.
 */
package com.health.care.follower.ui.dialog

import android.content.Context
import com.health.care.follower.R
import com.health.care.follower.databinding.DialogRecordHeartAgeBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import unnamed.DebugLog
import unnamed.EventTracker
import unnamed.StringResources
import unnamed.clickDebounced

/**
 * 心脏记录年龄选择Dialog
 */
class RecordHeartAgeDialog(
    context: Context,
    private val chooseCallBack: (age: String) -> Unit
) : BottomPopupView(
    context
) {

    private lateinit var binding: DialogRecordHeartAgeBinding
    private val ageList: MutableList<String> = mutableListOf()
    /**
     * The age on save: the wheel's shown item, "1" until the wheel reports a selection.
     */
    private var mCurrentChoose = StringResources.getString("heart_ageno")

    override fun getImplLayoutId(): Int = R.layout.dialog_record_heart_age

    override fun onCreate() {
        super.onCreate()
        EventTracker.track("s_heart_age_pop")

        binding = DialogRecordHeartAgeBinding.bind(popupImplView)
        binding.tvTitle.text = StringResources.getString("heart_age")
        binding.tvSave.text = StringResources.getString("heart_mer_save")
        // The first entry is a non-numeric label, so the callback receives that label string if
        // the user picks it.
        ageList.add(StringResources.getString("heart_ageno"))

        // Adds 121 ages, so the list holds 122 items: the label at position 0 and ages 0 to 120 at
        // positions 1 to 121.
        for (index in 0..120) {
            ageList.add(index.toString())
        }
        binding.wheelView.setData(ageList)
        // mCurrentChoose is assigned alongside the position, so saving without scrolling returns
        // the item the wheel shows.
        binding.wheelView.selectedItemPosition = 2
        mCurrentChoose = ageList[2]

        binding.wheelView.setOnItemSelectedListener { picker, data, positon ->
            DebugLog.logTest("wheelView data:$data, position:$positon")
            mCurrentChoose = data.toString()
            EventTracker.track("c_heart_age_pop")
        }

        binding.ivClose.clickDebounced {
            dismiss()
        }

        binding.tvSave.clickDebounced {
            EventTracker.track("heart_age_save")
            chooseCallBack(mCurrentChoose)
            dismiss()
        }
    }

    companion object {
        fun showDialog(
            context: Context,
            chooseCallBack: (age: String) -> Unit
        ) {
            XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(
                    RecordHeartAgeDialog(
                        context,
                        chooseCallBack,
                    )
                ).show()
        }
    }
}
