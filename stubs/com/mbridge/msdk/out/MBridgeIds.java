// Plain stand-in for the Mintegral SDK (ad network, not rebuilt): only the members this project calls.
package com.mbridge.msdk.out;

/** The ids of an ad unit, as logged. */
public class MBridgeIds {
    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "MBridgeIds{placementId=" + placementId + ", unitId=" + unitId + "}";
    }
}
