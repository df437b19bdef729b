/*
 * Binds one channel result to a row whose root view is itself the text. It shows the video's title
 * and runs the item's click command on tap. No observed fields are registered, so the title is set
 * only when a binding pass runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import core.app.viewmodel.channel.VideoItemViewModel;

/** Binding of layout item_channnel_search_result: one result of the channel screen (VideoItemViewModel). */
public class ChannelSearchResultItemBinding extends LayoutBinding {
    public ChannelSearchResultItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof VideoItemViewModel)) {
            return;
        }
        VideoItemViewModel item = (VideoItemViewModel) mViewModel;
        ((TextView) getRoot()).setText(item.video.getTitle());
        getRoot().setOnClickListener(v -> item.clickCommand.execute());
    }
}
