package okhttp3.internal.connection;

import android.content.Context;

/** A step of the ad layer's start (unnamed.SdkFactory.initialize); nothing in the project tells more of it, so it does nothing. */
public final class i {
    public static final i a = new i();

    private i() {
    }

    public void a(Context context) {
    }
}
