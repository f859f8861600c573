/*
 * Bridges the interaction sensor to the splash ad. When the sensor fires, it builds a TouchMetrics
 * with zero coordinates and the container's current size, sets the ad's interaction type from the
 * stats and asks the ad to handle a click.
 */
package com.bradetro.sdk.ad.api.splash;

import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.utils.InteractionSensor;
import com.bradetro.sdk.internal.media.PlaybackStats;

public final class SplashCallback implements InteractionSensor.OnShakeListener {
    final SplashView splashView;
    final PlaybackStats stats;

    public SplashCallback(SplashView splashView, PlaybackStats data) {
        this.splashView = splashView;
        this.stats = data;
    }

    @Override
    public final void onTrigger() {
        // A trigger does nothing when SplashView was built with a null ad.
        if (splashView.ad != null) {
            TouchMetrics d = new TouchMetrics();
            d.startX = 0;
            d.startY = 0;
            d.endX = 0;
            d.endY = 0;
            d.viewWidth = splashView.container.getWidth();
            d.viewHeight = splashView.container.getHeight();

            // A retryCount of 2 maps to TILT and any other value maps to SHAKE. This matches
            // SplashView, whose case 2 shows the tilt guide.
            splashView.ad.setInteractiveType(stats.retryCount == 2 ? APIBaseAD.InteractiveType.TILT : APIBaseAD.InteractiveType.SHAKE);
            splashView.ad.handleClick(d, false);
        }
    }
}
