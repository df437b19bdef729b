package androidx.appcompat.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.fragment.MyFragment;

/** Gives the focus back to the "My" tab's history row at focusIndex (an app class, despite the package). */
public final class b implements Runnable {
    private final MyFragment fragment;

    public b(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RecyclerView.LayoutManager manager = fragment.binding.historyRv.getLayoutManager();
        View row = manager == null ? null : manager.findViewByPosition(fragment.focusIndex);
        if (row != null) row.requestFocus();
    }
}
