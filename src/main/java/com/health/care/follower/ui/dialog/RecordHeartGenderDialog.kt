/*
 * Bottom sheet that lets the user pick one of three gender labels on a wheel and passes the chosen
 * label to chooseCallBack on save. The wheel's selection listener keeps mCurrentChoose current.
 * Close and back press dismiss without calling back.
 */
package com.health.care.follower.ui.dialog

import android.content.Context
import com.health.care.follower.R
import com.health.care.follower.databinding.DialogRecordHeartGenderBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import unnamed.EventTracker
import unnamed.StringResources
import unnamed.clickDebounced

/**
 * 心脏记录性别选择Dialog
 */
class RecordHeartGenderDialog(
    context: Context,
    private val chooseCallBack: (gender: String) -> Unit
) : BottomPopupView(
    context
) {

    private lateinit var binding: DialogRecordHeartGenderBinding
    /**
     * Holds the three gender labels, added in onCreate in the order the wheel shows them.
     */
    private val ageList: MutableList<String> = mutableListOf()
    /**
     * Starts as the first label, the same string added first to the list.
     */
    private var mCurrentChoose = StringResources.getString("heart_gender1")

    override fun getImplLayoutId(): Int = R.layout.dialog_record_heart_gender

    override fun onCreate() {
        super.onCreate()
        EventTracker.track("s_heart_gender_pop")
        binding = DialogRecordHeartGenderBinding.bind(popupImplView)
        binding.tvTitle.text = StringResources.getString("heart_gender")
        binding.tvSave.text = StringResources.getString("heart_mer_save")
        ageList.add(StringResources.getString("heart_gender1"))
        ageList.add(StringResources.getString("heart_gender2"))
        ageList.add(StringResources.getString("heart_gender3"))
        // No position is set here, so the initial mCurrentChoose is what gets saved until the
        // listener reports a selection.
        binding.wheelView.setData(ageList)

        binding.wheelView.setOnItemSelectedListener { picker, data, isUserScrolled ->
            mCurrentChoose = data.toString()
            EventTracker.track("c_heart_gender_pop")
        }

        binding.ivClose.clickDebounced {
            dismiss()
        }

        binding.tvSave.clickDebounced {
            EventTracker.track("heart_gender_save")
            chooseCallBack(mCurrentChoose)
            dismiss()

        }
    }

    companion object {
        fun showDialog(
            context: Context,
            chooseCallBack: (gender: String) -> Unit
        ) {
            XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(
                    RecordHeartGenderDialog(
                        context,
                        chooseCallBack,

                        )
                ).show()
        }
    }
}
