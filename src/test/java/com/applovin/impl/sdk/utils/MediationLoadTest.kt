/*
 * Runs the app's start calls under Robolectric, then loads an interstitial unit whose config fetch
 * cannot succeed here and checks what its listener hears. The loaded and failed lists record each
 * listener call, so the assertions can check both that no success arrived and that the failure
 * came exactly once.
 */
package com.applovin.impl.sdk.utils

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdError
import unnamed.AdEvent
import unnamed.AdListener2
import unnamed.AdsConsentManager
import unnamed.SdkFactory

@RunWith(RobolectricTestRunner::class)
class MediationLoadTest {

    @Test
    fun interstitialLoadEndsInTheListenersLoadFailure() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The start's calls, in its order
        SdkFactory.initialize(app)
        AdRevenueReporter.a(app)
        // Consent is requested with a fully set-up activity, as requestConsent takes an Activity
        // rather than the application.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdsConsentManager.requestConsent(activity)

        val failed = mutableListOf<Pair<String, AdError>>()
        val loaded = mutableListOf<String>()
        val unit = s("interstitial_home", w.b())
        unit.a(object : AdListener2 {
            override fun onAdLoaded(ad: AdEvent) { loaded += ad.unitId }
            // A listener may let go of the unit from within its callback
            override fun onAdLoadFailed(ad: AdEvent, error: AdError) { failed += ad.unitId to error; unit.b(this) }
            override fun onAdShow(ad: AdEvent) {}
            override fun onAdShowFailed(ad: AdEvent, error: AdError) {}
            override fun onAdClicked(ad: AdEvent) {}
            override fun onAdClose(ad: AdEvent) {}
        })

        unit.a(unit.e())
        // Runs everything queued on the main looper; without it the callbacks would not have run
        // yet and failed would still be empty.
        shadowOf(Looper.getMainLooper()).idle()

        // The config server's address is hidden: the fetch fails and the unit reports it once
        assertEquals(listOf<String>(), loaded)
        assertEquals(1, failed.size)
        assertEquals("interstitial_home", failed[0].first)
        // The last check expects the call with the unit's id to return false after the failed
        // load.
        assertTrue(!unit.a("interstitial_home"))
    }
}
