/*
 * Holds one selectable tag in a filter row. actionType picks which of the view model's category,
 * area, year or order selectors a click calls, passing channelId and keyword.
 */
package app.channel.look.item;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import com.movie.ui.channel.lookcategory.LookChannelViewModel;

public class LookTagItem extends ItemViewModel<LookChannelViewModel> {
    public String keyword;
    public int actionType;
    public int channelId;
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public BindingCommand clickCommand = new BindingCommand(this::onTagClick);


    public LookTagItem(@NonNull LookChannelViewModel viewModel, String tag, int cid, int modelType) {
        super(viewModel);
        this.keyword = tag;
        this.channelId = cid;
        this.actionType = modelType;
        // A tag with cid 0 starts out selected.
        if (cid==0){
            selected.set(true);
        }
    }

    /**
     * Only actionType values 1 to 4 are handled. Any other value makes a click do nothing.
     */
    private void onTagClick() {
        if (actionType == 1) {
            viewModel.selectCate(channelId,keyword);
        } else if (actionType == 2) {
            viewModel.selectArea(channelId,keyword);
        } else if (actionType == 3) {
            viewModel.selectYear(channelId,keyword);
        } else if (actionType == 4) {
            viewModel.selectOrder(channelId,keyword);
        }
    }
}
