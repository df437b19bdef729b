// Stand-in for the GroMore (msdk) error value: code and message.
package com.bytedance.msdk.api;

public class AdError {
    /** GroMore's "no ad" code, the only error the stand-in reports. */
    public static final int ERROR_CODE_NO_AD = 20005;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
