/*
 * Shows the latest heart-rate measurement plus summary charts built from all stored heart-rate
 * records. The records arrive through a LiveData from the view model; on each emission the latest
 * record fills the headline value, status and indicator, and the whole list feeds a bar chart and
 * two pie charts. The two pies count records by level (levels 1–3 and 4–7). A radio group picks
 * which pie is visible, using the isEmpty1 and isEmpty2 flags that the pie builders set. The trend
 * and overview sections start behind lock masks, and each mask is removed for good once an
 * interstitial ad on that section is closed.
 */
package com.health.care.follower.ui.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.health.care.follower.R
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.config.ad.InterstitialAdManager
import com.health.care.follower.config.ad.NativeAdManager
import com.health.care.follower.databinding.FragmentMeasureResultBinding
import com.health.care.follower.ui.dialog.LoadingDialog
import com.health.care.follower.ui.model.MeasureResultViewModel
import unnamed.AdPosition
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.EventTracker
import unnamed.HeartRateEntity
import unnamed.NativeAdType
import unnamed.PreferenceStore
import unnamed.StringResources
import unnamed.ViewClickUtils
import unnamed.ViewClickUtils.onSingleClick
import java.util.ArrayList

class MeasureResultFragment : BaseBindingFragment<FragmentMeasureResultBinding>() {

    companion object {
        const val KEY_MEASURE_ID_DB = "KEY_MEASURE_ID_DB"
        /**
         * Builds the fragment with no arguments; nothing is put into a Bundle here.
         */
        fun newInstance(): MeasureResultFragment {
            val fragment = MeasureResultFragment()
            return fragment
        }
    }

    private val viewModel: MeasureResultViewModel by viewModels()
    /**
     * Set by initialPieChart1 when no record falls in levels 1–3, and read by the radio listener
     * to choose between the chart and the empty image; false until the first emission arrives.
     */
    private var isEmpty1: Boolean = false
    /**
     * Same as isEmpty1, but for initialPieChart2 and levels 4–7.
     */
    private var isEmpty2: Boolean = false

    override fun initView() {
        EventTracker.logEvent("s_heart_result")

        // Shows only the pie for the checked tab, or that tab's empty image if its flag is set,
        // and hides both views of the other tab. The flags only hold real values after the first
        // data emission, so a switch before that shows the chart view, which may still be blank.
        binding.rgContainer.setOnCheckedChangeListener { group, id ->
            if (binding.rbRelaxed.id == id) {
                DebugLog.logTest("-----setOnCheckedChangeListener1: $isEmpty1-----")
                binding.pieChart1.visibility = if (isEmpty1) View.GONE else View.VISIBLE
                binding.ivEmtpy1.visibility = if (isEmpty1) View.VISIBLE else View.GONE

                ViewClickUtils.hideView(binding.pieChart2)
                ViewClickUtils.hideView(binding.ivEmtpy2)
            } else {
                DebugLog.logTest("-----setOnCheckedChangeListener2: $isEmpty2-----")
                binding.pieChart2.visibility = if (isEmpty2) View.GONE else View.VISIBLE
                binding.ivEmtpy2.visibility = if (isEmpty2) View.VISIBLE else View.GONE

                ViewClickUtils.hideView(binding.pieChart1)
                ViewClickUtils.hideView(binding.ivEmtpy1)
            }
        }
        // An empty no-data text makes a chart with no data draw nothing instead of the library's
        // default message.
        binding.pieChart1.setNoDataText("")
        binding.pieChart2.setNoDataText("")

        // Each lock mask shows by default (true when the key was never written). It goes away only
        // after the matching unlock flow in clickHandler writes false.
        binding.clTrendLock.visibility = if (PreferenceStore.read("key_heart_trend_mask", true)) View.VISIBLE else View.GONE
        binding.clOverviewLock.visibility = if (PreferenceStore.read("key_heart_overview_mask", true)) View.VISIBLE else View.GONE

        val manager = InterstitialAdManager.instance
        // Reports a page show for both lock placements, which share the COMMON_LOCK ad position
        // and differ only by their tag.
        manager.pageShow(AdPosition.COMMON_LOCK, "fl_heartresult_trend")
        manager.pageShow(AdPosition.COMMON_LOCK, "fl_heartresult_overview")
    }

    override fun initData() {
        super.initData()
        // Data loading starts here and not in initView, so the binding and the listeners set up in
        // initView already exist when the first emission is rendered.
        initDbData()
    }

    override fun initText() {
        super.initText()
        binding.run {
            tvTitle.text = StringResources.getString("heart_result_title")

            tvLevel.text = StringResources.getString("heart_result_tips")

            tvAverageTitle.text = StringResources.getString("heart_average")
            tvMaxTitle.text = StringResources.getString("heart_max")
            tvMinTitle.text = StringResources.getString("heart_min")

            tvTips.text = StringResources.getString("heart_unlock_title")
            tvLock.text = StringResources.getString("heart_unlock_but")

            tvOverviewTips.text = StringResources.getString("heart_unlock_title")
            tvOverviewLock.text = StringResources.getString("heart_unlock_but")

            rbRelaxed.text = StringResources.getString("heart_overview1")
            rbActive.text = StringResources.getString("heart_overview2")

            tvMore.text = StringResources.getString("heart_more")

            tvTrend.text = StringResources.getString("heart_trend")
            tvOverview.text = StringResources.getString("heart_overview")
        }
    }

    private fun initDbData() {
        val heartRecordListLiveData = viewModel.allHeartRates
        // Uses the fragment as lifecycle owner. The block runs again on every change to the stored
        // records, and each run rebuilds all three charts from the full list.
        heartRecordListLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                // The last element is taken as the newest measurement, so this relies on the view
                // model's list being ordered oldest to newest.
                val lastData = it.last()
                binding.tvBpm.text = lastData.measureValue.toString() + " BPM"

                // The key is built from the level number, e.g. level 3 gives
                // "heart_result3".
                val heartTxt = StringResources.getString("heart_result" + lastData.level)
                binding.tvStatus.text = heartTxt

                // The indicator gets the record's status as its position and the measured value as
                // a float, so both come from the same newest record.
                binding.layoutIndicate.heartRateIndicateView.setCurrentPosition(lastData.RecordMeasureStatus)
                binding.layoutIndicate.heartRateIndicateView.setCurrentValue(lastData.measureValue.toFloat())

                // The bar chart is only built for a non-empty list, because initialChartData reads
                // dates[0] and needs at least one record.
                initialChartData(it)
            }
            // Unlike the bar chart, the pies also run for an empty list, so their empty states get
            // set. The !! requires the emitted list to be non-null.
            initialPieChart1(it!!)
            initialPieChart2(it)
        }
    }

    //柱状图数据
    private fun initialChartData(heartRecordList: List<HeartRateEntity>) {
        //平均、最大、最小值
        binding.tvAverageValue.text = heartRecordList.map { it.measureValue }.average().toInt().toString()
        // The list is never empty here, so maxOfOrNull and minOfOrNull never give null, and the
        // text is never the string "null".
        binding.tvMaxValue.text = heartRecordList.maxOfOrNull { it.measureValue }.toString()
        binding.tvMinValue.text = heartRecordList.minOfOrNull { it.measureValue }.toString()

        //柱形统计图
        val values = arrayListOf<BarEntry>()
        // The x value of each bar is its list index, so bar i lines up with dates[i] and with
        // heartRecordList[i] in the color loop below.
        for (i in heartRecordList.indices) {
            values.add(BarEntry(i.toFloat(), heartRecordList.get(i).measureValue.toFloat()))
        }
        val barColors: MutableList<Int> = ArrayList<Int>()
        for (i in values.indices) {
            // Records with RecordMeasureStatus below 5 use three bands (<60, 60–100, >100). The rest
            // use four bands (<112, 112–149, 150–167, >=168).
            if (heartRecordList[i].RecordMeasureStatus < 5) {
                if (values[i].y < 60) {            //慢速
                    barColors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_low))
                } else if (values[i].y in 60f..100f) {     //正常
                    barColors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_normal))
                } else if (values[i].y > 100) {        //快速
                    barColors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_high))
                }
            } else {
                if (values[i].y < 112) {            //慢速
                    barColors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_low))
                } else if (values[i].y in 112f..149f) {     //正常
                    barColors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_normal))
                } else if (values[i].y in 150f..167f) {    //快速
                    barColors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_high))
                } else if (values[i].y >= 168) {        //极快
                    barColors.add(ContextCompat.getColor(requireContext(), R.color.heart_rate_very_high))
                }
            }
        }
        // The empty label is fine because the legend is disabled below.
        val dataSet = BarDataSet(values, "").apply {
            setColors(barColors)
            setValueTextSize(10f)
            setValueFormatter(object : ValueFormatter() {
                override fun getBarLabel(value: BarEntry?): String {
                    // Bar labels show the value as a whole number, so 72.0 shows as 72.
                    return value?.y?.toInt().toString()
                }
            })
        }

        val barData = BarData(dataSet)

        binding.barChart.run {
            description.setEnabled(false)
            legend.setEnabled(false)
        }

        val dates = arrayListOf<String>()
        for (lastDate in heartRecordList) {
            // Each record time is shortened to month/day, so several records from the same day get
            // identical labels.
            val time = DateUtils.formatDate(lastDate.measureTime, "M/d")
            dates.add(time!!)
        }

        // 将连续的重复元素置为空
        var previous = dates[0]
        var i = 0
        // Blanks each label that equals the last label kept, so a run of same-day bars shows the
        // date only once. previous only moves on when a new date appears, so a blanked entry does
        // not break the run. Example: [3/1, 3/1, 3/2, 3/2, 3/1] becomes [3/1, "", 3/2, "", 3/1].
        for (currentDate in dates) {
            if (i + 1 <= dates.size - 1) {
                if (dates[i + 1] == previous) {
                    dates[i + 1] = ""
                } else {
                    previous = dates[i + 1]
                }
            }
            i++
        }

        //X轴
        val valueCount = values.size
        // Bars get wider as the count grows, up to six: 3 records give 0.15 and 8 records give
        // 0.3. Widths are in x-axis units, where bars sit one unit apart.
        var barWidth = when (valueCount) {
            1 -> 0.05f
            2 -> 0.1f
            3 -> 0.15f
            4 -> 0.2f
            5 -> 0.25f
            else -> 0.3f
        }
        barData.setBarWidth(barWidth)

        val xAxis = binding.barChart.xAxis
        xAxis.run {
            setPosition(XAxis.XAxisPosition.BOTTOM) //设置x轴所在的位置
            setDrawGridLines(false)
            setTextSize(12f)        //设置文字大小
            setAxisLineWidth(0.25f)
            setGranularity(1f) //设置坐标轴之间的最小间隔，避免复放到最大时两个label重复显示
            // The half-unit margins on both sides center every bar on its integer index. For 4
            // bars the axis runs from -0.5 to 3.5.
            setAxisMinimum(-0.5f)              //设置x轴的最小值
            setAxisMaximum(values.size - 0.5f) //设置x轴的最大值

            // 是否强制显示 label 个数，即使 label 会重叠，默认为 false
            // 如果设为 true, 那么label的个数是固定的，即使屏幕滑动，label个数不变，只是值在变化
            // 如果为 false ,那么label的个数是动态的，会根据屏幕的滑动动态加载和删除屏幕外面的label
            setAxisLineColor(0)
            // Asks for one label per date without forcing the count. Together with granularity 1,
            // labels land on whole indices, which the formatter maps to dates.
            setLabelCount(dates.size, false)
            setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    DebugLog.logTest("------getFormattedValue-----$value")
                    // With a single record every axis value maps to index 0. Otherwise the value
                    // is cut to an index, and anything outside the list gets an empty label.
                    val index = if (dates.size == 1) 0 else value.toInt()
                    return if (index < 0 || index >= dates.size) "" else dates[index]
                }
            })
        }

        // left y-axis
        binding.barChart.axisRight.setEnabled(false)
        val axisLeft = binding.barChart.axisLeft
        // The fixed 0–180 range keeps the scale the same across data sets. A value above 180 goes
        // past the top of the axis.
        axisLeft.run {
            setTextSize(12f)        //设置文字大小
            setGranularity(30f)          //设置label间隔
            setAxisMinimum(0f)       //设置最小值
            setAxisMaximum(180f)         //设置最大值
            setDrawZeroLine(false)
            setDrawGridLines(true)           //设置是否画网格线
            enableGridDashedLine(10f,10f,0f)
            // Forcing 5 labels over 0–180 spaces them every 45 units. In forced mode the library
            // computes the spacing from the range and the count, not from the granularity of 30.
            setLabelCount(5, true)
        }

        val barChart = binding.barChart as BarChart
        barChart.run {
            //设置在x轴或者y轴方向缩放比例的最大值
            setVisibleXRangeMaximum(6f)
            setScaleEnabled(false) //禁用手势放大 只能动执行
            setDragXEnabled(true) //设置x轴是否被拖拽
            setDragYEnabled(false) //设置Y轴是否被拖拽
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)

            setExtraOffsets(0f, 30f, 0f, 30f)
            setData(barData)
            // Fit-bars pads the x range so the outer half-bars are not clipped. It runs after
            // setData so the padding uses the current bar width.
            setFitBars(true)
            invalidate()
        }
    }

    //pie1数据
    private fun initialPieChart1(heartRecordList: List<HeartRateEntity>) {
        val level1 = StringResources.getString("heart_result1")
        val level2 = StringResources.getString("heart_result2")
        val level3 = StringResources.getString("heart_result3")
        // Records are matched by their resolved text, not by the level number. A level
        // outside 1–3 adds nothing to this chart.
        val count1 = heartRecordList.count {
            val levelTxt = StringResources.getString("heart_result" + it.level)
            levelTxt == level1
        }
        val count2 = heartRecordList.count {
            val levelTxt = StringResources.getString("heart_result" + it.level)
            levelTxt == level2
        }
        val count3 = heartRecordList.count {
            val levelTxt = StringResources.getString("heart_result" + it.level)
            levelTxt == level3
        }
        // With no matching records the method returns before touching the chart data. The chart
        // may still hold slices from an earlier emission, but it stays hidden.
        if ((count1 + count2 + count3) == 0) {
            isEmpty1 = true
            binding.ivEmtpy1.visibility = if (binding.rgContainer.checkedRadioButtonId == binding.rbRelaxed.id) View.VISIBLE else View.GONE
            ViewClickUtils.hideView(binding.pieChart1)
            return
        } else {
            isEmpty1 = false
            ViewClickUtils.hideView(binding.ivEmtpy1)
            binding.pieChart1.visibility = if (binding.rgContainer.checkedRadioButtonId == binding.rbRelaxed.id) View.VISIBLE else View.GONE
        }

        val entries = arrayListOf<PieEntry>()
        val colors: MutableList<Int> = java.util.ArrayList<Int>()
        // Entries and colors are added in pairs, so the n-th color always belongs to the n-th
        // slice even when zero counts are skipped.
        if (count1 > 0) {
            entries.add(PieEntry(count1.toFloat(), level1))
            colors.add(Color.parseColor("#6FA5FE"))
        }
        if (count2 > 0) {
            entries.add(PieEntry(count2.toFloat(), level2))
            colors.add(Color.parseColor("#4FE09B"))
        }
        if (count3 > 0) {
            entries.add(PieEntry(count3.toFloat(), level3))
            colors.add(Color.parseColor("#FFBD31"))
        }

        val pieChart1 = binding.pieChart1 as PieChart
        // The sum passed here is the total shown in the center of the ring, not the size of the
        // whole record list.
        initialPieChartView(pieChart1, (count1 + count2 + count3), entries, colors)
    }

    //pie2数据
    private fun initialPieChart2(heartRecordList: List<HeartRateEntity>) {
        val level4 = StringResources.getString("heart_result4")
        val level5 = StringResources.getString("heart_result5")
        val level6 = StringResources.getString("heart_result6")
        val level7 = StringResources.getString("heart_result7")
        val count4 = heartRecordList.count {
            val levelTxt = StringResources.getString("heart_result" + it.level)
            levelTxt == level4
        }
        val count5 = heartRecordList.count {
            val levelTxt = StringResources.getString("heart_result" + it.level)
            levelTxt == level5
        }
        val count6 = heartRecordList.count {
            val levelTxt = StringResources.getString("heart_result" + it.level)
            levelTxt == level6
        }
        // Level 7 exists only in this pie, and it gets a fourth color of its own below.
        val count7 = heartRecordList.count {
            val levelTxt = StringResources.getString("heart_result" + it.level)
            levelTxt == level7
        }

        if ((count4 + count5 + count6 + count7) == 0) {
            isEmpty2 = true
            // The empty image is visible only when the second tab is checked. Otherwise the radio
            // listener shows it later, based on isEmpty2.
            binding.ivEmtpy2.visibility = if (binding.rgContainer.checkedRadioButtonId == binding.rbActive.id) View.VISIBLE else View.GONE
            ViewClickUtils.hideView(binding.pieChart2)
            return
        } else {
            isEmpty2 = false
            ViewClickUtils.hideView(binding.ivEmtpy2)
            binding.pieChart2.visibility = if (binding.rgContainer.checkedRadioButtonId == binding.rbActive.id) View.VISIBLE else View.GONE
        }

        val entries = arrayListOf<PieEntry>()
        val colors: MutableList<Int> = java.util.ArrayList<Int>()
        // The first three colors match the first pie, so the first, second and third level in each
        // pie share a color.
        if (count4 > 0) {
            entries.add(PieEntry(count4.toFloat(), level4))
            colors.add(Color.parseColor("#6FA5FE"))
        }
        if (count5 > 0) {
            entries.add(PieEntry(count5.toFloat(), level5))
            colors.add(Color.parseColor("#4FE09B"))
        }
        if (count6 > 0) {
            entries.add(PieEntry(count6.toFloat(), level6))
            colors.add(Color.parseColor("#FFBD31"))
        }

        if (count7 > 0) {
            entries.add(PieEntry(count7.toFloat(), level7))
            colors.add(Color.parseColor("#FD2B2B"))
        }
        val pieChart2 = binding.pieChart2 as PieChart
        initialPieChartView(pieChart2, (count4 + count5 + count6 + count7), entries, colors)
    }

    //设置饼图属性
    private fun initialPieChartView(pieChart: PieChart, allCount: Int, pieEntry: List<PieEntry>, colors: List<Int>) {
        val dataSet = PieDataSet(pieEntry, "").apply {
            setColors(colors)
            setSliceSpace(0.4f)
            setSelectionShift(0.6f)
            setValueTextSize(12f)
            setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
            setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)
            setUsingSliceColorAsValueLineColor(true)
            setDrawValues(true)
            setValueLinePart1OffsetPercentage(80f)
            setValueFormatter(object : ValueFormatter() {
                // Percent mode is on, so value holds the percentage. Using entry.value instead
                // makes each outside label show the raw record count.
                override fun getPieLabel(value: Float, entry: PieEntry?): String {
                    return (entry?.value?.toInt()).toString()
                }
            })
        }

        val legend = pieChart.legend.apply {
            // Word wrap lets a legend with long level names flow onto more lines instead of
            // running off the chart.
            pieChart.legend.setWordWrapEnabled(true)
            setForm(Legend.LegendForm.CIRCLE)    //图例形状
            setFormToTextSpace(10f)
            setOrientation(Legend.LegendOrientation.HORIZONTAL)    //排列方式
            setDrawInside(false)
            setXEntrySpace(10f)
            setTextColor(Color.parseColor("#1B222E"))
            setTextSize(10f)        //文字大小
        }

        // The count line is bold, dark and large, and the caption after the newline is smaller and
        // grey. For a total of 12 the center reads "12" above the heart_total text.
        val symbol = SpannableStringBuilder(allCount.toString())
        symbol.setSpan(ForegroundColorSpan(Color.parseColor("#1B222E")), 0, symbol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        symbol.setSpan(AbsoluteSizeSpan(ViewClickUtils.scaleSize(30)), 0, symbol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        symbol.setSpan(StyleSpan(Typeface.BOLD), 0, symbol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        symbol.append("\n")
        // totalStart marks where the caption begins, so its spans cover only the caption and leave
        // the count's spans alone.
        val totalStart = symbol.length
        symbol.append(StringResources.getString("heart_total"))
        symbol.setSpan(ForegroundColorSpan(Color.parseColor("#CC8A8E98")), totalStart, symbol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        symbol.setSpan(AbsoluteSizeSpan(ViewClickUtils.scaleSize(12)), totalStart, symbol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val dataSet2 = PieData(dataSet)

        pieChart.run {
            //设置中间空心区域
            setDrawHoleEnabled(true)
            // A 75% hole leaves a thin ring, with room for the two-line center text.
            setHoleRadius(75f)                //设置空心区域占饼图半径的百分比
            setTransparentCircleRadius(20f)   //设置半透明圆环（在中间空心和饼状图之间）占饼图半径的百分比
            // Alpha 0 makes the transparent circle invisible, so its radius and color have no
            // visible effect.
            setTransparentCircleAlpha(0)   //设置半透明圆环的透明度（0-255）
            setTransparentCircleColor(Color.WHITE)    //设置半透明圆环的颜色
            setHoleColor(Color.TRANSPARENT)    //设置中间空心区域的颜色

            // Percent mode turns slice values into percentages, but the formatter above shows
            // counts instead.
            setUsePercentValues(true)//使用百分比
            description.setEnabled(false)
            setRotationEnabled(false) //禁用旋转
            setHighlightPerTapEnabled(false) //禁用点击放大

            // 设置 pieChart 图表中间的文字
            setCenterText(symbol)
            setEntryLabelTextSize(4f)   //设置entry label（饼图内）的字体大小
            // The center text uses spans for its colors, so this color only applies where a span
            // does not set one.
            setCenterTextColor(ContextCompat.getColor(requireContext(), R.color.chart_center_text))
            setExtraOffsets(0f, 20f, 0f, 10f)
            // setData comes after all the styling, and invalidate redraws with the new slices.
            setData(dataSet2)
            invalidate()
        }
    }

    override fun clickHandler() {
        super.clickHandler()
        // Back simply pops this fragment.
        binding.ivBack.onSingleClick(click = {
            pop()
        })
        // If a HeartAnalysisFragment is already on the stack, this refreshes its data and pops
        // back to it. If not, this fragment is replaced with a new one, so only one copy ever sits
        // on the stack.
        binding.tvMore.onSingleClick(click = {
            EventTracker.logEvent("heart_result_more")
            val analysisFrag = findFragment(HeartAnalysisFragment::class.java)
            if (analysisFrag != null) {
                analysisFrag.initData()
                pop()
            } else {
                startWithPop(HeartAnalysisFragment.newInstance())
            }
        })
        // Unlocking the trend section shows a loading dialog with a one-minute limit and, once it
        // finishes, tries the cached interstitial for this placement.
        binding.tvLock.onSingleClick(click = {
            EventTracker.logEvent("heart_trend_unlock")
            EventTracker.logEvent("heart_unlock_load", "1")

            LoadingDialog.showDialog(requireContext(), 1 * 60 * 1000L, true, true) {
                val manager = InterstitialAdManager.instance
                val loc = AdPosition.COMMON_LOCK
                // With no cached ad the user only sees a toast, and the trend mask and its stored
                // flag stay as they were.
                if (manager.isInterstitialCache(loc)) {
                    // The mask is removed and saved as unlocked only when the ad closes. A click
                    // is just logged, and it unlocks only if the ad is closed after it.
                    manager.showInterstitialByLoc(
                        loc, "fl_heartresult_trend",
                        onAdClosed = {
                            PreferenceStore.write("key_heart_trend_mask", false)
                            binding.clTrendLock.visibility = View.GONE
                        },
                        onAdClicked = { _ ->
                            EventTracker.logEvent("heart_trend_suc")
                        },
                        isTimeInterval = false,
                        isOpenShowAd = false)
                } else {
                    ToastUtils.showShort(StringResources.getString("loading_failed"))
                }
            }
        })
        // Mirrors the trend unlock, but for the overview placement, its own preference key and the
        // clOverviewLock mask.
        binding.tvOverviewLock.onSingleClick(click = {
            EventTracker.logEvent("heart_overview_unlock")
            EventTracker.logEvent("heart_unlock_load", "2")
            LoadingDialog.showDialog(requireContext(), 1 * 60 * 1000L, true, true) {
                val manager = InterstitialAdManager.instance
                val loc = AdPosition.COMMON_LOCK
                // The same cache check as the trend unlock. Without a cached ad the overview stays
                // locked and a toast is shown.
                if (manager.isInterstitialCache(loc)) {
                    manager.showInterstitialByLoc(
                        loc, "fl_heartresult_overview",
                        onAdClosed = {
                            PreferenceStore.write("key_heart_overview_mask", false)
                            binding.clOverviewLock.visibility = View.GONE
                        },
                        onAdClicked = { _ ->
                            EventTracker.logEvent("heart_overview_suc")
                        },
                        isTimeInterval = false,
                        isOpenShowAd = false)
                } else {
                    ToastUtils.showShort(StringResources.getString("loading_failed"))
                }
            }
        })
    }

    override fun setViewMarginTop(): TextView {
        return binding.tvTitle
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Shows the native ad in flNative each time the fragment becomes visible, then reports the
        // page show for the same placement.
        NativeAdManager.getInstance().showNativeByLoc(NativeAdType.OTHER_COMMON, "heart_native", loadingNativeView = binding.flNative)
        NativeAdManager.getInstance().pageShow(NativeAdType.OTHER_COMMON, "heart_native")
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Closes the native ad when the fragment is hidden, paired with the show in
        // onSupportVisible.
        NativeAdManager.getInstance().closeNativeByLoc(NativeAdType.OTHER_COMMON)
    }

}
