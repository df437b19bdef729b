/*
 * RecyclerView whose interception starts from the base class decision and then claims moves that
 * are mostly horizontal. Such a move forces interception and asks ancestors not to intercept. An
 * up event always reports no interception.
 */
package com.calnonex.yccxzze.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView {

    public float downX, downY;


    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Despite the names, these hold absolute distances from the down point, not up-event
        // coordinates.
        float upX, upY;
        boolean flag = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                upX = e.getX() - downX;
                upY = e.getY() - downY;
                upX = Math.abs(upX);
                upY = Math.abs(upY);
                // Both values are absolute, so this holds only for a move exactly on the down
                // point, and the base decision is returned unchanged.
                if (upX <= 0 && upY <= 0) {
                    return flag;
                }
                if (upX > upY) {
                    // Goes through ViewGroup up the ancestor chain, so parents stop intercepting
                    // for the rest of this gesture.
                    requestDisallowInterceptTouchEvent(true);
                    flag = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                flag = false;
                break;
        }
        return flag;
    }
}
