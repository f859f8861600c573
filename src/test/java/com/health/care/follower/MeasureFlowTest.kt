/*
 * Drives the heart-rate measuring flow of MainActivity under Robolectric. Before each test, the
 * first-run flags are set false, key_heart_rate_measure_explain is set true, and the app is
 * launched to Home; openFromHome then taps tracker row 0. measure grants the camera, taps start,
 * reaches the fragment's private camera by reflection and feeds synthetic preview frames on a 25
 * ms clock until the fragment releases the camera. The tests follow a periodic signal through the
 * save and result screens, check that a flat signal fails, and check that denying the permission
 * keeps the guide screen.
 */
package com.health.care.follower

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.health.care.follower.AppStart.Companion.idle
import com.health.care.follower.AppStart.Companion.launch
import com.health.care.follower.AppStart.Companion.top
import com.health.care.follower.db.AppDatabase
import com.health.care.follower.ui.activity.MainActivity
import com.health.care.follower.ui.fragment.HomeFragment
import com.health.care.follower.ui.fragment.MeasureFragment
import com.health.care.follower.ui.fragment.MeasureResultFragment
import com.health.care.follower.ui.fragment.PermissionGuideFragment
import com.health.care.follower.ui.fragment.SaveHeartRecordFragment
import java.time.Duration
import kotlin.math.roundToInt
import kotlin.math.sin
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.HeartRateEntity
import unnamed.PreferenceStore
import unnamed.StringResources

/** Home's heart-rate row: the camera guide, the measuring from preview frames, the save screen and the result. */
@RunWith(RobolectricTestRunner::class)
class MeasureFlowTest {
    private lateinit var activity: MainActivity
    /**
     * A getter, so each use reads the manager of the activity set in start.
     */
    private val fm get() = activity.supportFragmentManager

    @Before
    fun start() {
        PreferenceStore.put("key_select_language_page", false)
        PreferenceStore.put("key_select_guide_page", false)
        PreferenceStore.put("key_heart_rate_measure_explain", true)
        activity = launch().get()
    }

    private fun openFromHome() {
        (top(fm) as HomeFragment).binding.rvTracker.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(1)
    }

    /** Taps start and feeds 8x8 NV21 frames whose V follows [v] over the clock until the camera is let go. */
    private fun measure(v: (Long) -> Int): MeasureFragment {
        // With the camera granted, row 0 leads to MeasureFragment; in the denial test it is not
        // granted, and the same row leads to PermissionGuideFragment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openFromHome()
        val fragment = top(fm) as MeasureFragment
        fragment.binding.tvHeartStart.performClick()
        val camera = MeasureFragment::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(fragment) as Camera
        // Confirms that the start tap opened the preview before any frame is fed.
        assertTrue(shadowOf(camera).isPreviewing)
        val start = SystemClock.elapsedRealtime()
        // Each turn advances the clock by 25 ms and feeds one frame; the loop runs until the
        // shadow reports the camera released, with no deadline of its own.
        while (!shadowOf(camera).isReleased) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            val vt = v(SystemClock.elapsedRealtime() - start)
            // 96 bytes make an 8x8 NV21 frame: 64 luma bytes, all 150, then 16 V/U pairs in which
            // V (even index) carries vt and U stays 128.
            shadowOf(camera).invokePreviewCallback(ByteArray(96) { if (it < 64) 150.toByte() else if (it % 2 == 0) vt.toByte() else 128.toByte() })
        }
        idle(1)
        return fragment
    }

    private fun tapInDialog(id: Int) {
        idle(1)
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        idle(1)
    }

    @Test
    fun pulseAt75IsMeasuredSavedAndShown() {
        // A sine with an 800 ms period is 60000 / 800 = 75 beats per minute; V swings from 140 to
        // 180 around 160.
        measure { 160 + (20 * sin(2 * Math.PI * it / 800)).roundToInt() }
        val save = top(fm) as SaveHeartRecordFragment
        val args = save.requireArguments()
        val keys = listOf(SaveHeartRecordFragment.KEY_HEART_MEASURE_VALUE, SaveHeartRecordFragment.KEY_HEART_MAX_VALUE,
            SaveHeartRecordFragment.KEY_HEART_MIN_VALUE, SaveHeartRecordFragment.KEY_HEART_AVE_VALUE)
        // Each of the four bundle values (measured, max, min, average) must lie within 2 of 75.
        for (key in keys) assertEquals(key, 75.0, args.getInt(key).toDouble(), 2.0)

        // the sixth status, an active one; the age as the wheel first shows it
        save.binding.tvRecordStatus.performClick()
        idle(1)
        // The sixth laid-out row of the status list; tapInDialog then saves that choice.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_status_list).getChildAt(5).performClick()
        tapInDialog(R.id.tv_save)
        save.binding.tvRecordAge.performClick()
        tapInDialog(R.id.tv_save)
        save.binding.tvRecordSave.performClick()
        // One 10 s deadline is shared by this wait and the database wait below.
        val end = System.currentTimeMillis() + 10_000
        while (top(fm) !is MeasureResultFragment && System.currentTimeMillis() < end) { idle(1); Thread.sleep(10) }

        var saved: HeartRateEntity? = null
        AppDatabase.getInstance(activity).heartRateDao().getLast().observeForever { saved = it }
        while (saved == null && System.currentTimeMillis() < end) { idle(1); Thread.sleep(10) }
        // Expected order: the four bundle values, the sixth status text with its zero-based index
        // 5, the heart_gender1 text, age "1", and level 4, which matches the heart_result4 status
        // checked on the result screen.
        assertEquals(keys.map { args.getInt(it) } + listOf(StringResources.getString("heart_status6"), 5,
            StringResources.getString("heart_gender1"), "1", 4),
            saved!!.run { listOf(measureValue, maxHeart, minHeart, averageHeart, demo, RecordMeasureStatus, gender, age, level) })
        val result = top(fm) as MeasureResultFragment
        assertEquals("${saved!!.measureValue} BPM", result.binding.tvBpm.text.toString())
        assertEquals(StringResources.getString("heart_result4"), result.binding.tvStatus.text.toString())
        // the database outlives the test's application
        Thread { AppDatabase.getInstance(activity).heartRateDao().delete(saved!!) }.apply { start(); join() }
    }

    @Test
    fun flatFramesGiveNoReading() {
        // A constant V of 160 has no variation: the fragment stays on top, reports measure_fail
        // with a value of "0" and shows start again.
        val fragment = measure { 160 }
        assertEquals(fragment, top(fm))
        assertEquals(StringResources.getString("measure_fail"), fragment.binding.tvMeasureStatus.text.toString())
        assertEquals("0", fragment.binding.tvHeartRateValue.text.toString())
        assertTrue(fragment.binding.tvHeartStart.isShown)
    }

    @Test
    fun denyingTheCameraKeepsTheUserOnTheGuide() {
        openFromHome()
        val guide = top(fm) as PermissionGuideFragment
        guide.binding.tvSure.performClick()
        idle(1)
        // The denial is delivered by calling onRequestPermissionsResult directly with the recorded
        // request code and permissions.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle(1)
        assertEquals(guide, top(fm))
    }
}
