/*
 * Tests APSDK.init through the error codes its listener receives: an empty id, a config fetch that
 * fails, and a second init. The codes are collected in call order and compared after the main
 * looper idles. A second test checks that AppLifecycleTracker's kill monitor stays quiet while an
 * activity is recreated by a configuration change, but fires once the only started activity is
 * destroyed.
 */
package com.bradetro.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.core.utils.APSDKListener;
import com.bradetro.sdk.core.utils.AppLifecycleTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class APSDKTest {

    @Test
    public void initRefusesAnEmptyAppIdAndReportsTheConfigFetchFailure() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> codes = new ArrayList<>();
        APSDKListener listener = new APSDKListener() {
            @Override
            public void onSDKInitializeSuccess() {
                // Success is recorded as 0, so any successful init would show up in the same list
                // as the failure codes.
                codes.add(0);
            }

            @Override
            public void onSDKInitializeFail(APAdError error) {
                codes.add(error.getCode());
            }
        };

        // An empty app id is expected to fail with 59803 without initializing, since the next call
        // still counts as the first init.
        APSDK.init(context, "", listener);
        // the config API's address is hidden: the request fails as a bad URL
        APSDK.init(context, " app-1 ", listener);
        // initialized once: a second init is refused
        APSDK.init(context, "app-2", listener);
        shadowOf(Looper.getMainLooper()).idle();

        // One code per call, in order: 59803 for the empty id, 59994 for the failed fetch, 59802
        // for the repeat. No 0 appears, so no call reported success.
        assertEquals(Arrays.asList(59803, 59994, 59802), codes);
        // The stored id is trimmed of the spaces in " app-1 " and kept even though the fetch
        // failed; the refused "app-2" does not replace it.
        assertEquals("app-1", APCore.getAppID());
    }

    @Test
    public void aConfigurationChangeIsNotReportedAsAnAppKill() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        APCore.setContext(context);
        // activities that other tests left started
        Field started = AppLifecycleTracker.class.getDeclaredField("startedActivityHashCodes");
        // The field is static, which is why it is read with get(null); clearing it drops started
        // activities left over from other tests that would otherwise hide an app kill.
        started.setAccessible(true);
        ((Set<?>) started.get(null)).clear();
        AppLifecycleTracker.track(context);
        List<String> kills = new ArrayList<>();
        AppLifecycleTracker.registerAppKillMonitor(() -> kills.add("kill"));

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // recreate destroys and rebuilds the activity the way a configuration change does; no kill
        // may be reported across it.
        controller.recreate();
        assertEquals(Arrays.asList(), kills);
        controller.pause().stop().destroy();
        // Destroying the only started activity fires the monitor exactly once.
        assertEquals(Arrays.asList("kill"), kills);
    }
}
