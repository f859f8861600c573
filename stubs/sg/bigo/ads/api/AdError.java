// Plain stand-in for the Bigo Ads SDK (ad network, not rebuilt): only the members this project calls.
package sg.bigo.ads.api;

public class AdError {
    /** The code the stand-in answers every load with. */
    public static final int ERROR_CODE_NO_FILL = 1001;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
