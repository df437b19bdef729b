/*
 * A horizontal bar built in code rather than inflated: two 44 dp square icon buttons around a
 * one-line title that takes the width between them. Click handling is wired only when a listener
 * is set, and each setter replaces the button's earlier click listener.
 */
package com.calnonex.yccxzze

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zhpphls.juzi.R

/**
 * A screen's title bar: a left (back) button, the title, and a right (close) button, each button
 * reporting its click to the listener set for it.
 */
class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    fun interface OnClickLeftListener {
        fun onClick()
    }

    fun interface OnClickRightListener {
        fun onClick()
    }

    private val leftButton = ImageView(context)
    private val titleText = TextView(context)
    private val rightButton = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Converts dp to pixels, for example 44 dp on a density-3.0 screen gives 132 px, and 12 dp
        // of padding gives 36 px per side, leaving a 60 px icon.
        val size = (44 * resources.displayMetrics.density).toInt()
        val pad = (12 * resources.displayMetrics.density).toInt()
        leftButton.setImageResource(R.drawable.ic_title_back)
        leftButton.setPadding(pad, pad, pad, pad)
        rightButton.setImageResource(R.drawable.ic_title_close)
        rightButton.setPadding(pad, pad, pad, pad)
        titleText.setTextColor(Color.parseColor("#333333"))
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleText.gravity = Gravity.CENTER
        titleText.maxLines = 1
        addView(leftButton, LayoutParams(size, size))
        // Zero width with weight 1 gives the title all the width left after both fixed-size
        // buttons, so its centred text sits midway between them.
        addView(titleText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(rightButton, LayoutParams(size, size))
    }

    fun setTitle(title: String?) {
        titleText.text = title
    }

    /**
     * Until this is called the back button does nothing on a tap.
     */
    fun setOnClickLeftListener(listener: OnClickLeftListener) {
        leftButton.setOnClickListener { listener.onClick() }
    }

    fun setOnClickRightListener(listener: OnClickRightListener) {
        rightButton.setOnClickListener { listener.onClick() }
    }
}
