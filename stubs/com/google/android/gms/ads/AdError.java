// Plain stand-in for Google Mobile Ads (ad network, not rebuilt): only the members this project calls.
package com.google.android.gms.ads;

public class AdError {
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
        return "{code=" + code + ", message=" + message + "}";
    }
}
