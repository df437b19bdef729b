/*
 * Shows one filter option, either a channel (LookFilterItem, named by its filter's type name) or a
 * tag (LookTagItem, named by its keyword). Both go through bind, which marks the option while its
 * selected field is true. Any other variable binds nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import app.channel.look.item.LookFilterItem;
import app.channel.look.item.LookTagItem;
import com.zhpphls.juzi.R;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/** Binding of layout item_look_channnel_filter: one channel (LookFilterItem), marked while selected. */
public class LookChannelFilterItemBinding extends LayoutBinding {
    public final TextView tvName;

    public LookChannelFilterItemBinding(DataBindingComponent component, View root) {
        // One slot, shared by both kinds since only one view model is bound at a time.
        super(component, root, 1);
        tvName = root.findViewById(R.id.tv_name);
    }

    @Override
    protected void executeBindings() {
        if (mViewModel instanceof LookFilterItem) {
            LookFilterItem item = (LookFilterItem) mViewModel;
            bind(item.filter.getType_name(), item.selected, item.clickCommand);
        } else if (mViewModel instanceof LookTagItem) {
            LookTagItem item = (LookTagItem) mViewModel;
            bind(item.keyword, item.selected, item.clickCommand);
        }
    }

    private void bind(String name, ObservableField<Boolean> selected, BindingCommand clickCommand) {
        updateRegistration(0, selected);
        // A null selected counts as off. On uses colorPrimary and sets the view's selected state;
        // off uses common_h2.
        boolean on = Boolean.TRUE.equals(selected.get());
        tvName.setText(name);
        tvName.setSelected(on);
        tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), on ? R.color.colorPrimary : R.color.common_h2));
        tvName.setOnClickListener(v -> clickCommand.execute());
    }
}
