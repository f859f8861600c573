/*
 * Opens the heart analysis screen from Home over seeded records and checks its stats, charts,
 * empty views and lock overlays. open clears the tables, inserts each pair as a record whose three
 * heart values all equal the bpm, at the given level, launches as a returning user, taps tracker
 * row 1, and pumps the looper until tvTips has text. The tests cover the stats and pie groupings,
 * the empty state whose record button leads to the permission guide, and the overview lock, which
 * stays when no ad loads and goes once OverviewUnlockAction runs.
 */
package com.health.care.follower.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.health.care.follower.App
import com.health.care.follower.AppStart
import com.health.care.follower.db.AppDatabase
import com.github.mikephil.charting.charts.PieChart
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AdEvent
import unnamed.HeartRateEntity
import unnamed.HeartRateRepository
import unnamed.PreferenceStore
import unnamed.StringResources

@RunWith(RobolectricTestRunner::class)
class HeartAnalysisFragmentTest {

    /** Stores the records (bpm to result level), starts the app as a returning user and opens the analysis from Home. */
    private fun open(vararg records: Pair<Int, Int>): HeartAnalysisFragment {
        PreferenceStore.put("key_select_language_page", false)
        PreferenceStore.put("key_select_guide_page", false)
        val database = AppDatabase.getInstance(App.instance)
        val repository = HeartRateRepository(database.heartRateDao())
        runBlocking {
            // The database object outlives a test; each test starts from its own records.
            withContext(Dispatchers.IO) { database.clearAllTables() }
            records.forEach { (bpm, level) ->
                repository.insert(HeartRateEntity(bpm, Date(1_700_000_000_000), "", 1, "", "30", level, bpm, bpm, bpm))
            }
        }
        val activity = AppStart.launch().get()
        val home = AppStart.top(activity.supportFragmentManager) as HomeFragment
        home.binding.rvTracker.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppStart.idle(1)
        val fragment = AppStart.top(activity.supportFragmentManager) as HeartAnalysisFragment
        // The records arrive from Room's query thread; the overlay tips are written when they do.
        val end = System.currentTimeMillis() + 5000
        // If the tips stay empty, the loop gives up after 5 s and the fragment is returned anyway.
        while (fragment.binding.tvTips.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return fragment
    }

    /**
     * Each pie entry as its label and integer value.
     */
    private fun PieChart.slices() = data.dataSet.entries.map { it.label to it.value.toInt() }

    @Test
    fun recordsShowTheirStatsAndStatusGroups() {
        val b = open(60 to 1, 80 to 1, 100 to 2, 120 to 5, 151 to 7).binding
        // The average of 60, 80, 100, 120 and 151 is 511 / 5 = 102.2, shown as "102"; the max is
        // 151 and the min 60.
        assertEquals(listOf("102", "151", "60"), listOf(b.tvAverageValue, b.tvMaxValue, b.tvMinValue).map { it.text.toString() })
        // One bar per stored record.
        assertEquals(5, b.barChart.data.dataSet.entries.size)
        fun s(level: Int) = StringResources.getString("heart_result$level")
        // Levels 1 (twice) and 2 go to the first pie and levels 5 and 7 to the second, each
        // labelled with heart_result and its level.
        assertEquals(listOf(s(1) to 2, s(2) to 1), b.pieChart1.slices())
        assertEquals(listOf(s(5) to 1, s(7) to 1), b.pieChart2.slices())
        assertTrue(b.pieChart1.isShown && !b.pieChart2.isShown)
        // rbActive swaps which pie is shown.
        b.rbActive.performClick()
        assertTrue(b.pieChart2.isShown && !b.pieChart1.isShown)
    }

    @Test
    fun noRecordsShowTheEmptyViewsAndRecordOpensTheMeasureEntry() {
        PreferenceStore.put("key_heart_trend_mask", false)
        val fragment = open()
        val b = fragment.binding
        assertTrue(b.ivEmtpy1.isShown && !b.pieChart1.isShown)
        b.rbActive.performClick()
        assertTrue(b.ivEmtpy2.isShown && !b.pieChart2.isShown)
        // With no records, the bar chart has no data and the average text stays empty.
        assertNull(b.barChart.data)
        assertEquals("", b.tvAverageValue.text.toString())
        // With the mask cleared but nothing recorded, the trend overlay asks for a record.
        assertEquals(View.VISIBLE, b.clTrendLock.visibility)
        assertEquals(StringResources.getString("record_but"), b.tvLock.text.toString())
        b.tvLock.performClick()
        AppStart.idle(1)
        // No camera permission is granted here, so the record button ends on the permission guide.
        assertTrue(AppStart.top(fragment.requireActivity().supportFragmentManager) is PermissionGuideFragment)
    }

    @Test
    fun lockOverlaysFollowThePrefsAndStayWhenNoAdCanShow() {
        PreferenceStore.put("key_heart_trend_mask", false)
        val fragment = open(72 to 2)
        val b = fragment.binding
        // With the trend mask false and one record, the trend overlay is hidden; the overview mask
        // was not set, so its overlay stays.
        assertEquals(View.GONE, b.clTrendLock.visibility)
        assertEquals(View.VISIBLE, b.clOverviewLock.visibility)
        assertEquals(StringResources.getString("heart_unlock_but"), b.tvOverviewLock.text.toString())
        // No ad fills here: the loading dialog waits its 60 s, then the code's failure branch toasts.
        b.tvOverviewLock.performClick()
        // 61 s runs past the loading dialog's 60 s wait.
        AppStart.idle(61)
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals(StringResources.getString("loading_failed"), toast.text.toString())
        // The failed unlock leaves the overview mask set and its overlay visible.
        assertTrue(PreferenceStore.getBoolean("key_heart_overview_mask", true))
        assertEquals(View.VISIBLE, b.clOverviewLock.visibility)
        // What the interstitial's close would run: the mask is cleared and, with records, the overlay goes.
        OverviewUnlockAction(fragment).invoke(AdEvent("", null))
        assertEquals(false, PreferenceStore.getBoolean("key_heart_overview_mask", true))
        assertEquals(View.GONE, b.clOverviewLock.visibility)
    }
}
