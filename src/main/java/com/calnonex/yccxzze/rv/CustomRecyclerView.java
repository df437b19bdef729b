/*
 * RecyclerView that decides parent interception from inside its own onTouchEvent. On down it
 * records the position and blocks the parent. On each move it lets the parent intercept only when
 * the finger has moved more than touchSlop vertically and less than twice touchSlop horizontally
 * from the down point. Every event still reaches the base class.
 */
package com.calnonex.yccxzze.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import text.codec.StringDecoder;

public class CustomRecyclerView extends RecyclerView {
    public int lastX;
    public int lastY;
    public int touchSlop;

    public CustomRecyclerView(Context context) {
        super(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        String separator = StringDecoder.decode("QVxcXFxB");
        String tag = StringDecoder.decode("DA4VCA4PPgQXBA8V");
        // getAction() is not masked, so pointer-down and pointer-up of extra fingers match no case
        // and skip the parent handling.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) e.getX();
                lastY = (int) e.getY();
                // Blocking at down means the parent cannot take the first moves before the check
                // below runs.
                getParent().requestDisallowInterceptTouchEvent(true);
                Log.e(tag, StringDecoder.decode("BQ4WD0FBQRlcXBhBQQ") + lastX + separator + lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e(tag, StringDecoder.decode("DA4XBEFBQRlcXBhBQQ") + lastX + separator + lastY);
                int deltaX = (int) e.getX();
                int deltaY = (int) e.getY();
                // Example with touchSlop 8 and a down at (100,100): a move to (105,120) gives dy
                // 20 and dx 5 < 16, so the parent may intercept. A move to (120,120) gives dx 20,
                // which keeps the parent blocked.
                if (Math.abs(deltaY - lastY) > touchSlop && Math.abs(deltaX - lastX) < touchSlop * 2) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.e(tag, StringDecoder.decode("FBFBQUEZXFwYQUE") + lastX + separator + lastY);
                break;
        }

        return super.onTouchEvent(e);
    }
}
