package lib.base.utils;

import android.app.Activity;
import android.view.WindowManager;

/** Window settings of a screen. */
public class WindowUtil {
    /** Keeps the screen out of screenshots and recordings. */
    public static void disableScreenshot(Activity activity) {
        // Applies to this activity's window only; other screens must call it themselves.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
