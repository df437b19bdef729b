/*
 * Draws a right-aligned row of square indicator dots in which the current dot is twice as wide and
 * uses the primary color while the rest use a second color resource. Sizes come from display
 * metrics at construction. setProgress stores the position and count, computes the row's left edge
 * and requests a redraw. onDraw reads only those shared fields.
 */
package com.calnonex.jzlxgslznmb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.zhpphls.juzi.R;

public class DotView extends View {

    public int currentIndex;
    public float startX;
    public int screenWidth;
    public int dotCount;
    public Paint paint;
    public float density;
    public float dotSize;
    public float dotGap;
    public int activeColor;
    public int inactiveColor;

    public DotView(Context context) {
        super(context);
        initDots(context);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDots(context);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDots(context);
    }

    public final void initDots(Context context) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        density = dm.density;
        // The dot size is raw pixels, while the gap scales with screen density.
        dotSize = 10.0f;
        dotGap = density * 5.0f;
        paint = new Paint();
        activeColor = getResources().getColor(R.color.colorPrimary);
        inactiveColor = getResources().getColor(R.color.color_e7e7e7);
    }

    public void setProgress(int position, int dotCount) {
        currentIndex = position;
        this.dotCount = dotCount;
        // right-align the row of dots, leaving a fixed margin
        startX = screenWidth - ((dotCount - 1) * dotGap + dotCount * dotSize + 70.0f);
        // postInvalidate may be called from any thread; onDraw picks up the new fields on the next
        // frame.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Until setProgress runs, dotCount is 0 and nothing is drawn.
        for (int i = 0; i < dotCount; i++) {
            if (currentIndex == i) {
                paint.setColor(activeColor);
            } else {
                paint.setColor(inactiveColor);
            }
            // the current dot is twice as wide; the others take one half of their slot
            if (currentIndex == i) {
                canvas.drawRect(startX + dotGap * i + dotSize * i, 0f, startX + dotGap * i + dotSize * i + dotSize * 2, 0f + dotSize, paint);
            } else {
                if (currentIndex > i) {
                    canvas.drawRect(startX + dotGap * i + dotSize * i, 0f, startX + dotGap * i + dotSize * i + dotSize, 0f + dotSize, paint);
                } else if (currentIndex < i) {
                    // Dots after the current one start dotSize into their slot, so every gap stays
                    // dotGap wide. For example, with gap 15 and size 10 and current 0, dot 0 spans
                    // 0–20 and dot 1 spans 35–45.
                    canvas.drawRect(startX + dotGap * i + dotSize * i + dotSize, 0f, startX + dotGap * i + dotSize * i + dotSize * 2, 0f + dotSize, paint);
                }
            }
        }
    }
}
