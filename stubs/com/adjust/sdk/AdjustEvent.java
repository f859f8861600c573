// Plain stand-in for the Adjust SDK (attribution service, not rebuilt): only the members this project calls.
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    final java.util.Map<String, String> partnerParameters = new java.util.LinkedHashMap<>();

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }

    @Override
    public String toString() {
        return "AdjustEvent{" + eventToken + "}";
    }
}
