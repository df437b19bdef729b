/*
 * RecyclerView that sets the flag on its nearest NoScrollViewPager ancestor while touches are
 * dispatched to it. Each event first sets the flag to false. A move then sets it to true when
 * horizontal travel from the down point is at least the vertical travel, and up sets it to false
 * again before normal dispatch.
 */
package com.calnonex.yccxzze.rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.yccxzze.NoScrollViewPager;

public class HorizontalRecyclerView extends RecyclerView {
    public float downX, downY;


    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Cursor for the recursive walk in setParentNoScroll. A finished walk always leaves it null,
     * either because a pager was found or because the top of the hierarchy was reached, so each
     * call starts again from getParent().
     */
    public ViewParent parentView;

    // 逐级向上查找 NoScrollViewPager 并设置其是否可滑动
    public final void setParentNoScroll(boolean flag) {
        // Each recursive call climbs one level. Without a pager ancestor the walk stops silently
        // at the top.
        if (parentView == null) {
            parentView = getParent();
        } else {
            parentView = parentView.getParent();
        }
        if (parentView instanceof NoScrollViewPager) {
            ((NoScrollViewPager) parentView).setNoScroll(flag);
            parentView = null;
        } else if (parentView != null) {
            setParentNoScroll(flag);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every event before the switch, so a move walks the parent chain twice and the
        // flag from the second walk is the one left set.
        setParentNoScroll(false);
        int action = ev.getAction();
        float eventX, eventY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                eventX = ev.getX();
                eventY = ev.getY();
                // Ties count as horizontal: a move 10 px across and 10 px down sets the flag to
                // true.
                boolean b = (Math.abs(eventX - downX) >= Math.abs(eventY - downY));
                if (b) {
                    setParentNoScroll(true);
                } else {
                    setParentNoScroll(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                downX = 0;
                downY = 0;
                setParentNoScroll(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


}
