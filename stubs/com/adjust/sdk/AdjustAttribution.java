// Plain stand-in for the Adjust SDK (attribution service, not rebuilt): only the members this project calls.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String campaign;
}
