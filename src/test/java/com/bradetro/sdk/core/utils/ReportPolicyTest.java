/*
 * Puts a hand-built AppConfig into APConfigManager's private config field by reflection, then
 * reloads ReportPolicy so the policy is rebuilt from that config. The tests call isAllowed for an
 * action with no limit, for a limited action whose code has nothing cached, and for limited
 * actions whose allowed entries are placed in ResultCache under a code. Last, a limited action's
 * events are reported with a null callback.
 */
package com.bradetro.sdk.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportPolicyTest {

    // every hidden key decodes to the same placeholder, so the config is written with it
    private static final String K = StringDecoder.decode(new byte[]{}, new byte[]{});
    private String limited;

    @Before
    public void setUp() throws Exception {
        APCore.setContext(RuntimeEnvironment.getApplication());
        // one limited action, marked important (1)
        JSONObject important = new JSONObject().put(K, 1);
        // The config nests one object inside an array under K, and that object's own K entry holds
        // important; the same key is used at every level.
        JSONObject config = new JSONObject().put(K, new JSONArray().put(new JSONObject().put(K, important)));
        Field field = APConfigManager.class.getDeclaredField("config");
        field.setAccessible(true);
        field.set(APConfigManager.getInstance(), new AppConfig(config));
        ReportPolicy.reload();
        // The limited action name used below is important's JSON text.
        limited = important.toString();
    }

    @Test
    public void limitsAllowAndRefuseAsConfigured() {
        assertTrue(ReportPolicy.isAllowed("not-limited", "g", "e", "code"));
        // no limits fetched for this code yet
        assertTrue(ReportPolicy.isAllowed(limited, "g", "e", "code-new"));

        // One allowed entry: a map whose K value is "e1".
        List<Map<String, Object>> allowed = Collections.singletonList(Collections.singletonMap(K, "e1"));
        ResultCache.put2("code-1", limited, allowed);
        // "e1" as the second argument passes even with "E1" as the third, while "e2" in both
        // places is refused, so here the listed value is matched against the second argument.
        assertTrue(ReportPolicy.isAllowed(limited, "e1", "E1", "code-1"));
        assertFalse(ReportPolicy.isAllowed(limited, "e2", "e2", "code-1"));

        // An empty allowed list refuses every event for code-2, unlike code-new, which has nothing
        // cached and is allowed.
        ResultCache.put2("code-2", limited, Collections.emptyList());
        assertFalse(ReportPolicy.isAllowed(limited, "e1", "e1", "code-2"));

        // a limited action's report may come without a callback
        ReportPolicy.reportEvents(limited, null, "");
    }
}
