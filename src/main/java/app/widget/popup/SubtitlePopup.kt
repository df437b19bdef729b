package app.widget.popup

import android.content.Context
import android.widget.PopupWindow

/** The subtitle settings popup of the player (the detail screen only closes it on rotation). */
class SubtitlePopup(context: Context) : PopupWindow(context)
