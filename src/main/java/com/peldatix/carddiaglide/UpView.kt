package com.peldatix.carddiaglide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ViewFlipper

/** The home search bar's hint: shows the hot words' views one at a time, flipping every 3 s. */
class UpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {
    init {
        // Milliseconds between flips.
        flipInterval = 3000
    }

    /** Replaces the shown views; more than one keeps flipping through them. */
    fun setViews(views: List<View>) {
        // Stopped before the swap; with zero or one view it stays stopped.
        stopFlipping()
        removeAllViews()
        views.forEach { addView(it) }
        if (views.size > 1) startFlipping()
    }
}
