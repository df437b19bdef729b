// Stand-in for the Tencent GDT error value: code and message.
package com.qq.e.comm.util;

public class AdError {
    /** GDT's "no matching ad" code, the only error the stand-in reports. */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMsg() { return errorMsg; }
}
