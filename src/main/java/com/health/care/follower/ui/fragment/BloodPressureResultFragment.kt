/*
 * Observes all blood-pressure records through the view model. On each change it redraws the
 * values, the indicator and both charts from the whole list. Statuses come from
 * BloodPressureFragment.pressureStatus and are counted from 1: they serve as a suffix of string
 * keys and, minus one, as an index into STATUS_COLORS. Each lock overlay's visibility is kept in a
 * PreferenceStore flag that starts true. Unlocking shows a COMMON_LOCK interstitial and clears the
 * flag when that ad closes. The native ad is shown when the fragment becomes visible and closed
 * when it is hidden.
 */
package com.health.care.follower.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.health.care.follower.R
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.config.ad.InterstitialAdManager
import com.health.care.follower.config.ad.NativeAdManager
import com.health.care.follower.databinding.FragmentBloodPressureResultBinding
import com.health.care.follower.databinding.IncludeInterstitialLockLayoutBinding
import com.health.care.follower.ui.dialog.LoadingDialog
import com.health.care.follower.ui.model.BloodPressureResultViewModel
import unnamed.AdPosition
import unnamed.BloodPressureEntity
import unnamed.DateUtils
import unnamed.NativeAdType
import unnamed.PreferenceStore
import unnamed.StringResources
import unnamed.ViewClickUtils.onSingleClick

/**
 * Result screen of a blood-pressure reading: the latest record's values and status on the
 * indicator, a pie overview of every record by status and a bar trend of the systolic values.
 * Both charts can be covered by lock overlays, as on the heart-rate result.
 */
class BloodPressureResultFragment : BaseBindingFragment<FragmentBloodPressureResultBinding>() {

    companion object {
        fun newInstance() = BloodPressureResultFragment()

        /**
         * Indexed by status minus one, so statuses must lie in 1 to 6: status 3 picks bp_level_3,
         * and a 0 or 7 would throw.
         */
        private val STATUS_COLORS = intArrayOf(
            R.color.bp_level_1, R.color.bp_level_2, R.color.bp_level_3,
            R.color.bp_level_4, R.color.bp_level_5, R.color.bp_level_6
        )
    }

    private val viewModel: BloodPressureResultViewModel by viewModels()

    override fun setViewMarginTop(): TextView = binding.tvTitle

    override fun initText() {
        super.initText()
        binding.run {
            tvTitle.text = StringResources.getString("pressure_title")
            tvSystolicTitle.text = StringResources.getString("systolic")
            tvDiastolicTitle.text = StringResources.getString("diastolic")
            tvBmpTitle.text = StringResources.getString("pulse")
            tvOverview.text = StringResources.getString("heart_overview")
            tvTrend.text = StringResources.getString("heart_trend")
            tvMore.text = StringResources.getString("heart_more")
            for (lock in listOf(includeOverview, includeTrend)) {
                lock.tvTips.text = StringResources.getString("heart_unlock_title")
                lock.tvLock.text = StringResources.getString("heart_unlock_but")
            }
        }
    }

    override fun initView() {
        binding.pieChart1.setNoDataText("")
        // The flag defaults to true, so a chart stays covered until its unlock succeeds; the saved
        // false keeps it uncovered on later visits.
        binding.includeTrend.root.visibility = if (PreferenceStore.read("key_pressure_trend_mask", true)) View.VISIBLE else View.GONE
        binding.includeOverview.root.visibility = if (PreferenceStore.read("key_pressure_overview_mask", true)) View.VISIBLE else View.GONE
        // Called for each lock placement, with the same keys that unlock later passes to
        // showInterstitialByLoc.
        InterstitialAdManager.instance.pageShow(AdPosition.COMMON_LOCK, "fl_pressureresult_trend")
        InterstitialAdManager.instance.pageShow(AdPosition.COMMON_LOCK, "fl_pressureresult_overview")
    }

    override fun initData() {
        super.initData()
        // Each emission is the full list ordered by id; an empty list leaves the screen unchanged.
        viewModel.allPressures.observe(this) {
            // The last record, the one just saved, drives the values, the status and the indicator.
            val last = it.lastOrNull() ?: return@observe
            val status = BloodPressureFragment.pressureStatus(last.System, last.Dia)
            binding.tvSystolicValue.text = last.System.toString()
            binding.tvDiastolicValue.text = last.Dia.toString()
            binding.tvBmpValue.text = last.Bpm.toString()
            // The status picks keys by suffix, e.g. status 2 reads "pressure_result2" here and
            // "blood_pressure_range2" below.
            binding.tvStatus.text = StringResources.getString("pressure_result$status")
            // Padded with spaces, e.g. 120 and 80 give " 120/80 ".
            binding.tvStatusValue.text = " ${last.System}/${last.Dia} "
            binding.tvLevel.text = StringResources.getString("blood_pressure_range$status")
            binding.bloodPressureIndication.setCurrentValue(last.System, last.Dia)
            initialPieChart(it)
            initialBarChart(it)
        }
    }

    /**
     * Same status-minus-one color lookup as the pie, applied to one record.
     */
    private fun statusColor(entity: BloodPressureEntity) =
        ContextCompat.getColor(requireContext(), STATUS_COLORS[BloodPressureFragment.pressureStatus(entity.System, entity.Dia) - 1])

    // One slice per status that has records; the list holds at least the reading just saved.
    private fun initialPieChart(list: List<BloodPressureEntity>) {
        // Counts records per status, e.g. statuses 1, 1 and 3 give {1=2, 3=1}.
        val counts = list.groupingBy { BloodPressureFragment.pressureStatus(it.System, it.Dia) }.eachCount()
        val entries = arrayListOf<PieEntry>()
        val colors = arrayListOf<Int>()
        // Sorted by status, so slices keep the same order on every redraw, and colors[i] stays
        // paired with entries[i].
        for ((status, count) in counts.toSortedMap()) {
            entries.add(PieEntry(count.toFloat(), StringResources.getString("pressure_result$status")))
            colors.add(ContextCompat.getColor(requireContext(), STATUS_COLORS[status - 1]))
        }
        // The list holds at least one record here, so the empty-state image is hidden.
        binding.ivEmtpy1.visibility = View.GONE
        val dataSet = PieDataSet(entries, "").apply {
            setColors(colors)
            setValueFormatter(PieValueFormatter())
        }
        binding.pieChart1.run {
            setHoleRadius(75f)
            // Shows the record count above the label, e.g. five records give "5" and then the
            // label on a second line.
            setCenterText(list.size.toString() + "\n" + StringResources.getString("heart_total"))
            setCenterTextColor(ContextCompat.getColor(requireContext(), R.color.chart_center_text))
            description.setEnabled(false)
            setData(PieData(dataSet))
            invalidate()
        }
    }

    // One bar per record: its systolic value, coloured by its status, under its date.
    private fun initialBarChart(list: List<BloodPressureEntity>) {
        // x is the record's index, so bar i and date label i refer to the same record.
        val values = list.mapIndexed { i, it -> BarEntry(i.toFloat(), it.System.toFloat()) }
        val dataSet = BarDataSet(values, "").apply {
            setColors(list.map { statusColor(it) })
            setValueFormatter(BarValueFormatter())
        }
        binding.barChart.run {
            description.setEnabled(false)
            legend.setEnabled(false)
            axisRight.setEnabled(false)
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            // A granularity of 1 keeps labels on whole indices, one per bar.
            xAxis.setGranularity(1f)
            // One "M/d" date per record, in list order, e.g. March 7 gives "3/7"; two records on
            // the same day get the same label.
            xAxis.setValueFormatter(AxisLabelFormatter(list.map { DateUtils.format(it.dateTime, "M/d") }))
            setVisibleXRangeMaximum(6f)
            // Each bar takes 0.3 of an x unit, leaving gaps between records.
            setData(BarData(dataSet).apply { setBarWidth(0.3f) })
            invalidate()
        }
    }

    private fun unlock(lock: IncludeInterstitialLockLayoutBinding, maskKey: String, extKey: String) {
        // The block goes to LoadingDialog together with 60000 ms (1 × 60 × 1000).
        LoadingDialog.showDialog(requireContext(), 1 * 60 * 1000L, true, true) {
            val manager = InterstitialAdManager.instance
            // Only a cached COMMON_LOCK ad is shown; without one the user sees a toast and the
            // overlay stays.
            if (manager.isInterstitialCache(AdPosition.COMMON_LOCK)) {
                // The flag is saved and the overlay hidden only in onAdClosed, so a chart stays
                // locked until the ad has been closed.
                manager.showInterstitialByLoc(AdPosition.COMMON_LOCK, extKey, onAdClosed = {
                    PreferenceStore.write(maskKey, false)
                    lock.root.visibility = View.GONE
                })
            } else {
                ToastUtils.showShort(StringResources.getString("loading_failed"))
            }
        }
    }

    override fun clickHandler() {
        super.clickHandler()
        binding.ivBack.onSingleClick { pop() }
        // startWithPop opens BloodPressureFragment and removes this result screen instead of
        // stacking on it.
        binding.tvMore.onSingleClick { startWithPop(BloodPressureFragment.newInstance()) }
        binding.includeTrend.tvLock.onSingleClick {
            unlock(binding.includeTrend, "key_pressure_trend_mask", "fl_pressureresult_trend")
        }
        binding.includeOverview.tvLock.onSingleClick {
            unlock(binding.includeOverview, "key_pressure_overview_mask", "fl_pressureresult_overview")
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Shown each time the fragment becomes visible and closed in onSupportInvisible, so the
        // native ad follows the fragment being on screen.
        NativeAdManager.getInstance().showNativeByLoc(NativeAdType.OTHER_COMMON, "pressure_native", loadingNativeView = binding.flNative)
        NativeAdManager.getInstance().pageShow(NativeAdType.OTHER_COMMON, "pressure_native")
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        NativeAdManager.getInstance().closeNativeByLoc(NativeAdType.OTHER_COMMON)
    }
}
