package com.admob.mediation.adapters;

/** Names the network behind an AdMob mediation source. */
public final class AdmobMediationUtils {
    private AdmobMediationUtils() {
    }

    // The mediation source's name as the network's name; "" when there is none
    public static String getSubNetworkName(String adSourceName) {
        return adSourceName == null ? "" : adSourceName.trim();
    }
}
