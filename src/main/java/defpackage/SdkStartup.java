package defpackage;

import android.content.Context;

/** The first step of the ad layer's start (unnamed.SdkFactory.initialize); nothing in the project tells more of it, so it does nothing. */
public final class SdkStartup {
    private SdkStartup() {
    }

    public static void start(Context context) {
    }
}
