package com.health.care.follower.config.ad

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdPosition
import unnamed.AdTimeRecord

@RunWith(RobolectricTestRunner::class)
class InterstitialAdManagerTest {
    private val heard = mutableListOf<String>()

    // "heart_rate" is one of the default config's show positions
    private fun show(key: String) = InterstitialAdManager.instance.showInterstitialByLoc(
        AdPosition.COMMON, "fl_heart_rate",
        onAdShow = { heard += "show" },
        onAdShowFailed = { _, _ -> heard += "show failed" },
        isShowAdKey = key
    )

    // The ad units outlive a test and the app's start preloads: each test keeps only its own
    @After
    fun removeAds() = InterstitialAdManager.instance.removeAllInterstitialAd()

    private fun loadNothing() {
        removeAds()
        InterstitialAdManager.instance.loadInterstitialByLoc(AdPosition.COMMON)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aShowWithNothingLoadedEndsInTheCallersFailure() {
        AdTimeRecord.lastCloseTime = 0
        loadNothing()
        assertTrue(show("heart_rate"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show failed"), heard)
    }

    @Test
    fun aShowOutsideTheShowPositionsOrWithinTheIntervalIsRefusedBeforeTheAd() {
        AdTimeRecord.lastCloseTime = 0
        loadNothing()
        assertFalse(show("not_a_position"))
        AdTimeRecord.lastCloseTime = System.currentTimeMillis() - 5_000
        assertFalse(show("heart_rate"))
        shadowOf(Looper.getMainLooper()).idle()
        // The ad was never asked to show: it would have answered with a show failure
        assertEquals(listOf<String>(), heard)
    }
}
