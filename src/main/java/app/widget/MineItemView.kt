package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zhpphls.juzi.R

/** A row of the mine page that can show a red dot (new feedback replies). */
class MineItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val dot = View(context)

    init {
        dot.setBackgroundResource(R.drawable.main_dot)
        // Hidden until showRedDot(true).
        dot.visibility = View.GONE
        // 8 dp in pixels, so on a density-3 screen the dot is 24 px square.
        val size = (8 * resources.displayMetrics.density).toInt()
        addView(dot, LayoutParams(size, size))
    }

    fun showRedDot(show: Boolean) {
        dot.visibility = if (show) View.VISIBLE else View.GONE
    }
}
