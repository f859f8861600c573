package com.bradetro.sdk.ad.platform.dsp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.splash.SplashCallback;
import com.bradetro.sdk.core.APCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DspSplashAdTest {

    @Test
    public void splashLoadWithoutAnAdSourceReachesTheSplashFailureCallback() {
        APCore.setContext(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        APADIntegrationHandler handler = new APADIntegrationHandler("r1", "slot-1", "splash", new HashMap<>(), null);
        DspSplashAd ad = new DspSplashAd();
        ad.constructObject(handler, new AdSize2(), new SplashCallback() {
            public void onConstructSuccess(APADIntegrationHandler h) {
                calls.add("constructed");
            }

            public void onLoadFail(APADIntegrationHandler h, String message) {
                calls.add("loadFail");
            }

            public void onSkip() {
            }

            public void onComplete() {
            }

            public void onShow(APADIntegrationHandler h) {
            }

            public void onTick(long millisUntilFinished) {
            }
        });
        ad.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("constructed", "loadFail"), calls);
        assertEquals(APADIntegrationHandler.APIntegrationLoadState.FAILED, handler.loadState);
    }
}
