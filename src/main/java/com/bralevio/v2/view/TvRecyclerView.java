package com.bralevio.v2.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A list for TV remotes: keeps spacing between its rows and knows which row has the focus. */
public class TvRecyclerView extends RecyclerView {
    public int verticalSpacing;
    public int horizontalSpacing;

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacingWithMargins(int vertical, int horizontal) {
        verticalSpacing = vertical;
        horizontalSpacing = horizontal;
        // Every call adds another decoration, and RecyclerView adds up the offsets of all
        // decorations, so a second call doubles the gaps.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Right and bottom only: setSpacingWithMargins(10, 20) gives 20 px right of each
                // row and 10 px below it.
                outRect.set(0, 0, horizontalSpacing, verticalSpacing);
            }
        });
    }

    /** The focused row, if one has the focus. */
    public View getFocusView() {
        return getFocusedChild();
    }

    public static class TvLinearLayoutManager extends LinearLayoutManager {
        public TvLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }
    }
}
