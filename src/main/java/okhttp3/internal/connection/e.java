package okhttp3.internal.connection;

/** A step of the ad layer's start (unnamed.SdkFactory.initialize); nothing in the project tells more of it, so it does nothing. */
public final class e {
    public static final e a = new e();

    private e() {
    }

    public void e() {
    }
}
