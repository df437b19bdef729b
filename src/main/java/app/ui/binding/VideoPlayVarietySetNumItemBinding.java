/*
 * Shows one issue cell from VarietyEpisodeItem: the bean's title and a picture loaded from
 * getPictureUrl through ImageLoader. The selected state and the text color follow the item's
 * observable selected flag. A tap runs the item's click command.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import app.ads.ImageLoader;
import com.zhpphls.juzi.R;
import shared.video.ui.item.VarietyEpisodeItem;

/** Binding of layout item_video_play_variety_set_num: one issue with the show's picture, highlighted while it plays. */
public class VideoPlayVarietySetNumItemBinding extends LayoutBinding {
    public final ImageView ivCover;
    public final TextView tvName;

    public VideoPlayVarietySetNumItemBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        ivCover = root.findViewById(R.id.iv_cover);
        tvName = root.findViewById(R.id.tv_name);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof VarietyEpisodeItem)) {
            return;
        }
        final VarietyEpisodeItem item = (VarietyEpisodeItem) mViewModel;
        tvName.setText(item.getBean().getTitle());
        ImageLoader.INSTANCE.loadImage(ivCover, item.getPictureUrl());
        // Slot 0 is the only slot, matching the count 1 passed to super. The flag is read right
        // after registering, so the first bind already shows it.
        updateRegistration(0, item.getSelected());
        boolean selected = Boolean.TRUE.equals(item.getSelected().get());
        tvName.setSelected(selected);
        // A selected item uses detail_selected and any other uses detail_text, each resolved
        // against the view's own context.
        tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), selected ? R.color.detail_selected : R.color.detail_text));
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getItemClick().execute();
            }
        });
    }
}
