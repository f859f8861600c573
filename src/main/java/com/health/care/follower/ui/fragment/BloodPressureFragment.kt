/*
 * Lets the user pick systolic, diastolic and pulse values on three number wheels and a date and
 * time, classifies the pressure pair, and saves it as one record. Wheel listeners update the
 * current-value fields, and the two pressure wheels re-run pressureStatus, which sets
 * mCurrentPosition and the status texts. Saving builds an entity from those fields, hands it to
 * the view model and shows a loading dialog whose callback may show an interstitial and then calls
 * startFragment. startFragment leaves for the result screen only after the insert LiveData has
 * fired, and otherwise retries every 100 ms through mHandler, which onDestroy clears.
 */
package com.health.care.follower.ui.fragment

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.coorchice.library.SuperTextView
import com.health.care.follower.R
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.config.ad.InterstitialAdManager
import com.health.care.follower.databinding.FragmentBloodPressureBinding
import com.health.care.follower.ui.dialog.Loading2Dialog
import com.health.care.follower.ui.model.BloodPressureViewModel
import java.util.Calendar
import java.util.Date
import unnamed.AdPosition
import unnamed.BloodPressureEntity
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.StringResources
import unnamed.clickDebounced

class BloodPressureFragment : BaseBindingFragment<FragmentBloodPressureBinding>() {
    private val viewModel by viewModels<BloodPressureViewModel>()
    /**
     * Set to now in initView and replaced by the picker's chosen date; the save step falls back to
     * a fresh Date if it is still null.
     */
    private var mDate: Date? = null

    /**
     * The defaults 119/79/69 match wheel indexes 99, 59 and 49 over lists starting at 20, and
     * pressureStatus(119, 79) returns 2, which is why mCurrentPosition and the initial
     * "range2"/"result2" texts start at 2.
     */
    private var mCurrentSysValue = 119
    private var mCurrentDiaValue = 79
    private var mCurrentHeartValue = 69
    private var mCurrentPosition = 2
    /**
     * Set on the first save tap and not reset anywhere here, so later taps do nothing.
     */
    private var isSaveData = false

    /**
     * Flipped by the insert observer and read by startFragment to decide between navigating and
     * polling again.
     */
    private var isInsert = false

    private var pvCustomTime: TimePickerView? = null

    override fun setViewMarginTop(): TextView {
        return binding.tvTitle
    }

    override fun initText() {
        super.initText()
        binding.tvTitle.text = StringResources.get("pressure_title")
        binding.tvDate.text = StringResources.get("pressure_date")
        binding.tvSysStatus.text = StringResources.get("systolic")
        binding.tvDiaStatus.text = StringResources.get("diastolic")
        binding.tvBpmStatus.text = StringResources.get("pulse")
        binding.tvSave.text = StringResources.get("pressure_save")
    }

    override fun initView() {
        val now = Date()
        mDate = now
        val timeHint = DateUtils.format(mDate, "yyyy    M    d")
        val date = DateUtils.format(mDate, "HH : mm")
        binding.tvDate.text = timeHint
        binding.tvTime.text = date
        binding.tvStatusRange.text = StringResources.get("blood_pressure_range2")
        binding.tvBloodPressureStatus.text = StringResources.get("pressure_result2")
        initCustomTimePicker()
        initialWheelView()
    }

    override fun binds() {
        super.binds()
        // Any emission counts as a finished insert; the emitted value itself is ignored.
        viewModel.insertLiveData.observe(this) {
            isInsert = true
        }
    }

    override fun clickHandler() {
        super.clickHandler()
        binding.clTime.clickDebounced {
            pvCustomTime?.show()
        }

        binding.ivBack.clickDebounced {
            pop()
        }

        binding.tvSave.clickDebounced {
            if (isSaveData) return@clickDebounced
            isSaveData = true
            val entity = BloodPressureEntity(
                System = mCurrentSysValue,
                Dia = mCurrentDiaValue,
                Bpm = mCurrentHeartValue,
                dateTime = mDate ?: Date(),
                Result = mCurrentPosition
            )
            viewModel.insert(entity)
            // Navigation starts from this dialog's callback, after the optional ad call, so the
            // result screen opens only once isInsert is true.
            Loading2Dialog.showDialog(requireContext(), 10000L) {
                val manager = InterstitialAdManager.instance
                // The ad is shown only when one is already cached for this position; otherwise the
                // flow goes straight to startFragment.
                if (manager.isInterstitialCache(AdPosition.COMMON)) {
                    manager.showInterstitialByLoc(
                        AdPosition.COMMON,
                        "fl_pressure",
                        isShowAdKey = "pressure_save",
                    )
                }
                startFragment()
            }
        }
    }

    private fun initialWheelView() {
        binding.bloodPressureIndication.setSysCurrentValue(mCurrentSysValue)
        binding.bloodPressureIndication.setDiaCurrentValue(mCurrentDiaValue)
        // Each returned list maps a wheel index to its value, so index 99 in the 20..300 list is
        // 119.
        val sysList = this.initialWheelView(binding.wheelViewSys, 300, 99)
        val diaList = this.initialWheelView(binding.wheelViewDia, 300, 59)
        val heartList = this.initialWheelView(binding.wheelViewBpm, 200, 49)

        binding.wheelViewSys.setOnItemSelectedListener {
            mCurrentSysValue = sysList[it]
            binding.bloodPressureIndication.setSysCurrentValue(mCurrentSysValue)
            setBloodPressureStatus()
        }
        binding.wheelViewDia.setOnItemSelectedListener {
            mCurrentDiaValue = diaList[it]
            binding.bloodPressureIndication.setDiaCurrentValue(mCurrentDiaValue)
            setBloodPressureStatus()
        }
        binding.wheelViewBpm.setOnItemSelectedListener {
            // Pulse is stored but plays no part in the status classification.
            mCurrentHeartValue = heartList[it]
        }
    }

    /**
     * Fills the wheel with every integer from 20 to maxNumber inclusive, so index i shows value 20
     * + i; currentNumber is an index, not a value.
     */
    private fun initialWheelView(
        wheelView: WheelView,
        maxNumber: Int,
        currentNumber: Int,
    ): List<Int> {
        wheelView.setCyclic(false)
        wheelView.setTextColorCenter(Color.parseColor("#1B222E"))
        wheelView.setTextColorOut(Color.parseColor("#525761"))
        wheelView.setTextSize(16f)
        wheelView.setAlphaGradient(true)
        wheelView.setDividerColor(Color.parseColor("#CFD3DC"))
        wheelView.currentItem = currentNumber
        wheelView.setLineSpacingMultiplier(2f)
        wheelView.setItemsVisibleCount(5)
        val numberList = arrayListOf<Int>()
        for (i in 20..maxNumber) {
            numberList.add(i)
        }
        wheelView.adapter = ArrayWheelAdapter(numberList)
        return numberList
    }

    private fun initCustomTimePicker() {
        val selectedDate = Calendar.getInstance()

        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so this is 23 February 2014, the earliest selectable
        // date.
        startDate.set(2014, 1, 23)
        pvCustomTime =
            TimePickerBuilder(requireContext()) { date, v -> //选中事件回调
                mDate = date
                val timeHint = DateUtils.format(date, "yyyy    M    d")
                val dateRangeStr = DateUtils.format(date, "HH:mm")
                binding.tvDate.text = timeHint
                binding.tvTime.text = dateRangeStr
            }
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.dialog_time_choose) { v: View ->
                    val tvSubmit: SuperTextView = v.findViewById(R.id.tv_save)
                    val ivClose: ImageView = v.findViewById(R.id.iv_close)
                    tvSubmit.clickDebounced {
                        // returnData fires the selection callback before dismissing; the close
                        // icon only dismisses, so mDate keeps its previous value.
                        pvCustomTime?.returnData()
                        pvCustomTime?.dismiss()
                    }
                    ivClose.clickDebounced {
                        pvCustomTime?.dismiss()
                    }
                }
                .setTitleSize(0)
                .isCyclic(true)
                .setSubCalSize(0)
                .setSubmitColor(Color.parseColor("#1B222E"))
                .setCancelColor(Color.parseColor("#8A8E98"))
                .setItemVisibleCount(7)//设置显示的item数量
                .setLineSpacingMultiplier(2.6f)
                .isCenterLabel(false)
                .setContentTextSize(16)
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setLabel("", "", "", "", "", "")
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setOutSideCancelable(true)
                .build()
    }

    /**
     * Each message clears anything still queued and calls startFragment again, which queues at
     * most one new message while isInsert is false. This polls every 100 ms until the insert is
     * confirmed or the fragment is no longer added.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            removeCallbacksAndMessages(null)
            startFragment()
        }
    }

    override fun onDestroy() {
        // Clearing the queue here stops the polling loop from calling startFragment after the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun setBloodPressureStatus() {
        // The status number picks matching string keys, so status 3 shows "blood_pressure_range3"
        // and "pressure_result3".
        val status = pressureStatus(mCurrentSysValue, mCurrentDiaValue)
        mCurrentPosition = status
        binding.tvStatusRange.text = StringResources.get("blood_pressure_range${status}")
        binding.tvBloodPressureStatus.text = StringResources.get("pressure_result${status}")
    }

    internal fun startFragment() {
        DebugLog.logTest("-----startFragment: ${isInsert}, ${com.blankj.utilcode.util.ActivityUtils.getTopActivity()}-----")
        // A detached fragment neither navigates nor queues another retry, which ends the polling
        // loop.
        if (!isAdded) return
        if (isInsert) {
            startWithPop(BloodPressureResultFragment.newInstance())
        } else {
            // Wait until the insert has been confirmed before leaving
            mHandler.sendEmptyMessageDelayed(1, 100L)
        }
    }

    companion object {
        fun newInstance() = BloodPressureFragment()

        /**
         * Readings below 90 systolic or 60 diastolic stay at status 1. Otherwise the first matching
         * branch wins, so 125/70 gives 3 and 150/70 gives 5, as BloodPressureIndicateView places
         * its indicator.
         */
        fun pressureStatus(sys: Int, dia: Int): Int {
            var status = 1

            // The range branches are tried in order, so 200/100 gives 6 because the sys > 180
            // check comes before the 140..180 check.
            if (sys >= 90 && dia >= 60) {
                status = when {
                    sys in 90..119 && dia in 60..79 -> 2
                    sys in 120..129 && dia in 60..79 -> 3
                    (sys > 180 ||  dia > 120) -> 6
                    (sys in 140..180 || dia in 90..120) -> 5
                    // Either value alone is enough here, so 135/70 and 100/85 both give 4.
                    sys in 130..139 || dia in 80..89 -> 4
                    else -> 1
                }
            }
            return status
        }
    }
}
