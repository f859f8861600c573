/*
 * Attaches an ExposureView to the ad's container. Through its listener, it sends an AD_EXPOSURE
 * event with the ad's title and the video flag when the view reports exposure. The focus, hidden
 * and shown callbacks do nothing.
 */
package com.bradetro.sdk.internal.tracking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.nativ.NativeAdData;
import com.bradetro.sdk.ad.utils.ExposureView;
import com.bradetro.sdk.core.analytics.EventTracker;
import com.bradetro.sdk.core.analytics.EventType;
import com.bradetro.sdk.core.utils.ParamBuilder;

/** Records in the SDK's analytics the first time a rendered ad is seen on screen. */
public final class AdExposureTracker {

    private AdExposureTracker() {
    }

    public static void track(Context context, ViewGroup container, final boolean video, int bottomInset, final NativeAdData ad) {
        // The bottom inset is handed to ExposureView as a string.
        ExposureView watcher = new ExposureView(context, container, String.valueOf(bottomInset));
        watcher.setViewShowStateChangeListener(new ExposureView.ViewShowStateListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
            }

            @Override
            public void onViewExposed(View view) {
                // The ad is captured by the listener and read only at exposure time; a null ad
                // would throw here rather than in track.
                EventTracker.track(EventType.AD_EXPOSURE, ParamBuilder.build(new String[]{}, new Object[]{ad.title, video}));
            }

            @Override
            public void onViewHidden() {
            }

            @Override
            public void onViewShown() {
            }
        });
        // The listener and the check flag are set before the watcher joins the container.
        watcher.setShouldCheckExposureState(true);
        container.addView(watcher);
    }
}
