// Plain stand-in for the repackaged Unity Ads API of the "uttick" platform (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.tick.ut.show.services.core.log;

public final class DeviceLog {
    private static int logLevel;

    private DeviceLog() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
