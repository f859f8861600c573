package com.bradetro.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.core.utils.APSDKListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class APSDKTest {

    @Test
    public void initRefusesAnEmptyAppIdAndReportsTheConfigFetchFailure() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> codes = new ArrayList<>();
        APSDKListener listener = new APSDKListener() {
            @Override
            public void onSDKInitializeSuccess() {
                codes.add(0);
            }

            @Override
            public void onSDKInitializeFail(APAdError error) {
                codes.add(error.getCode());
            }
        };

        APSDK.init(context, "", listener);
        // the config API's address is hidden: the request fails as a bad URL
        APSDK.init(context, " app-1 ", listener);
        // initialized once: a second init is refused
        APSDK.init(context, "app-2", listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(59803, 59994, 59802), codes);
        assertEquals("app-1", APCore.getAppID());
    }
}
