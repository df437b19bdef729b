/*
 * Shows one episode button from TvEpisodeItem: the bean's title, a selected state and text color
 * that follow the item's observable selected flag, and a tap that runs the item's click command.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;
import shared.video.ui.item.TvEpisodeItem;

/** Binding of layout item_video_play_tv_set_num: one episode, highlighted while it plays. */
public class VideoPlayTvSetNumItemBinding extends LayoutBinding {
    public final TextView tvName;

    public VideoPlayTvSetNumItemBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        tvName = root.findViewById(R.id.tv_name);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof TvEpisodeItem)) {
            return;
        }
        final TvEpisodeItem item = (TvEpisodeItem) mViewModel;
        tvName.setText(item.getBean().getTitle());
        updateRegistration(0, item.getSelected());
        // A null flag counts as unselected. For example, true gives setSelected(true) and the
        // detail_selected color, while false or null gives detail_text.
        boolean selected = Boolean.TRUE.equals(item.getSelected().get());
        tvName.setSelected(selected);
        tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), selected ? R.color.detail_selected : R.color.detail_text));
        // Each bind creates a new listener, which replaces the previous one on the root.
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getItemClick().execute();
            }
        });
    }
}
