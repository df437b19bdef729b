package androidx.camera.core.impl;

import android.view.View;

import androidx.annotation.NonNull;

import com.bralevio.v2.fragment.MyFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/** The "My" tab's history row click (an app class, despite the package): remembers the row for the focus restore. */
public final class g_2 implements OnItemClickListener {
    private final MyFragment fragment;

    public g_2(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        fragment.focusIndex = position;
    }
}
