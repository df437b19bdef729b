/*
 * Builds a plain Dialog around a view that is already made and returns it unshown, so the caller
 * must call show().
 */
package core.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Dialogs whose content is a ready view. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static Dialog createDialog(Context context, View content, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        // With false, the back key no longer dismisses the dialog.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
