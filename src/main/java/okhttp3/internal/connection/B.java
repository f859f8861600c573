package okhttp3.internal.connection;

/** The hidden-string helper of the start and crypto code: it hands the text back as it is and decodes nothing. */
public final class B {
    private B() {
    }

    public static String a(String text) {
        return text;
    }
}
