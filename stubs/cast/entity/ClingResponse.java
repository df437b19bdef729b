// Stand-in for the TV-casting library's cast.entity.ClingResponse (not served).
package cast.entity;

/** The answer of a cast command that reached (or failed to reach) a device. */
public class ClingResponse<T> implements IResponse<T> {
    private final T response;
    private final String message;

    public ClingResponse(T response, String message) {
        this.response = response;
        this.message = message;
    }

    @Override
    public T getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
