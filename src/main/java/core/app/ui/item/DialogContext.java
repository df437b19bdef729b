package core.app.ui.item;

import android.content.Context;

/** Where the downloading list shows its dialogs: the page that holds it. */
public interface DialogContext {
    /**
     * The context that the downloading list builds its dialogs on.
     */
    Context getContext();
}
