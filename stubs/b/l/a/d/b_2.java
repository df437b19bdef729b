// Stand-in for the TakePhoto library's permission manager (a device library): the camera and
// gallery intents need no permission of the app, so calls are granted; a permission result
// resumes a held call or fails it.
package b.l.a.d;

import android.app.Activity;
import android.content.pm.PackageManager;

import b.l.a.a.a;
import b.l.a.c.e_2;
import b.l.a.c.j_2;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class b_2 {
    /** a: granted, b: denied, c: waiting for the user's answer. */
    public enum c_2 { a, b, c }

    public static c_2 a(e_2 contextWrap, Method method) {
        return c_2.a;
    }

    public static c_2 c(int requestCode, String[] permissions, int[] grantResults) {
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                return c_2.b;
            }
        }
        return c_2.a;
    }

    public static void b(Activity activity, c_2 type, b.l.a.c.b_2 invokeParam, a.a_2 listener) {
        if (invokeParam == null) {
            return;
        }
        if (type == c_2.a) {
            try {
                invokeParam.run();
            } catch (Exception e) {
                listener.takeFail(new j_2(new ArrayList<>()), e.toString());
            }
        } else {
            listener.takeFail(new j_2(new ArrayList<>()), "permission denied");
        }
    }
}
