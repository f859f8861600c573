package com.health.care.follower

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.health.care.follower.ui.activity.MainActivity
import com.health.care.follower.ui.fragment.GuideFragment
import com.health.care.follower.ui.fragment.HomeFragment
import com.health.care.follower.ui.fragment.MainFragment
import com.health.care.follower.ui.fragment.SelectLanguageFragment
import com.health.care.follower.ui.fragment.SettingFragment
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.GraphicsMode
import unnamed.StringResources

/**
 * The start (README): App and MainActivity from the manifest, the main looper run through the
 * splash; each screen reached is printed (fragments, visible texts) and drawn to target/<n>.png.
 * A first run picks a language and walks the guide to main; a second run is a returning user's,
 * who opens Settings' language screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class AppStart {

    @Test
    fun run() {
        var app = launch("0-splash")
        val language = show(app.get(), "1-first-run-language") as SelectLanguageFragment
        row(language.binding.rvLanguageList, 7).performClick()
        idle(3)
        language.binding.ivLanguageCommit.performClick()
        idle(1)
        val guide = show(app.get(), "2-first-run-guide") as GuideFragment
        assertEquals(StringResources.getString("next_botton"), guide.binding.tvGuideNext.text)
        assertEquals("Weiter", guide.binding.tvGuideNext.text)
        repeat(3) { guide.binding.tvGuideNext.performClick(); idle(1) }
        assertTrue(show(app.get(), "3-first-run-main") is HomeFragment)
        assertTrue(texts(app.get()).contains(StringResources.getString("tab1")))
        app.pause().stop().destroy()

        app = launch()
        val home = show(app.get(), "4-returning-run") as HomeFragment
        (home.parentFragment as MainFragment).binding.rvNavigate.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(1)
        (top(app.get().supportFragmentManager) as SettingFragment).binding.tvLanguage.performClick()
        idle(1)
        assertTrue(show(app.get(), "5-settings-language") is SelectLanguageFragment)
    }

    companion object {
        /** Starts MainActivity and runs the main looper through the splash (15 s), showing it at 5 s. */
        fun launch(splash: String? = null): ActivityController<MainActivity> =
            Robolectric.buildActivity(MainActivity::class.java).also {
                // Frames wait for the clock, so the splash's progress runs at its pace in idle().
                ShadowChoreographer.setPaused(true)
            }.setup().also {
                idle(5)
                splash?.let { name -> show(it.get(), name) }
                idle(11)
            }

        fun idle(seconds: Int) = repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        /** The row at position, scrolled into view. */
        fun row(list: RecyclerView, position: Int): View {
            list.scrollToPosition(position)
            idle(1)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        /** The innermost visible fragment. */
        fun top(fm: FragmentManager): Fragment? =
            fm.fragments.lastOrNull { it.isVisible }?.let { top(it.childFragmentManager) ?: it }

        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView && view.getGlobalVisibleRect(Rect()) -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun texts(activity: MainActivity) = texts(activity.window.decorView)

        /** Prints the screen now shown and saves a PNG of the window under target/. */
        fun show(activity: MainActivity, name: String): Fragment? {
            val fragment = top(activity.supportFragmentManager)
            val chain = generateSequence(fragment) { it.parentFragment }.toList().reversed()
            println("[$name] ${chain.joinToString(" > ") { it.javaClass.simpleName }}: ${texts(activity)}")
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return fragment
        }
    }
}
