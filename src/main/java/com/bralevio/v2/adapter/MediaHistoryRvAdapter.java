/*
 * Binds each play history entry to a row of item_media_history; only its name is shown, in
 * history_name.
 */
package com.bralevio.v2.adapter;

import com.bralevio.v2.R;
import com.bralevio.v2.model.HistoryEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The "My" tab's recent plays. */
public class MediaHistoryRvAdapter extends BaseQuickAdapter<HistoryEntity, BaseViewHolder> {
    /**
     * The base adapter inflates item_media_history for each row.
     */
    public MediaHistoryRvAdapter() {
        super(R.layout.item_media_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryEntity item) {
        holder.setText(R.id.history_name, item.name);
    }
}
