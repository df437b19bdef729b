package core.mvvm.http;

import com.calnonex.mcxqqr.BaseBean;

/** A server answer whose result is an object of type T: code, message and result. */
public class ApiResponse<T> extends BaseBean {
    private T result;

    public T getResult() {
        return result;
    }

    public boolean isOk() {
        return getCode() == 10000;
    }
}
