// Stand-in for the TakePhoto library's invocation record (a device library): a call held until
// its permissions are answered.
package b.l.a.c;

import java.lang.reflect.Method;

public class b_2 {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public b_2(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Method b() {
        return method;
    }

    /** Runs the held call. */
    public Object run() throws Exception {
        return method.invoke(target, args);
    }
}
