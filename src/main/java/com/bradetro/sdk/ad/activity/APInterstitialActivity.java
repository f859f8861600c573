/*
 * Shows an interstitial's prepared view full screen. launch parks the container in a static map
 * under its request id and starts the activity with that id. onCreate takes the view out and
 * records the activity under the id, so close can finish it. Each id is used once: the view is
 * removed when shown, and the activity entry on close or destroy.
 */
package com.bradetro.sdk.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bradetro.sdk.core.utils.CoreUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows an own-rendered interstitial full screen; the ad's view is handed over by request id and the ad closes
 * the screen by the same id.
 */
public class APInterstitialActivity extends Activity {
    private static final String EXTRA_REQUEST_ID = "requestId";
    private static final Map<String, ViewGroup> views = new ConcurrentHashMap<>();
    private static final Map<String, APInterstitialActivity> shown = new ConcurrentHashMap<>();
    private String requestId;

    public static void launch(Activity activity, String requestId, ViewGroup container) {
        views.put(requestId, container);
        activity.startActivity(new Intent(activity, APInterstitialActivity.class).putExtra(EXTRA_REQUEST_ID, requestId));
    }

    public static void close(String requestId) {
        APInterstitialActivity activity = shown.remove(requestId);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getStringExtra(EXTRA_REQUEST_ID);
        // With no id, or no parked view, such as a second launch of an id already shown, the
        // activity finishes at once.
        ViewGroup container = requestId == null ? null : views.remove(requestId);
        if (container == null) {
            finish();
            return;
        }
        CoreUtils.removeSelfFromParent(container);
        setContentView(container);
        // Registered only after the view is set, so a close before this point finds nothing and
        // does nothing.
        shown.put(requestId, this);
    }

    @Override
    protected void onDestroy() {
        if (requestId != null) {
            shown.remove(requestId);
        }
        super.onDestroy();
    }
}
