package com.bralevio.v2.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/** The "My" tab's history row click: remembers the row for the focus restore. */
public final class HistoryClickListener implements OnItemClickListener {
    private final MyFragment fragment;

    public HistoryClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only records the index; HistoryFocusRestorer later refocuses this position, so both must
        // mean the same row.
        fragment.focusIndex = position;
    }
}
