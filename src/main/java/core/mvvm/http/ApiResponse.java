package core.mvvm.http;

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

    public boolean isOk() {
        return code == 10000;
    }

    public T getData() {
        return result;
    }

    public boolean isSuccess() {
        return isOk();
    }
}
