package app.widget.popup

import android.content.Context
import android.widget.PopupWindow

/** The casting popup the detail screen keeps a reference to (and drops when it closes). */
class LinkPopup(context: Context) : PopupWindow(context)
