/*
 * Drives MainActivity under Robolectric on a 360 by 720 dp screen, after setting both
 * PreferenceStore page flags to false before launch. The AppStart helpers do the navigation work:
 * top returns the fragment on top of a manager, idle runs queued work, and row returns a list
 * item's view. The tests open Home's rows, banner and fn icon and the second navigation tab. They
 * pick the sixth language and check that the titles change, then recreate the activity from saved
 * state and check for a single MainFragment with two children.
 */
package com.health.care.follower

import android.os.Bundle
import com.health.care.follower.AppStart.Companion.idle
import com.health.care.follower.AppStart.Companion.launch
import com.health.care.follower.AppStart.Companion.row
import com.health.care.follower.AppStart.Companion.top
import com.health.care.follower.ui.activity.MainActivity
import com.health.care.follower.ui.fragment.HeartAnalysisFragment
import com.health.care.follower.ui.fragment.HomeFragment
import com.health.care.follower.ui.fragment.MainFragment
import com.health.care.follower.ui.fragment.PermissionGuideFragment
import com.health.care.follower.ui.fragment.SelectLanguageFragment
import com.health.care.follower.ui.fragment.SettingFragment
import com.health.care.follower.ui.fragment.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.PreferenceStore

/** A returning user's main screen: Home's rows, banners and fn icon, the tabs, Settings' language. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class AppFlowTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * A getter, so each read looks at the current top fragment; once another screen is on top, the
     * cast to HomeFragment would fail.
     */
    private val home get() = top(activity.supportFragmentManager) as HomeFragment
    private val main get() = home.parentFragment as MainFragment

    @Before
    fun start() {
        // Both flags are written before launch() so they are already set when MainActivity starts.
        PreferenceStore.put("key_select_language_page", false)
        PreferenceStore.put("key_select_guide_page", false)
        controller = launch()
        activity = controller.get()
    }

    private fun opens(click: () -> Unit): Any? {
        click()
        idle(1)
        // Returns whichever fragment the click put on top, then presses back and idles so the next
        // check starts from Home again.
        return top(activity.supportFragmentManager).also { activity.onBackPressedDispatcher.onBackPressed(); idle(1) }
    }

    @Test
    fun homeRowsBannersAndTabsOpenTheirScreens() {
        val rows = home.binding.rvTracker
        // Tracker row 0 opens PermissionGuideFragment and row 1 opens HeartAnalysisFragment.
        assertTrue(opens { rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick() } is PermissionGuideFragment)
        assertTrue(opens { rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick() } is HeartAnalysisFragment)
        assertTrue(opens { home.binding.ivBanner2.performClick() } is WebViewFragment)
        home.binding.ivFn.performClick()
        // The fn icon starts an outside activity instead of pushing a fragment; its intent carries
        // this URL as data.
        assertEquals("https://app.example/fn.html", shadowOf(activity).nextStartedActivity.dataString)
        // Position 1 in the navigation list is the settings tab.
        main.binding.rvNavigate.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(1)
        assertTrue(top(activity.supportFragmentManager) is SettingFragment)
    }

    @Test
    fun settingsLanguageChangeReTextsHome() {
        // Home is captured before navigating, because the getter stops finding HomeFragment on top
        // once Settings opens; the later check reads this same instance.
        val home = home
        main.binding.rvNavigate.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(1)
        (top(activity.supportFragmentManager) as SettingFragment).binding.tvLanguage.performClick()
        idle(1)
        val language = top(activity.supportFragmentManager) as SelectLanguageFragment
        // Row 5, the sixth language, is picked and then committed; the expected stored code is
        // "es".
        row(language.binding.rvLanguageList, 5).performClick()
        language.binding.ivLanguageCommit.performClick()
        idle(1)
        assertEquals("es", PreferenceStore.getString("key_select_language_code"))
        // The Home instance captured earlier shows Spanish text, so its text is changed in place
        // rather than on a new fragment.
        assertEquals("Artículos", home.binding.tvArticlesTitle.text)
        assertEquals("Ajustes",
            (top(activity.supportFragmentManager) as SettingFragment).binding.tvTitle.text)
    }

    @Test
    fun recreatingTheActivityKeepsOneMainScreenWithItsTwoTabs() {
        main.binding.rvNavigate.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(1)
        // The process is restored from the activity's saved state
        val state = Bundle()
        // State is saved before pause, stop and destroy so the bundle holds the fragment state
        // that setup(state) restores.
        controller.saveInstanceState(state).pause().stop().destroy()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        idle(16)

        val mains = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>()
        assertEquals(1, mains.size)
        // After the restore, the single MainFragment has two child fragments, and Home is on top
        // even though Settings was selected before the save.
        assertEquals(2, mains[0].childFragmentManager.fragments.size)
        assertTrue(top(activity.supportFragmentManager) is HomeFragment)
        assertTrue(activity.binding.flBannerContainer.isShown)
    }
}
