/*
 * Shows a measured heart rate and lets the user pick a status, gender and age through dialogs. On
 * save, it builds a HeartRateEntity with a derived level and passes it to the view model for
 * insertion. The measurement values come from the arguments bundle under the companion keys. After
 * the loading dialog's callback runs, startFragment polls every 100 ms through the main-thread
 * handler until the insert LiveData emits, then replaces this screen with MeasureResultFragment.
 * isSaveData blocks a second save, and isInsert links the observer to the polling.
 */
package com.health.care.follower.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.config.ad.InterstitialAdManager
import com.health.care.follower.databinding.FragmentSaveHeartRecordBinding
import com.health.care.follower.ui.dialog.Loading2Dialog
import com.health.care.follower.ui.dialog.RecordHeartAgeDialog
import com.health.care.follower.ui.dialog.RecordHeartGenderDialog
import com.health.care.follower.ui.dialog.RecordHeartStatusDialog
import com.health.care.follower.ui.model.SaveHeartRecordViewModel
import java.util.Date
import unnamed.AdPosition
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.EventTracker
import unnamed.HeartRateEntity
import unnamed.PreferenceStore
import unnamed.StringResources
import unnamed.clickDebounced

class SaveHeartRecordFragment : BaseBindingFragment<FragmentSaveHeartRecordBinding>() {

    /**
     * Set on the first save tap and never cleared, so every later tap on save does nothing.
     */
    private var isSaveData = false
    /**
     * Only the insertLiveData observer flips this to true; startFragment keeps retrying until it
     * does.
     */
    private var isInsert = false
    /**
     * Index picked in the status dialog, 0 until the user picks one; values of 5 or more switch
     * setMeasureStatue to the 4–7 scale.
     */
    private var statusIndex = 0
    /**
     * Bundle.getInt returns 0 for a missing key, and the elvis covers a null arguments bundle, so
     * this is never null.
     */
    private val measureHeartValue by lazy {
        arguments?.getInt(
            KEY_HEART_MEASURE_VALUE
        ) ?: 0
    }
    /**
     * These three are nullable only because arguments may be null; the save handler turns null
     * into 0.
     */
    private val maxMeasureHeartValue by lazy {
        arguments?.getInt(
            KEY_HEART_MAX_VALUE
        )
    }
    private val minMeasureHeartValue by lazy {
        arguments?.getInt(
            KEY_HEART_MIN_VALUE
        )
    }
    private val aveMeasureHeartValue by lazy {
        arguments?.getInt(
            KEY_HEART_AVE_VALUE
        )
    }
    /**
     * Overwritten by setMeasureStatue just before each insert; the chained ranges cover every Int,
     * so a branch always assigns.
     */
    private var level = 1

    // Retries startFragment until the record has been inserted
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        // Queued messages are cleared before retrying, so at most one poll is pending at a time.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            removeCallbacksAndMessages(null)
            startFragment()
        }
    }

    private val viewModel by viewModels<SaveHeartRecordViewModel>()

    /**
     * Example: statusIndex 2 with 75 bpm gives level 2 (60..100); statusIndex 5 with 150 bpm gives
     * level 6 (150..167).
     */
    private fun setMeasureStatue() {
        if (statusIndex < 5) {
            if (measureHeartValue < 60) {
                level = 1
            } else if (measureHeartValue in 60..100) {
                level = 2
            } else if (measureHeartValue > 100) {
                level = 3
            }
        } else {
            if (measureHeartValue < 112) {
                level = 4
            } else if (measureHeartValue in 112..149) {
                level = 5
            } else if (measureHeartValue in 150..167) {
                level = 6
            } else if (measureHeartValue >= 168) {
                level = 7
            }
        }
    }

    /**
     * Polling has no retry limit; it stops only once the insert is seen or onDestroy clears the
     * handler.
     */
    fun startFragment() {
        DebugLog.logTest("-----startFragment: $isInsert, ${ActivityUtils.getTopActivity()}-----")
        if (isInsert) {
            startWithPop(MeasureResultFragment.newInstance())
        } else {
            mHandler.sendEmptyMessageDelayed(1, 100)
        }
    }

    override fun binds() {
        super.binds()
        // Any emission, whatever its value, counts as a finished insert.
        viewModel.insertLiveData.observe(this) {
            isInsert = true
        }
    }

    override fun clickHandler() {
        super.clickHandler()
        binding.tvRecordStatus.clickDebounced {
            EventTracker.trackEvent("c_heart_status")
            // The current index preselects the dialog, and the callback keeps the label and the
            // index in step.
            RecordHeartStatusDialog.showDialog(requireContext(), statusIndex) { status, i ->
                binding.tvRecordStatus.text = status
                statusIndex = i
            }
        }
        binding.tvRecordGender.clickDebounced {
            EventTracker.trackEvent("c_heart_gender")
            RecordHeartGenderDialog.showDialog(requireContext()) {
                binding.tvRecordGender.text = it
            }
        }
        binding.tvRecordAge.clickDebounced {
            EventTracker.trackEvent("c_heart_age")
            RecordHeartAgeDialog.showDialog(requireContext()) {
                binding.tvRecordAge.text = it
            }
        }
        binding.ivBack.clickDebounced {
            pop()
        }
        binding.tvRecordSave.clickDebounced {
            if (isSaveData) return@clickDebounced
            isSaveData = true
            EventTracker.trackEvent("heart_record_save")
            // The level is computed from the status and measurement at the moment of saving.
            setMeasureStatue()
            // The status, gender and age are read from the label texts, so the defaults set in
            // initText are stored if the user never opened a dialog.
            viewModel.insert(
                HeartRateEntity(
                    measureValue = measureHeartValue,
                    measureTime = Date(),
                    demo = binding.tvRecordStatus.text.toString(),
                    RecordMeasureStatus = statusIndex,
                    gender = binding.tvRecordGender.text.toString(),
                    age = binding.tvRecordAge.text.toString(),
                    level = level,
                    maxHeart = maxMeasureHeartValue ?: 0,
                    minHeart = minMeasureHeartValue ?: 0,
                    averageHeart = aveMeasureHeartValue ?: 0
                )
            )
            // When the callback runs, a cached interstitial is shown if there is one, and
            // navigation starts either way.
            Loading2Dialog.showDialog(requireContext(), 10000){
                val manager = InterstitialAdManager.instance
                if (manager.isInterstitialCache(AdPosition.COMMON)) {
                    manager.showInterstitialByLoc(AdPosition.COMMON, "fl_heart", isShowAdKey = "heart_save")
                }
                startFragment()
            }
        }
    }

    override fun initText() {
        super.initText()
        binding.tvTitle.text = StringResources.getString("heart_record")
        binding.tvRecordStatusTitle.text = StringResources.getString("heart_record_status")
        // These defaults match statusIndex 0 and are what gets saved if nothing is chosen.
        binding.tvRecordStatus.text = StringResources.getString("heart_status1")
        binding.tvRecordGenderTitle.text = StringResources.getString("heart_record_gender")
        binding.tvRecordGender.text = StringResources.getString("heart_gender1")
        binding.tvRecordAgeTitle.text = StringResources.getString("heart_record_age")
        binding.tvRecordAge.text = StringResources.getString("heart_ageno")
        binding.tvRecordSave.text = StringResources.getString("heart_mer_save")
    }

    override fun initView() {
        EventTracker.trackEvent("s_heart_record")
        // Resets the stored status position to 0 each time the view is set up.
        PreferenceStore.putInt("key_heart_status_position", 0)

        // Month and day have no leading zeros and the hour uses the 24-hour clock.
        binding.tvRecordTime.text = DateUtils.format(Date(), "yyyy/M/d HH:mm")
        binding.tvRecord.text = measureHeartValue.toString()
        InterstitialAdManager.instance.pageShow(AdPosition.COMMON, "fl_heart")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending poll so startFragment cannot run after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun setViewMarginTop(): TextView {
        return binding.tvTitle
    }

    companion object {
        const val KEY_HEART_MEASURE_VALUE = "KEY_HEART_MEASURE_VALUE"
        const val KEY_HEART_MIN_VALUE = "KEY_HEART_MIN_VALUE"
        const val KEY_HEART_MAX_VALUE = "KEY_HEART_MAX_VALUE"
        const val KEY_HEART_AVE_VALUE = "KEY_HEART_AVE_VALUE"

        /**
         * The bundle should hold the four keys above; a missing key is read as 0.
         */
        fun newInstance(
            bundle: Bundle
        ) = SaveHeartRecordFragment().apply {
            arguments = bundle
        }
    }

}
