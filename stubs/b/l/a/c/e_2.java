// Stand-in for the TakePhoto library's context wrapper (a device library): the activity that
// asks for permissions.
package b.l.a.c;

import android.app.Activity;

public class e_2 {
    final Activity activity;

    private e_2(Activity activity) {
        this.activity = activity;
    }

    public static e_2 b(Activity activity) {
        return new e_2(activity);
    }
}
