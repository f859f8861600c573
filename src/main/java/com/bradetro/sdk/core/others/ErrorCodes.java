/*
 * Maps the SDK's numeric error codes to short messages.
 */
package com.bradetro.sdk.core.others;

/** Messages for the SDK's error codes. */
public final class ErrorCodes {

    private ErrorCodes() {
    }

    public static String getErrorMsg(int code) {
        switch (code) {
            case 51006: return "ad not ready";
            case 51009: return "orientation changed";
            case 51016: return "present failed";
            case 59802: return "SDK already initialized";
            case 59803: return "empty app id";
            case 59804: return "null context";
            case 59805: return "device blocked";
            case 59806: return "sub-process";
            case 59994: return "bad URL";
            case 59995: return "no network";
            case 59997: return "request failed";
            case 59998: return "bad HTTP status";
            case 59999: return "bad response";
            // Codes not listed still get a message. For example, 12345 gives "error 12345".
            default: return "error " + code;
        }
    }
}
