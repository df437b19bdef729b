package core.mvvm.http;

import app.ads.AppHelper;

/** A server answer whose result is an object of type T: its code and result. */
public class ApiResponse<T> {
    private int code;
    private T result;

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }

    /**
     * Which codes count as success is decided by AppHelper.isCodeOk, not here.
     */
    public boolean isOk() {
        return AppHelper.INSTANCE.isCodeOk(code);
    }

    /**
     * Same as getResult. isSuccess is likewise the same as isOk.
     */
    public T getData() {
        return result;
    }

    public boolean isSuccess() {
        return isOk();
    }
}
