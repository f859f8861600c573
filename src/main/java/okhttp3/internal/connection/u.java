package okhttp3.internal.connection;

import android.content.Context;

/** A step of the ad layer's start (unnamed.SdkFactory.initialize); nothing in the project tells more of it, so it does nothing. */
public final class u {
    public static final u a = new u();

    private u() {
    }

    public void a(Context context) {
    }
}
