package com.bralevio.v2.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Gives the focus back to the "My" tab's history row at focusIndex. */
public final class HistoryFocusRestorer implements Runnable {
    private final MyFragment fragment;

    public HistoryFocusRestorer(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RecyclerView.LayoutManager manager = fragment.binding.historyRv.getLayoutManager();
        // findViewByPosition finds laid-out rows only; an off-screen index or missing layout
        // manager leaves focus unchanged.
        View row = manager == null ? null : manager.findViewByPosition(fragment.focusIndex);
        if (row != null) row.requestFocus();
    }
}
