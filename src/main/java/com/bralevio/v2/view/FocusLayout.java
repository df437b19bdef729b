package com.bralevio.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A TV entry of the "My" tab that can keep the focus from leaving past its left or right side. */
public class FocusLayout extends FrameLayout {
    public boolean focus2Left = true;
    public boolean focus2Right = true;

    public FocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusable so the D-pad can land on the entry itself.
        setFocusable(true);
    }

    public void setFocus2Left(boolean allowed) {
        focus2Left = allowed;
    }

    public void setFocus2Right(boolean allowed) {
        focus2Right = allowed;
    }

    @Override
    public View focusSearch(int direction) {
        // Returning this keeps focus in place instead of moving to a neighbour; other directions
        // search normally.
        if ((direction == FOCUS_LEFT && !focus2Left) || (direction == FOCUS_RIGHT && !focus2Right)) return this;
        return super.focusSearch(direction);
    }
}
