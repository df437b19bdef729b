// Stand-in for the TakePhoto library's invocation handler (a device library): every call on the
// photo-taking interface asks the listener first and runs once its permissions are granted.
package b.l.a.d;

import java.lang.reflect.Proxy;

import b.l.a.c.b_2;

public class c_2 {
    private final a listener;

    private c_2(a listener) {
        this.listener = listener;
    }

    public static c_2 b(a listener) {
        return new c_2(listener);
    }

    public Object a(b.l.a.a.a takePhoto) {
        return Proxy.newProxyInstance(takePhoto.getClass().getClassLoader(), new Class<?>[]{b.l.a.a.a.class},
                (proxy, method, args) -> {
                    b_2 call = new b_2(takePhoto, method, args);
                    return b.l.a.d.b_2.c_2.a.equals(listener.invoke(call)) ? call.run() : null;
                });
    }
}
