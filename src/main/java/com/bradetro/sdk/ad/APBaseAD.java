/*
 * Runs one slot's load across its ad sources. If the ad config is not ready, load queues the ad
 * with APAD and arms a wait timeout. Otherwise it reads the slot's sources, resets state, arms the
 * load timeout and starts each source through AdManager and the subclass's bindAdWrapper. Sources
 * report back through onHandlerLoaded and onHandlerFailed. The first of a success, the timeout or
 * the failure of every source sets finished and reaches onLoadSuccess or onLoadFail, and every
 * later report is dropped.
 */
package com.bradetro.sdk.ad;

import android.os.Handler;
import android.os.Looper;

import com.bradetro.sdk.ad.base.AdManager;
import com.bradetro.sdk.ad.base.WrapADBase;
import com.bradetro.sdk.core.analytics.EventTracker;
import com.bradetro.sdk.core.utils.LogUtils;

import java.util.ArrayList;

/**
 * Base of the public ad classes: finds the slot's sources in the ad config, has AdManager build a wrapper for
 * each, lets the subclass bind it, and reports the first source that loads, or the failure when none does.
 */
public abstract class APBaseAD {
    /** the slot has no entry in the ad config */
    public static final int ERROR_NO_SLOT = 51001;
    /** no source answered within the slot's timeout */
    public static final int ERROR_TIMEOUT = 51003;
    /** every source failed */
    public static final int ERROR_NO_FILL = 51004;

    /**
     * The runtime subclass's simple name, so logs and click events name the concrete ad type
     * rather than this base class.
     */
    public final String logTag = getClass().getSimpleName();
    public final String slotId;
    private final APAdType adType;
    /**
     * Null until a load finds the config ready; getECPM, destroy and onLoadTimeout check for null
     * before using it.
     */
    public AdIntegrationManager integrationManager;
    /** load timeout in ms; 0 takes the slot config's timeout */
    protected long maxLoadInterval;
    /**
     * A main-looper handler, so onLoadTimeout runs on the UI thread; timeoutTask is one shared
     * Runnable, so startTimeout and resetState can cancel it by identity.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = this::onLoadTimeout;
    private boolean destroyed;
    /**
     * Set by whichever of success, timeout or total failure comes first, and then blocks the
     * others; cleared again when a new load starts.
     */
    private boolean finished;
    /**
     * Together with presented, this decides isLoaded: an ad counts as ready from its success until
     * it is shown or destroyed, and prepareLoad clears both for the next load.
     */
    private boolean loaded;
    private boolean presented;

    public APBaseAD(String slotId, APAdType adType) {
        this.slotId = slotId;
        this.adType = adType;
    }

    public abstract APAdType getAdType();

    /** Binds the wrapper that AdManager built for one source and starts it. */
    public abstract void bindAdWrapper(APADIntegrationHandler handler, WrapADBase wrapper);

    public boolean isFullScreen() {
        return true;
    }

    public void onPrepare() {
    }

    public void onReset() {
    }

    public void onDestroyed() {
    }

    public void onImpression() {
    }

    /**
     * Does nothing once destroyed. While the config is not ready, the wait timeout is
     * maxLoadInterval, or 3000 ms when that is 0 or less.
     */
    public void load() {
        if (destroyed) {
            return;
        }
        onPrepare();
        if (!APAD.isConfigReady()) {
            APAD.addAd(this);
            finished = false;
            startTimeout(maxLoadInterval > 0 ? maxLoadInterval : 3000);
            return;
        }
        APAD.removeAd(this);
        integrationManager = AdIntegrationManager.fromJson(slotId);
        // A slot with no config or no sources fails at once with ERROR_NO_SLOT; finished is set
        // first, so a wait timeout still armed from an earlier call returns without a second
        // report.
        if (integrationManager == null || integrationManager.handlers.isEmpty()) {
            finished = true;
            onLoadFail(ERROR_NO_SLOT);
            return;
        }
        prepareLoad();
        startLoad();
    }

    public void prepareLoad() {
        finished = false;
        loaded = false;
        presented = false;
        onReset();
        // Rearming replaces any wait timeout from load; for example, maxLoadInterval 0 with a
        // config timeout of 5000 gives 5000 ms.
        startTimeout(maxLoadInterval > 0 ? maxLoadInterval : integrationManager.getTimeout());
    }

    public void startLoad() {
        // Iterates a copy, so changes to integrationManager.handlers during binding do not affect
        // the loop; a source whose wrapper AdManager cannot build fails at once with
        // ERROR_NO_FILL.
        for (APADIntegrationHandler handler : new ArrayList<>(integrationManager.handlers)) {
            handler.ad = this;
            handler.loadState = APADIntegrationHandler.APIntegrationLoadState.LOADING;
            APADIntegrationHandler.AdRequestConfig config = handler.requestConfig;
            WrapADBase wrapper = AdManager.getInstance().getWrappedAD(config.name, config.detailType, adType);
            if (wrapper == null) {
                handler.onFailed(ERROR_NO_FILL);
            } else {
                bindAdWrapper(handler, wrapper);
            }
        }
    }

    private void startTimeout(long millis) {
        // Cancels any pending timeout first, so only one is queued at a time.
        timeoutHandler.removeCallbacks(timeoutTask);
        timeoutHandler.postDelayed(timeoutTask, millis);
    }

    /** Stops the load timer. */
    public void resetState() {
        timeoutHandler.removeCallbacks(timeoutTask);
    }

    /**
     * Only sources still LOADING become TIMEOUT; sources that already failed keep their state.
     */
    private void onLoadTimeout() {
        if (finished || destroyed) {
            return;
        }
        finished = true;
        APAD.removeAd(this);
        if (integrationManager != null) {
            for (APADIntegrationHandler handler : integrationManager.handlers) {
                if (handler.loadState == APADIntegrationHandler.APIntegrationLoadState.LOADING) {
                    handler.loadState = APADIntegrationHandler.APIntegrationLoadState.TIMEOUT;
                }
            }
        }
        onLoadFail(ERROR_TIMEOUT);
    }

    /**
     * The first source to load wins; stopping the timer keeps the timeout from running after the
     * success.
     */
    public void onHandlerLoaded(APADIntegrationHandler handler) {
        if (finished || destroyed) {
            return;
        }
        finished = true;
        loaded = true;
        resetState();
        onLoadSuccess();
    }

    /**
     * Ends the load only when every source is FAILED; a source in any other state keeps it open,
     * so with three sources only the third failure reports ERROR_NO_FILL.
     */
    void onHandlerFailed(APADIntegrationHandler handler) {
        if (finished || destroyed) {
            return;
        }
        for (APADIntegrationHandler h : integrationManager.handlers) {
            if (h.loadState != APADIntegrationHandler.APIntegrationLoadState.FAILED) {
                return;
            }
        }
        finished = true;
        resetState();
        onLoadFail(ERROR_NO_FILL);
    }

    public void onLoadSuccess() {
        LogUtils.i(logTag, slotId);
    }

    public void onLoadFail(int code) {
        LogUtils.w(logTag, slotId + ' ' + code);
    }

    public boolean isLoaded() {
        return loaded && !presented && !destroyed;
    }

    public void markPresented() {
        presented = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void reportClick() {
        EventTracker.track(slotId, logTag);
    }

    public int getECPM() {
        // 0 when there is no config or no ready source; otherwise the ready source's configured
        // ecpm.
        APADIntegrationHandler handler = integrationManager == null ? null : integrationManager.getReadyHandler();
        return handler == null ? 0 : handler.requestConfig.ecpm;
    }

    public void destroy() {
        // destroyed is set first, so load, the timeout and source reports that arrive later are
        // all ignored.
        destroyed = true;
        resetState();
        APAD.removeAd(this);
        if (integrationManager != null) {
            integrationManager.destroy();
        }
        onDestroyed();
    }
}
