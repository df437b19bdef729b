/*
 * One tappable filter option of a channel screen. It keeps its label, its index within its row and
 * its row number. On a click it forwards the index and label to the ChannelViewModel select method
 * that the row maps to.
 */
package core.app.viewmodel.channel;

import androidx.databinding.ObservableField;

import com.eltavex.ui.channel.ChannelViewModel;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/** One option of a channel screen's filter row; its row (1 area, 2 genre, 3 year, 4 sort) picks the view model's select call. */
public class FilterItemViewModel extends ItemViewModel<ChannelViewModel> {
    public String name;
    public int position;
    public int row;
    /**
     * Bound selection flag; it starts false and nothing here changes it.
     */
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public BindingCommand clickCommand = new BindingCommand(this::onClick);

    public FilterItemViewModel(ChannelViewModel viewModel, String name, int position, int row) {
        super(viewModel);
        this.name = name;
        this.position = position;
        this.row = row;
    }

    /**
     * A row value other than 1 to 4 makes the click do nothing.
     */
    private void onClick() {
        if (row == 1) {
            viewModel.selectArea(position, name);
        } else if (row == 2) {
            viewModel.selectGenre(position, name);
        } else if (row == 3) {
            viewModel.selectYear(position, name);
        } else if (row == 4) {
            viewModel.selectSort(position, name);
        }
    }
}
