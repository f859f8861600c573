/*
 * Drives the blood-pressure entry screen of MainActivity under Robolectric. Before each test the
 * first-run flags are set to false, so the app starts straight at Home; the test then taps the
 * third tracker row and keeps the BloodPressureFragment it opens. spin moves the screen's wheels
 * with synthetic drags, while until and await pump the main looper so that work Room finishes on
 * its own threads can arrive. One test saves a reading with a picked time and checks both the
 * stored row and the result screen; the other checks the status text and indicator arrow for a
 * high systolic value.
 */
package com.health.care.follower

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import com.contrarywind.view.WheelView
import com.health.care.follower.AppStart.Companion.idle
import com.health.care.follower.AppStart.Companion.launch
import com.health.care.follower.AppStart.Companion.top
import com.health.care.follower.db.AppDatabase
import com.health.care.follower.ui.activity.MainActivity
import com.health.care.follower.ui.fragment.BloodPressureFragment
import com.health.care.follower.ui.fragment.BloodPressureResultFragment
import com.health.care.follower.ui.fragment.HomeFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.DateUtils
import unnamed.PreferenceStore
import unnamed.StringResources

/** Home's blood-pressure row: pick a reading and a time, save it, see its result. */
@RunWith(RobolectricTestRunner::class)
class BloodPressureFlowTest {
    private lateinit var activity: MainActivity
    private lateinit var screen: BloodPressureFragment

    @Before
    fun start() {
        // With both first-run flags false, top() after the splash is HomeFragment, not the
        // language or guide screen that AppStart's first run walks through.
        PreferenceStore.put("key_select_language_page", false)
        PreferenceStore.put("key_select_guide_page", false)
        activity = launch().get()
        (top(activity.supportFragmentManager) as HomeFragment).binding.rvTracker
            .findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Lets the fragment transaction that the row's click starts finish before top() reads it.
        idle(1)
        screen = top(activity.supportFragmentManager) as BloodPressureFragment
    }

    /** Drags the wheel to the value: its items run from 20 at the text size and spacing the screen sets. */
    private fun spin(wheel: WheelView, value: Int) {
        // The wheel's index is value minus 20, and one item is taken as 16 × 2 dp, converted to
        // pixels by density; e.g. from index 100 (value 120) to 118, dy is (100 − 98) × 32 ×
        // density, a downward drag of two items.
        val dy = (wheel.currentItem - (value - 20)) * 16 * 2f * wheel.resources.displayMetrics.density
        // The three events share time 0 and x 0; only y changes, and the release happens where the
        // move ended.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)) {
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, action, 0f, y, 0))
        }
    }

    /** Runs the main looper in 100 ms steps until the condition holds (Room works on its own threads). */
    private fun until(condition: () -> Boolean) {
        // The 10 s wall-clock deadline ends the loop if the condition never holds; the helper then
        // returns quietly and the assertion that follows fails.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // idleFor only advances the looper's clock, so the short real sleep gives Room's
            // threads time to post their result.
            Thread.sleep(10)
        }
    }

    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        // The observer is never removed; a null delivery does not end the wait, so null comes back
        // only after the deadline.
        observeForever { value = it }
        until { value != null }
        return value
    }

    @Test
    fun savedReadingIsStoredWithItsTimeAndShownWithItsStatus() {
        spin(screen.binding.wheelViewSys, 118)
        spin(screen.binding.wheelViewDia, 78)
        spin(screen.binding.wheelViewBpm, 70)
        screen.binding.clTime.performClick()
        idle(1)
        val picker = ShadowDialog.getLatestDialog()
        // The index is the year minus 2014, so 6 selects 2020; with hour 7 and minute 30, the
        // screen shows the 07:30 checked below.
        picker.findViewById<WheelView>(R.id.year).currentItem = 2020 - 2014
        picker.findViewById<WheelView>(R.id.hour).currentItem = 7
        picker.findViewById<WheelView>(R.id.min).currentItem = 30
        picker.findViewById<View>(R.id.tv_save).performClick()
        idle(1)
        assertEquals("07:30", screen.binding.tvTime.text)

        screen.binding.tvSave.performClick()
        idle(11)
        until { top(activity.supportFragmentManager) is BloodPressureResultFragment }
        val result = top(activity.supportFragmentManager) as BloodPressureResultFragment
        until { result.binding.tvSystolicValue.text.isNotEmpty() }

        // single() requires exactly one stored reading, so any row left from another test would
        // fail here.
        val stored = AppDatabase.getInstance(activity).bloodPressureDao().getAll().await()!!.single()
        assertEquals(listOf(118, 78, 70), listOf(stored.System, stored.Dia, stored.Bpm))
        // Only year, hour and minute are compared, since those are the only wheels the test set.
        assertEquals("2020 07:30", DateUtils.format(stored.dateTime, "yyyy HH:mm"))
        assertEquals(listOf("118", "78", "70", StringResources.get("pressure_result2")),
            result.binding.run { listOf(tvSystolicValue, tvDiastolicValue, tvBmpValue, tvStatus) }.map { it.text.toString() })
    }

    @Test
    fun highReadingShowsTheHighStatusInTextAndIndicator() {
        // Systolic is fixed at 185 and diastolic moved below, so the expected status comes from
        // systolic alone.
        spin(screen.binding.wheelViewSys, 185)
        // A crisis systolic value wins over a diastolic value of a milder range.
        for (dia in listOf(125, 85)) {
            spin(screen.binding.wheelViewDia, dia)
            idle(1)
            assertEquals(StringResources.get("pressure_result6"), screen.binding.tvBloodPressureStatus.text)
            val indicator = screen.binding.bloodPressureIndication
            val bar = indicator.findViewById<View>(R.id.item_six)
            val arrow = indicator.findViewById<View>(R.id.img_indicate)
            // The arrow must be centred over the sixth bar: bar x plus half its width, minus half
            // the arrow's width, within half a pixel.
            assertEquals(bar.x + bar.width / 2 - arrow.width / 2, arrow.x, 0.5f)
        }
    }
}
