/*
 * Holds one entry in the channel filter row. A click passes its position and entry back to the
 * view model's selectChannel.
 */
package app.channel.look.item;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import com.movie.ui.channel.lookcategory.LookChannelViewModel;
import com.calnonex.mcxqqr.ChannnelFilterEntry;

public class LookFilterItem extends ItemViewModel<LookChannelViewModel> {
    public ChannnelFilterEntry filter;
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public BindingCommand clickCommand = new BindingCommand(this::onFilterClick);
    public int position;


    /**
     * The item at position 0 starts out selected. The length argument is not used.
     */
    public LookFilterItem(@NonNull LookChannelViewModel viewModel, ChannnelFilterEntry filter, int position, int length) {
        super(viewModel);
        this.filter = filter;
        this.position = position;
        if (position==0){
            selected.set(true);
        }
    }

    private void onFilterClick() {
        viewModel.selectChannel(position,filter);
    }
}
