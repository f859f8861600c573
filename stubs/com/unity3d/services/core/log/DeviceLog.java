// Plain stand-in for Unity Ads (ad network, not rebuilt): only the members this project calls.
package com.unity3d.services.core.log;

public final class DeviceLog {
    private static int logLevel;

    private DeviceLog() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
