/*
 * Checks the mediation rules with no network: the per-unit frequency cap, the linear back-off of
 * config retries, how the registry picks a held ad by priority against a threshold kept in the
 * feature-gate preferences, dropping ads their network no longer holds, and binding a native ad
 * into a sparse layout. The application context is set into AppContextHolder when the test class
 * is built, and each test uses its own unit id.
 */
package com.applovin.impl.sdk.utils

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.Button
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.health.care.follower.R
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.LinkedList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppContextHolder

@RunWith(RobolectricTestRunner::class)
class MediationRulesTest {
    /**
     * Initialising the holder here gives the code under test the application context before any
     * test body runs.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>().also { AppContextHolder.init(it) }

    /**
     * A config response carrying only the given ad settings; every other field is blank, 1 or
     * empty.
     */
    private fun response(settings: AdSettings) =
        AdUnitConfig("id", "", "", "", "", 1, "", "", "", "", "", emptyList(), settings)

    private fun spec(unit: String) = y.a().a(unit).a(w.b()).a()

    @Test
    fun frequencyCapKeepsTheIntervalAndTheDailyCount() {
        val cap = AdEligibilityChecker(app, "unit_cap")
        val withConfig = spec("unit_cap").a(response(AdSettings(minDelay = 60, pageLimit = 2)))

        // A request carrying no config response is refused; the same request with minDelay 60 and
        // pageLimit 2 is allowed.
        assertFalse(cap.evaluateRequest(spec("unit_cap")).c())
        assertTrue(cap.evaluateRequest(withConfig).c())

        // Right after one recorded show the minimum delay has not passed, so the request fails
        // with the no-ad-loaded code.
        cap.recordShown()
        val tooSoon = cap.evaluateRequest(withConfig)
        assertFalse(tooSoon.c())
        assertEquals(LoadError.errorNoAdLoadedResult.code, tooSoon.a())

        val counted = AdEligibilityChecker(app, "unit_count")
        val countConfig = spec("unit_count").a(response(AdSettings(minDelay = 0, pageLimit = 2)))
        // With no delay, one counted show stays under the limit of two; the second reaches it and
        // the unit reports the disabled code.
        counted.incrementShownCount()
        assertTrue(counted.evaluateRequest(countConfig).c())
        counted.incrementShownCount()
        assertEquals(LoadError.adDisabledResult.code, counted.evaluateRequest(countConfig).a())
    }

    @Test
    fun configRetryBacksOffLinearlyThenGivesUp() {
        val prefs = app.getSharedPreferences("retry_test", Context.MODE_PRIVATE)
        val retry = AdLoadRetryManager(app, prefs)
        var fired = 0
        retry.setRetryCallback { fired++ }
        val looper = shadowOf(Looper.getMainLooper())

        // The first failure waits 30 seconds: nothing has fired at 29, the callback fires at 30.
        retry.onRetryFailed(Exception())
        looper.idleFor(Duration.ofSeconds(29))
        assertEquals(0, fired)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(1, fired)

        // The second failure waits 60 seconds, so each further failure adds another 30 to the
        // wait.
        retry.onRetryFailed(Exception())
        looper.idleFor(Duration.ofSeconds(59))
        assertEquals(1, fired)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(2, fired)

        // The third failure in a row gives up
        retry.onRetryFailed(Exception())
        looper.idleFor(Duration.ofMinutes(5))
        assertEquals(2, fired)

        // reset() starts the count over
        retry.reset()
        // After reset the wait is back to the first step of 30 seconds.
        retry.onRetryFailed(Exception())
        looper.idleFor(Duration.ofSeconds(30))
        assertEquals(3, fired)
    }

    /**
     * Builds an ad for the unit from a JSON object carrying the network name and the priority as
     * its two values.
     */
    private fun ad(unit: String, network: String, priority: Double): D =
        D.C.a(spec(unit)).a(network, JSONObject().put(Z0.b.a.d0(), network).put(Z0.b.a.g0(), priority))

    @Test
    fun registryPicksTheFirstAboveTheThresholdUnlessATierHoldsBetter() {
        val unit = "unit_pick"
        val noGate = LinkedList(listOf(ad(unit, "n1", 1.0)))
        // With the gate switch unset, selection returns false and no ad even for a single
        // candidate.
        assertEquals(false to null, AdRegistry2.selectAd(unit, noGate))

        // Turns the gate switch on and stores "1.5" as the unit's threshold; commit writes at
        // once, so the following selection reads it.
        app.getSharedPreferences("feature_gate", 0).edit().putBoolean(m1.a(""), true).putString(unit, "1.5").commit()
        val low = ad(unit, "low", 1.0)
        val mid = ad(unit, "mid", 2.0)
        val high = ad(unit, "high", 3.0)
        // Low at 1.0 is under 1.5; mid at 2.0 is the first candidate above it, so it is chosen
        // ahead of high at 3.0.
        val picked = AdRegistry2.selectAd(unit, LinkedList(listOf(low, mid, high)))
        assertTrue(picked.first)
        assertSame(mid, picked.second)

        // An ad already held with a higher priority wins over the list
        AdRegistry2.addAd(ad(unit, "held", 5.0))
        // The held ad's 5.0 beats every candidate in the list, so nothing is selected from it.
        assertEquals(false to null, AdRegistry2.selectAd(unit, LinkedList(listOf(low, mid))))
    }

    @Test
    fun registryDropsAdsItsNetworkNoLongerHolds() {
        val unit = "unit_expired"
        // A blank network name gives an ad that no adapter holds.
        AdRegistry2.addAd(ad(unit, "", 2.0))
        // The network's adapter holds no such ad (no network fills here): the ad is dropped, not picked
        assertEquals(null, AdRegistry2.findBest(spec(unit)))
        // The dropped ad is gone from the registry, so the unit has none left.
        assertFalse(AdRegistry2.hasAny(unit))
    }

    @Test
    fun nativeBinderBindsALayoutWithoutAdvertiserOrMediaView() {
        // The layout holds only a call-to-action button under the id the binder looks up; it has
        // no advertiser or media view.
        val button = Button(app).apply { id = R.id.ad_call_to_action }
        val view = NativeAdView(app).apply { addView(button) }
        val ad = object : NativeAd() {
            override fun getHeadline(): String? = null
            override fun getBody(): String? = null
            override fun getAdvertiser() = "advertiser"
            override fun getCallToAction() = "Open"
            override fun getIcon(): NativeAd.Image? = null
            override fun getMediaContent(): MediaContent? = null
            override fun getImages(): List<NativeAd.Image> = emptyList()
            override fun destroy() {}
        }
        // Binding must cope with the missing views and still register the button as the
        // call-to-action view showing the ad's text.
        NativeAdBinder.populateNativeAdView(ad, view)
        assertSame(button, view.callToActionView)
        assertEquals("Open", button.text.toString())
    }
}
