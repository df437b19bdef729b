// Stand-in for the TV-casting library's cast.control.callback.ControlCallback (not served).
package cast.control.callback;

import cast.entity.IResponse;

/** Hears how a cast command ended. */
public abstract class ControlCallback<T> {
    public abstract void success(IResponse<T> response);

    public abstract void fail(IResponse<T> response);
}
