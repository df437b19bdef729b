/*
 * The adapter for the bottom tabs, each a title with its icon drawn above it. setSelectedPosition
 * records an index and redraws every row, and convert marks a row selected when its position
 * equals that index.
 */
package com.bralevio.v2.adapter;

import android.widget.TextView;

import com.bralevio.v2.R;
import com.bralevio.v2.model.MainTabEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The bottom tabs; the selected one is drawn selected. */
public class MainTabRvAdapter extends BaseQuickAdapter<MainTabEntity, BaseViewHolder> {
    private int selectedPosition;

    public MainTabRvAdapter() {
        super(R.layout.item_main_tab);
    }

    /**
     * Every row is redrawn, because both the old and the new selected tab change their look.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MainTabEntity item) {
        TextView tab = holder.getView(R.id.tab_title);
        tab.setText(item.title);
        // The icon goes in the top slot; 0 leaves the other slots empty.
        tab.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0);
        tab.setSelected(getItemPosition(item) == selectedPosition);
    }
}
