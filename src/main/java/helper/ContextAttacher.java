package helper;

import android.content.Context;

/** Keeps the base context that the launcher app was attached to. */
public class ContextAttacher {
    public static Context base;

    /**
     * The field is static, so the latest attach replaces the context for every instance.
     */
    public void attach(Context context) {
        base = context;
    }
}
