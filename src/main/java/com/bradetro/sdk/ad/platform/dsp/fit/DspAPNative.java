/*
 * Native ad of the dsp platform that loads through the native API type and narrows the stored ad
 * object to APIBaseAD for its callers.
 */
package com.bradetro.sdk.ad.platform.dsp.fit;

import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.api.APIADLoader;
import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.nativ.fit.APINativeCommon;
import com.bradetro.sdk.ad.nativ.fit.APNativeFitListener;

/** The dsp platform's own-server native material: loaded through the native API. */
public final class DspAPNative extends APINativeCommon {

    public DspAPNative(APAdType type, String slotId, String appId, String appKey, APNativeFitListener listener) {
        super(type, slotId, appId, appKey, listener);
    }

    @Override
    public APIADLoader.APIType getApiType() {
        return APIADLoader.APIType.NATIVE;
    }

    /**
     * The cast throws ClassCastException if anything other than an APIBaseAD was stored; a null
     * passes through unchanged.
     */
    @Override
    public APIBaseAD getAd() {
        return (APIBaseAD) super.getAd();
    }

    public APIBaseAD getBaseAd() {
        return getAd();
    }
}
