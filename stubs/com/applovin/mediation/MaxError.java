// Plain stand-in for the AppLovin MAX SDK (ad network, not rebuilt): only the members this project calls.
package com.applovin.mediation;

/** Why a load or show failed. */
public class MaxError {
    /** The code the stand-in answers every load with. */
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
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
        return "MaxError{code=" + code + ", message=" + message + "}";
    }
}
