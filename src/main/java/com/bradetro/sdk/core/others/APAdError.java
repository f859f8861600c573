package com.bradetro.sdk.core.others;

import androidx.annotation.Keep;

/** An error reported to the SDK's listeners: a code from {@link ErrorCodes} and its message. */
@Keep
public class APAdError {
    private final int code;
    private final String msg;

    public APAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
