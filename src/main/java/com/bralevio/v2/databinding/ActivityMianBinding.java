/*
 * Inflates activity_mian without a parent and looks up the bottom tab RecyclerView once, in the
 * constructor, so callers read the field directly.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.R;

/** View binding of layout activity_mian. */
public class ActivityMianBinding {
    private final View root;
    public final RecyclerView mainBottomTabRv;

    private ActivityMianBinding(View root) {
        this.root = root;
        // findViewById returns null if the layout has no main_bottom_tab_rv, and nothing here
        // checks for that.
        mainBottomTabRv = root.findViewById(R.id.main_bottom_tab_rv);
    }

    public static ActivityMianBinding inflate(LayoutInflater inflater) {
        return new ActivityMianBinding(inflater.inflate(R.layout.activity_mian, null, false));
    }

    public View getRoot() {
        return root;
    }
}
