/*
 * Tracks one ad source of a slot from its settings to its load result. The constructor reads the
 * source's settings out of params into AdRequestConfig. The wrapper in wrapAd reports back through
 * onLoaded or onFailed; each report moves loadState and is passed on to the APBaseAD in ad when
 * one is set. recreate starts a new attempt under another request id with the same settings and
 * ad.
 */
package com.bradetro.sdk.ad;

import com.bradetro.sdk.ad.base.WrapADBase;
import com.bradetro.sdk.core.utils.MapUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.Map;

/**
 * One ad source of a slot: its config, the wrapper that loads it and its load state.
 */
public final class APADIntegrationHandler {
    /**
     * isAvailable counts only LOADED, so a SHOWN source is no longer available.
     */
    public enum APIntegrationLoadState { NONE, LOADING, LOADED, FAILED, TIMEOUT, SHOWN }

    public final String requestId;
    public final String slotId;
    public final String adType;
    public final Map<String, Object> params;
    public final AdIntegrationManager.AdSettings adSettings;
    public final AdRequestConfig requestConfig;
    /** key of the source for the ad cache */
    public final String adData;
    /**
     * Volatile, so a state written on the wrapper's thread is seen by readers of isAvailable on
     * other threads.
     */
    public volatile APIntegrationLoadState loadState = APIntegrationLoadState.NONE;
    /**
     * Written by onFailed, and 0 until a failure arrives.
     */
    public int errorCode;
    public WrapADBase wrapAd;
    /** the ad that loads this source; told when the source loads or fails */
    APBaseAD ad;

    public APADIntegrationHandler(String requestId, String slotId, String adType, Map<String, Object> params, AdIntegrationManager.AdSettings adSettings) {
        this.requestId = requestId;
        this.slotId = slotId;
        this.adType = adType;
        this.params = params;
        this.adSettings = adSettings;
        this.requestConfig = new AdRequestConfig(params);
        this.adData = MapUtils.getString(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isAvailable() {
        return loadState == APIntegrationLoadState.LOADED;
    }

    /**
     * The new handler shares this one's params map and ad but starts at NONE with no wrapper and
     * errorCode 0, so the old attempt's result does not carry over.
     */
    public APADIntegrationHandler recreate(String requestId) {
        APADIntegrationHandler handler = new APADIntegrationHandler(requestId, slotId, adType, params, adSettings);
        handler.ad = ad;
        return handler;
    }

    /** the wrapper reports its source loaded */
    public void onLoaded() {
        // There is no guard here, so a load report after FAILED or TIMEOUT still marks the source
        // LOADED and tells the ad.
        loadState = APIntegrationLoadState.LOADED;
        if (ad != null) ad.onHandlerLoaded(this);
    }

    /** the wrapper reports its source failed */
    public void onFailed(int code) {
        // A failure reported after a load is dropped, so a late error cannot take back a loaded
        // source or reach the ad.
        if (loadState == APIntegrationLoadState.LOADED) return;
        loadState = APIntegrationLoadState.FAILED;
        errorCode = code;
        if (ad != null) ad.onHandlerFailed(this);
    }

    /** Per-source settings from the slot config. */
    public static final class AdRequestConfig {
        public final String name;
        public final String placementId;
        public final String appId;
        public final String appKey;
        public final String detailType;
        public final String configId;
        public final String sourceName;
        public final String sourceKey;
        public final String renderType;
        public final boolean enabled;
        public final boolean preload;
        public final int priority;
        public final int ecpm;
        public final int adWidth;
        public final int adHeight;

        /**
         * Each field is read once here, so the settings do not follow later changes to params.
         */
        public AdRequestConfig(Map<String, Object> params) {
            name = MapUtils.getString(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            placementId = MapUtils.getString(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            appId = MapUtils.getString(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            appKey = MapUtils.getString(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            detailType = MapUtils.getString(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            configId = MapUtils.getString(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sourceName = MapUtils.getString(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            sourceKey = MapUtils.getString(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            renderType = MapUtils.getString(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The flags are true only for the value 1; any other number, such as 0 or 2, reads as
            // false.
            enabled = MapUtils.getInt(params, StringDecoder.decode(new byte[]{}, new byte[]{})) == 1;
            preload = MapUtils.getInt(params, StringDecoder.decode(new byte[]{}, new byte[]{})) == 1;
            priority = MapUtils.getInt(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ecpm = MapUtils.getInt(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWidth = MapUtils.getInt(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adHeight = MapUtils.getInt(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public String getName() {
            return name;
        }

        public String getSourceKey() {
            return sourceKey;
        }

        @Override
        public String toString() {
            return name + ':' + placementId;
        }
    }
}
