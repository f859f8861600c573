/*
 * Shows stored heart rate records as two donut charts of record counts per level text, toggled by
 * a radio group, plus average, maximum, minimum and a scrollable bar chart by date. Each emission
 * of the view model's list sets isNotEmpty first, then refreshes the trend and overview lock
 * panels that read it, then rebuilds the charts; the pie builders leave isEmpty1 and isEmpty2 for
 * the radio listener. A panel stays up while its stored mask flag is true; unlocking shows an
 * interstitial whose close callback clears the flag. Record buttons route through startFragment to
 * permission, explanation or measurement screens.
 */
package com.health.care.follower.ui.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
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
import com.health.care.follower.databinding.FragmentHeartAnalysisBinding
import com.health.care.follower.ui.dialog.LoadingDialog
import com.health.care.follower.ui.model.HeartAnalysisViewModel
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.blankj.utilcode.util.ToastUtils
import unnamed.AdPosition
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.EventTracker
import unnamed.HeartRateEntity
import unnamed.PreferenceStore
import unnamed.StringResources
import unnamed.clickDebounced
import unnamed.hide
import unnamed.show
import unnamed.spToPx

/**
 * 心跳分析界面
 */
class HeartAnalysisFragment : BaseBindingFragment<FragmentHeartAnalysisBinding>() {

    // region State
    private var isEmpty1: Boolean = false
    /**
     * isEmpty1 and isEmpty2 hold whether the last data pass found no counted records for pie chart
     * 1 or 2; the radio listener reads them, so switching tabs shows the empty image instead of a
     * blank chart.
     */
    private var isEmpty2: Boolean = false
    /**
     * Internal so the unlock callbacks can read it; it is set on every record-list emission before
     * the lock panels are refreshed, and it decides whether a panel offers unlocking or a record
     * prompt.
     */
    internal var isNotEmpty: Boolean = false

    // endregion

    // region ViewModels
    private val viewModel by viewModels<HeartAnalysisViewModel>()
    // endregion

    // region Initialization
    override fun initView() {
        EventTracker.trackEvent("s_analysis_page")

        // pageShow is reported here for each placement that the click handlers later pass to
        // showInterstitialByLoc.
        val interstitialAdManager = InterstitialAdManager.instance
        interstitialAdManager.pageShow(AdPosition.COMMON_LOCK, "fl_heartanalysis_trend")
        interstitialAdManager.pageShow(AdPosition.COMMON_LOCK, "fl_heartanalysis_overview")
        interstitialAdManager.pageShow(AdPosition.COMMON, "fl_heart_add")

        // Only the selected tab's chart or empty image is visible, chosen from its isEmpty flag,
        // and both views of the other tab are hidden. Example: relaxed checked with isEmpty1 true
        // shows ivEmtpy1 and hides pieChart1, pieChart2 and ivEmtpy2.
        binding.rgContainer.setOnCheckedChangeListener { _, checkedId ->
            if (binding.rbRelaxed.id == checkedId) {
                DebugLog.logTest("-----setOnCheckedChangeListener1: $isEmpty1-----")
                binding.pieChart1.visibility = if (isEmpty1) View.GONE else View.VISIBLE
                binding.ivEmtpy1.visibility = if (isEmpty1) View.VISIBLE else View.GONE

                binding.pieChart2.hide()
                binding.ivEmtpy2.hide()
            } else {
                DebugLog.logTest("-----setOnCheckedChangeListener2: $isEmpty2-----")
                binding.pieChart2.visibility = if (isEmpty2) View.GONE else View.VISIBLE
                binding.ivEmtpy2.visibility = if (isEmpty2) View.VISIBLE else View.GONE

                binding.pieChart1.hide()
                binding.ivEmtpy1.hide()
            }
        }

        // Blank no-data text keeps the charts from drawing the library's placeholder message
        // before data arrives; the empty images take that role.
        binding.pieChart1.setNoDataText("")
        binding.pieChart2.setNoDataText("")
    }

    override fun initText() {
        super.initText()
        binding.tvTitle.text = StringResources.getString("heart_analysis")
        binding.tvAverageTitle.text = StringResources.getString("heart_average")
        binding.tvMaxTitle.text = StringResources.getString("heart_max")
        binding.tvMinTitle.text = StringResources.getString("heart_min")
        binding.tvAdd.text = StringResources.getString("record_but")
        binding.rbRelaxed.text = StringResources.getString("heart_overview1")
        binding.rbActive.text = StringResources.getString("heart_overview2")
    }


    override fun initData() {
        super.initData()
        initDbData()
    }

    override fun setViewMarginTop(): View {
        return binding.tvTitle
    }

    private fun initDbData() {
        // Observes with the fragment as lifecycle owner, so every change to the stored records
        // reruns the whole refresh below.
        viewModel.allHeartRates.observe(this) { heartRateList ->
            isNotEmpty = heartRateList!!.isNotEmpty()
            // isNotEmpty must be assigned before these two calls, because they read it to choose
            // panel visibility, text and icon.
            initialTrendView()
            initialOverviewView()

            // Both pie charts are rebuilt on every emission, even an empty one, so their empty
            // states and isEmpty flags stay current.
            initialPieChart1(heartRateList)
            initialPieChart2(heartRateList)

            // initialChartData needs at least one record: it reads the first date label, and the
            // average of an empty list is NaN.
            if (heartRateList.isNotEmpty()) {
                initialChartData(heartRateList)
            }
        }
    }


    override fun clickHandler() {
        super.clickHandler()
        // The record button requests an interstitial for the add placement, keyed by heart_add,
        // and then opens the measurement flow.
        binding.tvAdd.let {
            it.clickDebounced {
                InterstitialAdManager.instance.showInterstitialByLoc(
                    AdPosition.COMMON,
                    "fl_heart_add",
                    isShowAdKey = "heart_add",
                )
                EventTracker.trackEvent("c_analysis_create", "1")
                startFragment()
            }
        }
        binding.ivBack.let {
            it.clickDebounced {
                EventTracker.trackEvent("b_analysis_page")
                pop()
            }
        }

        // While the trend mask is still set, this button unlocks: after the loading dialog, an
        // interstitial is shown only if one is cached, and closing it runs TrendUnlockAction. With
        // the mask cleared, the panel is visible only when there are no records, so the button
        // acts as a record prompt.
        binding.tvLock.let {
            it.clickDebounced {
                if (keyTrend()) {
                    EventTracker.trackEvent("heartanalysis_trend_unlock")
                    LoadingDialog.showDialog(
                        requireContext(),
                        60000L,
                        hasShadowBg = true,
                        isLoadAd = true
                    ) {
                        DebugLog.logTest("-----LoadingDialog callback1-----")
                        val interstitialAdManager = InterstitialAdManager.instance
                        // Without a cached ad, the mask stays set and only a failure toast
                        // appears.
                        if (interstitialAdManager.isInterstitialCache(AdPosition.COMMON_LOCK)) {
                            // Closing the ad clears the mask through TrendUnlockAction; clicking
                            // it only logs the success event.
                            interstitialAdManager.showInterstitialByLoc(
                                AdPosition.COMMON_LOCK,
                                "fl_heartanalysis_trend",
                                onAdClosed = TrendUnlockAction(this@HeartAnalysisFragment),
                                onAdClicked = TrendSuccessLogger,
                                isOpenShowAd = false,
                                isTimeInterval = false
                            )
                        } else {
                            ToastUtils.showShort(StringResources.getString("loading_failed"))
                        }
                    }
                } else {
                    EventTracker.trackEvent("c_analysis_create", "2")
                    startFragment()
                }
            }
        }

        // This is the same unlock flow as the trend lock, but for the overview placement and mask,
        // with OverviewUnlockAction as the close callback.
        binding.tvOverviewLock.let {
            it.clickDebounced {
                if (keyOverview()) {
                    EventTracker.trackEvent("heartanalysis_overview_unlock")
                    LoadingDialog.showDialog(
                        requireContext(),
                        60000L,
                        hasShadowBg = true,
                        isLoadAd = true
                    ) {
                        DebugLog.logTest("-----LoadingDialog callback2-----")
                        val interstitialAdManager = InterstitialAdManager.instance
                        if (interstitialAdManager.isInterstitialCache(AdPosition.COMMON_LOCK)) {
                            interstitialAdManager.showInterstitialByLoc(
                                AdPosition.COMMON_LOCK,
                                "fl_heartanalysis_overview",
                                onAdClosed = OverviewUnlockAction(this@HeartAnalysisFragment),
                                onAdClicked = OverviewSuccessLogger,
                                isOpenShowAd = false,
                                isTimeInterval = false
                            )
                            // Reports another page view for the overview placement after the show
                            // request.
                            interstitialAdManager.pageShow(AdPosition.COMMON_LOCK, "fl_heartanalysis_overview")
                        } else {
                            ToastUtils.showShort(StringResources.getString("loading_failed"))
                        }
                    }
                } else {
                    EventTracker.trackEvent("c_analysis_create", "2")
                    startFragment()
                }
            }
        }
    }

    // endregion

    // region Business Logic

    /**
     * Chart1处理逻辑
     */
    private fun initialPieChart1(heartRecordList: List<HeartRateEntity>) {
        // Categories are matched by text: each record's level picks the string
        // heart_result<level>, which is compared with the strings for results 1 to 3. Example:
        // level 2 yields heart_result2, equal to healthStatusHigh, so highCount grows; a level
        // whose text matches none of the three is left out of chart 1.
        val healthStatusOptimal = StringResources.getString("heart_result1")
        val healthStatusHigh = StringResources.getString("heart_result2")
        val healthStatusLow = StringResources.getString("heart_result3")

        // 简化的统计逻辑
        val optimalCount = heartRecordList.count { StringResources.getString("heart_result${it.level}") == healthStatusOptimal }
        val highCount = heartRecordList.count { StringResources.getString("heart_result${it.level}") == healthStatusHigh }
        val lowCount = heartRecordList.count { StringResources.getString("heart_result${it.level}") == healthStatusLow }

        val totalCount = optimalCount + highCount + lowCount
        // With no counted records, the chart is hidden and the empty image is shown only when the
        // relaxed tab is checked; isEmpty1 keeps the result for later tab switches.
        if (totalCount == 0) {
            // 空数据状态处理
            isEmpty1 = true
            binding.ivEmtpy1.visibility = if (binding.rgContainer.checkedRadioButtonId == binding.rbRelaxed.id) View.VISIBLE else View.GONE
            binding.pieChart1.hide()
            return
        }

        isEmpty1 = false
        binding.ivEmtpy1.hide()
        // The chart follows the same tab rule as the radio listener, so data arriving while the
        // other tab is checked stays hidden.
        binding.pieChart1.visibility = if (binding.rgContainer.checkedRadioButtonId == binding.rbRelaxed.id) View.VISIBLE else View.GONE

        // 创建饼图数据
        val pieEntries = mutableListOf<PieEntry>()
        val colors = mutableListOf<Int>()

        // Entries and colors are appended together and only for non-zero counts, so colors[i]
        // always belongs to pieEntries[i]. Example: counts 3, 0, 2 give two slices, using the
        // first and third colors.
        if (optimalCount > 0) {
            pieEntries.add(PieEntry(optimalCount.toFloat(), healthStatusOptimal))
            colors.add(Color.parseColor("#6FA5FE"))
        }
        if (highCount > 0) {
            pieEntries.add(PieEntry(highCount.toFloat(), healthStatusHigh))
            colors.add(Color.parseColor("#4FE09B"))
        }
        if (lowCount > 0) {
            pieEntries.add(PieEntry(lowCount.toFloat(), healthStatusLow))
            colors.add(Color.parseColor("#FFBD31"))
        }

        initialPieChartView(binding.pieChart1, totalCount, pieEntries, colors)
    }

    /**
     * Chart2处理逻辑
     */
    private fun initialPieChart2(heartRecordList: List<HeartRateEntity>) {
        // Counting works as in chart 1, but over the texts for results 4 to 7, with a fourth
        // category and color; the empty image follows the active tab.
        val healthStatusOptimal = StringResources.getString("heart_result4")
        val healthStatusHigh = StringResources.getString("heart_result5")
        val healthStatusLow = StringResources.getString("heart_result6")
        val healthStatusExtremelyLow = StringResources.getString("heart_result7")

        // 简化的统计逻辑
        val optimalCount = heartRecordList.count { StringResources.getString("heart_result${it.level}") == healthStatusOptimal }
        val highCount = heartRecordList.count { StringResources.getString("heart_result${it.level}") == healthStatusHigh }
        val lowCount = heartRecordList.count { StringResources.getString("heart_result${it.level}") == healthStatusLow }
        val extremelyLowCount = heartRecordList.count { StringResources.getString("heart_result${it.level}") == healthStatusExtremelyLow }

        val totalCount = optimalCount + highCount + lowCount + extremelyLowCount
        if (totalCount == 0) {
            // 空数据状态处理
            isEmpty2 = true
            binding.ivEmtpy2.visibility = if (binding.rgContainer.checkedRadioButtonId == binding.rbActive.id) View.VISIBLE else View.GONE
            binding.pieChart2.hide()
            return
        }

        isEmpty2 = false
        binding.ivEmtpy2.hide()
        binding.pieChart2.visibility = if (binding.rgContainer.checkedRadioButtonId == binding.rbActive.id) View.VISIBLE else View.GONE

        // 创建饼图数据
        val pieEntries = mutableListOf<PieEntry>()
        val colors = mutableListOf<Int>()

        if (optimalCount > 0) {
            pieEntries.add(PieEntry(optimalCount.toFloat(), healthStatusOptimal))
            colors.add(Color.parseColor("#6FA5FE"))
        }
        if (highCount > 0) {
            pieEntries.add(PieEntry(highCount.toFloat(), healthStatusHigh))
            colors.add(Color.parseColor("#4FE09B"))
        }
        if (lowCount > 0) {
            pieEntries.add(PieEntry(lowCount.toFloat(), healthStatusLow))
            colors.add(Color.parseColor("#FFBD31"))
        }
        if (extremelyLowCount > 0) {
            pieEntries.add(PieEntry(extremelyLowCount.toFloat(), healthStatusExtremelyLow))
            colors.add(Color.parseColor("#FD2B2B"))
        }

        initialPieChartView(binding.pieChart2, totalCount, pieEntries, colors)
    }


    /**
     * Styles the chart as a donut with the total in the middle and labels outside the slices,
     * joined by lines in the slice color, then sets the data. allCount is only displayed; the
     * slice sizes come from the entries.
     */
    private fun initialPieChartView(pieChart: PieChart, allCount:Int, pieEntries: List<PieEntry>, colors: MutableList<Int>) {
        val dataSet = PieDataSet(pieEntries, "")
        dataSet.colors = colors
        dataSet.sliceSpace = 0.4f // 设置扇区间隔
        dataSet.selectionShift = 0.6f // 设置点击效果的偏移

        dataSet.valueTextSize = 12f
        dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        dataSet.isUsingSliceColorAsValueLineColor = true
        dataSet.setDrawValues(true)
        dataSet.valueLinePart1OffsetPercentage = 80f
        dataSet.valueFormatter = PieValueFormatter()

        val l = pieChart.legend
        pieChart.getLegend().setWordWrapEnabled(true)
        l.form = Legend.LegendForm.CIRCLE
        l.formToTextSpace = 10f
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.xEntrySpace = 10f
        l.textColor = Color.parseColor("#1B222E")
        l.textSize = 10f

        pieChart.isDrawHoleEnabled = true
        // holeRadius is a percentage of the radius, so 75 leaves a ring a quarter of the radius
        // wide; a transparent circle alpha of 0 makes that circle invisible.
        pieChart.holeRadius = 75f
        pieChart.setTransparentCircleRadius(20f)
        pieChart.setTransparentCircleAlpha(0)
        pieChart.setTransparentCircleColor(Color.WHITE)
        pieChart.setHoleColor(Color.TRANSPARENT)

        // Slice sizes are proportions either way; labels still show counts because
        // PieValueFormatter ignores the percentage argument.
        pieChart.setUsePercentValues(true)
        pieChart.description.isEnabled = false
        pieChart.isRotationEnabled = false
        pieChart.isHighlightPerTapEnabled = false

        // The center text is built in two spanned parts: the total in bold at 30sp, then a newline
        // and the caption at 12sp. EXCLUSIVE_EXCLUSIVE spans on the first part do not extend to
        // text appended after them, so the caption can take its own color and size.
        val centerStringBuilder = SpannableStringBuilder(allCount.toString())
        centerStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#1B222E")), 0, centerStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        centerStringBuilder.setSpan(AbsoluteSizeSpan(spToPx(30)), 0, centerStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        centerStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, centerStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        centerStringBuilder.append("\n")
        // totalStart marks where the caption begins, just after the newline, so the caption's
        // spans cover only the caption.
        val totalStart = centerStringBuilder.length
        centerStringBuilder.append(StringResources.getString("heart_total"))
        centerStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#CC8A8E98")), totalStart, centerStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        centerStringBuilder.setSpan(AbsoluteSizeSpan(spToPx(12)), totalStart, centerStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        pieChart.centerText = centerStringBuilder
        pieChart.setEntryLabelTextSize(4f)
        pieChart.setCenterTextColor(ContextCompat.getColor(requireContext(), R.color.chart_center_text))
        pieChart.setExtraOffsets(0f, 20f, 0f, 10f)

        // Data is assigned after all the styling, and invalidate forces a redraw with it.
        pieChart.data = PieData(dataSet)
        pieChart.invalidate()
    }

    /**
     * 刷新overview锁定区域
     */
    internal fun initialOverviewView() {
        // The panel has three states: mask set shows the panel with unlock text; mask cleared with
        // no records shows it as a record prompt; mask cleared with records hides it.
        if (keyOverview() || !isNotEmpty) {
            binding.clOverviewLock.show()
        } else {
            binding.clOverviewLock.hide()
        }
        binding.tvOverviewLock.text = StringResources.getString(if (isNotEmpty || keyOverview()) "heart_unlock_but" else "record_but")
        binding.ivOverviewLock.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (isNotEmpty || keyOverview()) R.drawable.ic_heart_unlock else R.drawable.ic_heart_record))
        binding.tvOverviewTips.text = StringResources.getString(if (isNotEmpty || keyOverview()) "heart_unlock_title" else "record_tips")
    }

    /**
     * 刷新trend锁定区域
     */
    internal fun initialTrendView() {
        DebugLog.logTest("-----initialTrendView-----")
        // Same three states as the overview panel, driven by the trend mask.
        if (keyTrend() || !isNotEmpty) {
            binding.clTrendLock.show()
        } else {
            binding.clTrendLock.hide()
        }
        binding.tvLock.text = StringResources.getString(if (isNotEmpty || keyTrend()) "heart_unlock_but" else "record_but")
        binding.ivLock.setImageDrawable(ContextCompat.getDrawable(requireContext(), if (isNotEmpty || keyTrend()) R.drawable.ic_heart_unlock else R.drawable.ic_heart_record))
        binding.tvTips.text = StringResources.getString(if (isNotEmpty || keyTrend()) "heart_unlock_title" else "record_tips")
    }

    /**
     * Defaults to true, so a mask that was never written counts as locked; OverviewUnlockAction
     * writes false after its ad closes.
     */
    private fun keyOverview(): Boolean = PreferenceStore.getBoolean("key_heart_overview_mask", true)

    /**
     * Trend counterpart of keyOverview, written false by TrendUnlockAction.
     */
    private fun keyTrend(): Boolean = PreferenceStore.getBoolean("key_heart_trend_mask", true)

    private fun initialChartData(heartRecordList: List<HeartRateEntity>) {
        // 获取心跳数据
        val heartRateList = heartRecordList.map { it.measureValue }

        // The average is truncated toward zero: values 70, 75 and 82 average 75.67 and show as 75.
        // Max and min are not null here because the caller passes a non-empty list.
        binding.tvAverageValue.text = heartRateList.average().toInt().toString()
        binding.tvMaxValue.text = heartRecordList.maxOfOrNull { it.measureValue }.toString()
        binding.tvMinValue.text = heartRecordList.minOfOrNull { it.measureValue }.toString()

        val barEntries = ArrayList<BarEntry>()
        // Each bar's x is its list position, so bars keep the list's order and each x value is an
        // index into xAxisLabels.
        for (i in heartRecordList.indices) {
            barEntries.add(BarEntry(i.toFloat(), heartRecordList[i].measureValue.toFloat()))
        }
        val colors = ArrayList<Int>()
        for (i in barEntries.indices) {
            // Color bands depend on RecordMeasureStatus: below 5 they are under 60, 60 to 100 and
            // over 100; otherwise they are under 112, 112 to 149, 150 to 167 and 168 or more.
            // Example: status 6 with a value of 155 gets the high color.
            if (heartRecordList[i].RecordMeasureStatus < 5) {
                if (barEntries[i].y < 60f) {
                    colors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_low))
                } else if (barEntries[i].y in 60.0..100.0) {
                    colors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_normal))
                } else if (barEntries[i].y > 100f) {
                    colors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_high))
                }
            } else {
                if (barEntries[i].y < 112f) {
                    colors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_low))
                } else if (barEntries[i].y in 112.0..149.0) {
                    colors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_normal))
                } else if (barEntries[i].y in 150.0..167.0) {
                    colors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_high))
                } else if (barEntries[i].y >= 168f) {
                    colors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_very_high))
                }
            }
        }
        val barDataSet = BarDataSet(barEntries, "")
        barDataSet.setColors(colors)
        barDataSet.valueTextSize = 10f
        barDataSet.valueFormatter = BarValueFormatter()
        val barData = BarData(barDataSet)

        binding.barChart.apply {
            description.isEnabled = false
            legend.isEnabled = false
        }

        // 设置X轴标签格式
        val xAxisLabels = ArrayList<String>()
        for (highData in heartRecordList) {
            val formatDate = DateUtils.formatDate(highData.measureTime, "M/d")!!
            xAxisLabels.add(formatDate)
        }
        // Consecutive bars on the same day share one label: tmpa holds the last date kept, and
        // each later equal date is blanked. Comparing with tmpa rather than the previous entry
        // matters, because that entry may already be blank. Example: 3/1, 3/1, 3/2, 3/2 becomes
        // 3/1, blank, 3/2, blank.
        var tmpa = xAxisLabels[0]
        for (i in 0..xAxisLabels.size - 1) {
            // The last index has no next label, so it is skipped.
            if (i + 1 > xAxisLabels.size - 1) {
                continue
            }
            if (xAxisLabels[i + 1] == tmpa) {
                xAxisLabels[i + 1] = ""
            } else {
                tmpa = xAxisLabels[i + 1]
            }
        }

        // Bar width in x units grows with the count, reaching 0.30 from six bars on; e.g. three
        // bars get 0.15.
        val barWidth = when (barEntries.size) {
            1 -> 0.05f
            2 -> 0.10f
            3 -> 0.15f
            4 -> 0.20f
            5 -> 0.25f
            else -> 0.30f
        }
        barData.barWidth = barWidth
        binding.barChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            textSize = 12f
            axisLineWidth = 0.25f
            granularity = 1f
            // Half a unit of padding on each side centers the first and last bars; four bars give
            // a range of -0.5 to 3.5.
            axisMinimum = -0.5f
            axisMaximum = (barEntries.size - 0.5f)
            axisLineColor = Color.TRANSPARENT
            // Granularity 1 gives one label per bar, and AxisLabelFormatter turns each index into
            // the prepared date or a blank.
            setLabelCount(xAxisLabels.size, false)
            valueFormatter = AxisLabelFormatter(xAxisLabels)
        }
        binding.barChart.axisRight.isEnabled = false
        binding.barChart.axisLeft.apply {
            textSize = 12f
            // The fixed 0 to 180 range with a forced count of five places labels every 45: 0, 45,
            // 90, 135, 180.
            granularity = 30F
            axisMinimum = 0F
            axisMaximum = 180F
            setDrawZeroLine(false)
            setDrawGridLines(true)
            enableGridDashedLine(10f, 10f, 0f)
            setLabelCount(5, true)
        }
        binding.barChart.apply {
            // At most six x units are visible at once; with scaling off, further bars are reached
            // by dragging horizontally.
            setVisibleXRangeMaximum(6f)
            setScaleEnabled(false)         // 禁止缩放
            isDragXEnabled = true          // 允许横向拖动
            isDragYEnabled = false
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            setExtraOffsets(0f, 30f, 0f, 30f)
            this.data = barData
            // Widens the x range by half a bar on each side so the outer bars are not cut off.
            setFitBars(true)
            invalidate()
        }
    }


    /**
     * 启动对应Fragment
     */
    private fun startFragment() {
        // Routing order: without camera permission, the permission guide opens; with it, the
        // explanation screen opens, with 1 under EXT_KEY_2, until key_heart_rate_measure_explain
        // reads true; after that, the measurement screen opens directly.
        if (!XXPermissions.isGranted(requireContext(), Permission.CAMERA)) {
            // 跳转到引导界面
            start(PermissionGuideFragment.newInstance())
        } else {
            if (!PreferenceStore.getBoolean("key_heart_rate_measure_explain", false)) {
                val args = Bundle().apply {
                    putString(MeasureExplainFragment.EXT_KEY_2, "1")
                }
                start(MeasureExplainFragment.newInstance(args))
            } else {
                start(MeasureFragment.newInstance())
            }
        }
    }

    companion object {
        fun newInstance(): HeartAnalysisFragment {
            return HeartAnalysisFragment()
        }
    }
}
