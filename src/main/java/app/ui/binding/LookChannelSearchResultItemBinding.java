/*
 * Fills one result row of the channel browser from a LookChannelItemViewModel: title, score,
 * description, an optional mark and a picture loaded with Glide. The observable fields are read
 * with get but not registered, so the row shows their values as of the last run of
 * executeBindings. A tap on the row runs the item's clickCommand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.channel.look.item.LookChannelItemViewModel;
import com.bumptech.glide.Glide;
import com.zhpphls.juzi.R;

/** Binding of layout item_look_channnel_search_result: one result of the channel browser (LookChannelItemViewModel). */
public class LookChannelSearchResultItemBinding extends LayoutBinding {
    public final ImageView ivPic;
    public final TextView tvTitle;
    public final TextView tvScore;
    public final TextView tvDesc;
    public final TextView tvMark;

    public LookChannelSearchResultItemBinding(DataBindingComponent component, View root) {
        // Zero slots, matching the absence of any updateRegistration call.
        super(component, root, 0);
        ivPic = root.findViewById(R.id.iv_pic);
        tvTitle = root.findViewById(R.id.tv_title);
        tvScore = root.findViewById(R.id.tv_score);
        tvDesc = root.findViewById(R.id.tv_desc);
        tvMark = root.findViewById(R.id.tv_mark);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof LookChannelItemViewModel)) {
            return;
        }
        LookChannelItemViewModel item = (LookChannelItemViewModel) mViewModel;
        tvTitle.setText(item.video.getTitle());
        tvScore.setText(item.scoreText.get());
        tvDesc.setText(item.descriptionText.get());
        tvDesc.setVisibility(Boolean.TRUE.equals(item.descriptionVisible.get()) ? View.VISIBLE : View.GONE);
        boolean tagged = Boolean.TRUE.equals(item.hasTag.get());
        tvMark.setVisibility(tagged ? View.VISIBLE : View.GONE);
        // The mark's text, background and color are set only for tagged rows; untagged rows hide
        // the view, so whatever it last showed stays out of sight.
        if (tagged) {
            tvMark.setText(item.video.getMark());
            tvMark.setBackground(item.markIcon.get());
            tvMark.setTextColor(item.markTextColor.get());
        }
        // Glide.with(view) ties the load to that view's lifecycle, and a new load into the same
        // ImageView replaces its earlier request when rows are reused.
        Glide.with(ivPic).load(item.video.getPic()).into(ivPic);
        getRoot().setOnClickListener(v -> item.clickCommand.execute());
    }
}
