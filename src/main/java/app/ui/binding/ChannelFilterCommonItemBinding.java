/*
 * Shows one filter option's name and keeps its look in step with the item's selected flag. That
 * flag is the single observed field, id 0, which is why the count passed up is 1. A tap runs the
 * item's click command.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;
import core.app.viewmodel.channel.FilterItemViewModel;

/** Binding of layout item_channnel_filter_common: one option of the channel screen's filter rows (FilterItemViewModel), marked while selected. */
public class ChannelFilterCommonItemBinding extends LayoutBinding {
    public final TextView tvName;

    public ChannelFilterCommonItemBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        tvName = root.findViewById(R.id.tv_name);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof FilterItemViewModel)) {
            return;
        }
        FilterItemViewModel item = (FilterItemViewModel) mViewModel;
        updateRegistration(0, item.selected);
        // A null flag counts as unselected, so the text falls back to common_h2 and the view's
        // selected state is cleared.
        boolean on = Boolean.TRUE.equals(item.selected.get());
        tvName.setText(item.name);
        tvName.setSelected(on);
        tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), on ? R.color.colorPrimary : R.color.common_h2));
        tvName.setOnClickListener(v -> item.clickCommand.execute());
    }
}
