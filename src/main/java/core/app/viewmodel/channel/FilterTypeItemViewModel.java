package core.app.viewmodel.channel;

import com.eltavex.ui.channel.ChannelViewModel;

import me.goldze.mvvmhabit.base.ItemViewModel;

/** A channel-type option of the channel screen (its typeItems list, which the screen keeps empty). */
public class FilterTypeItemViewModel extends ItemViewModel<ChannelViewModel> {
    /**
     * No fields or commands: the row carries only its view model, so it has nothing to show or
     * click.
     */
    public FilterTypeItemViewModel(ChannelViewModel viewModel) {
        super(viewModel);
    }
}
