/*
 * Base for video ad wrappers, tracking a mute flag and turning video start and completion into
 * listener callbacks and reports. Each callback notifies the listener first, if one is set, then
 * reports. Readiness checks are delegated to realIsReady.
 */
package com.bradetro.sdk.ad.base.video;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.api.TouchMetrics;
import com.bradetro.sdk.ad.base.WrapADBase;

@Keep
public abstract class AdVideoWrapBase extends WrapADBase<VideoAdCallback> {
    /**
     * Held for subclasses through isMute and setMute; nothing here applies it to playback.
     */
    private boolean isMute;

    @Override
    public void callbackAdExposure(TouchMetrics touchMetrics) {
        super.callbackAdExposure(touchMetrics);
    }

    public void callbackAdVideoComplete(TouchMetrics touchMetrics) {
        if (getListener() != null) {
            getListener().onVideoComplete(getIntegrationHandler());
        }
        reportAdVideoComplete(touchMetrics);
    }

    public void callbackAdVideoStart(TouchMetrics touchMetrics) {
        if (getListener() != null) {
            getListener().onVideoStart(getIntegrationHandler());
        }
        reportAdVideoStart(touchMetrics);
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isReady() {
        return realIsReady();
    }

    public abstract boolean realIsReady();

    public void setMute(boolean mute) {
        isMute = mute;
    }
}
