package app.widget.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zhpphls.juzi.R

/** The views the detail screen's popups are made of: a titled, scrolling list of rows. */
object PopupViews {
    /** Rows of text; the selected one (if any) is highlighted; a tap gives the row's index. */
    fun list(context: Context, title: String?, rows: List<String>, selected: Int, onPick: (Int) -> Unit): ViewGroup {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        // 12 dp in pixels, used on every side of the title and each row.
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        // A null or empty title adds no header, so the rows start at the top.
        if (!title.isNullOrEmpty()) {
            val head = TextView(context)
            head.text = title
            head.setPadding(pad, pad, pad, pad)
            head.setTextColor(ContextCompat.getColor(context, R.color.detail_text))
            column.addView(head)
        }
        rows.forEachIndexed { i, text ->
            val row = TextView(context)
            row.text = text
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(pad, pad, pad, pad)
            // A selected index outside the rows, such as -1, highlights no row.
            row.isSelected = i == selected
            row.setTextColor(ContextCompat.getColor(context, if (i == selected) R.color.detail_selected else R.color.detail_text))
            // Each row keeps its own index i, so onPick gets the tapped row's position.
            row.setOnClickListener { onPick(i) }
            column.addView(row)
        }
        // The scroll view holds exactly one child, the column, so long lists scroll instead of
        // overflowing.
        val scroll = ScrollView(context)
        scroll.setBackgroundColor(Color.WHITE)
        scroll.addView(column)
        return scroll
    }

    /** Sets a popup up to show the content, closing on an outside tap. */
    fun setUp(popup: PopupWindow, content: ViewGroup, width: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
        popup.contentView = content
        popup.width = width
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable so the popup takes taps and the back key; with outside touchable, a tap
        // outside dismisses it.
        popup.isFocusable = true
        popup.isOutsideTouchable = true
        // A background drawable is needed for outside-tap dismissal on older Android releases.
        popup.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }
}
