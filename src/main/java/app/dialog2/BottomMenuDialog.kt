/*
 * Shows a layout given by the caller as a full-width panel at the bottom of the window. Clicks on
 * the listed view ids go to one listener. That listener can be set before or after show, because
 * each click reads the current field.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

/** A menu at the bottom of the screen: a click on a view with one of the given ids goes to the listener. */
class BottomMenuDialog(context: Activity, private val layoutId: Int, private val clickIds: IntArray) : Dialog(context) {
    interface BottomMenuListener {
        fun onBottomMenuItemClick(dialog: BottomMenuDialog?, view: View?)
    }

    private var listener: BottomMenuListener? = null

    fun setOnBottomMenuItemClickListener(listener: BottomMenuListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        window?.apply {
            // The transparent background lets the layout draw its own shape. Bottom gravity and
            // match-parent width pin the panel to the bottom edge.
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        for (id in clickIds) {
            // Ids that are not in the layout are skipped by the null-safe call. A click made
            // before any listener is set does nothing.
            findViewById<View>(id)?.setOnClickListener { listener?.onBottomMenuItemClick(this, it) }
        }
    }
}
