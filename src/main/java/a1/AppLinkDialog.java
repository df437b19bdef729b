package a1;

import android.app.Activity;
import android.app.AlertDialog;

/** Shows the app link where no browser opens it (TV). */
public class AppLinkDialog extends AlertDialog {
    /**
     * The link is shown as plain text, since no browser can open it here.
     */
    public AppLinkDialog(Activity activity, String link) {
        super(activity);
        setTitle("应用");
        setMessage(link);
    }
}
