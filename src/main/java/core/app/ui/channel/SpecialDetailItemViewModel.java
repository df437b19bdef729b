/*
 * Wraps one video of a special for a list row. Its click command calls back into whichever detail
 * view model built it: onVideoClick for SpecialDetailNewViewModel, openVideo for
 * SpecialDetailViewModel.
 */
package core.app.ui.channel;

import com.calnonex.mcxqqr.VideosEntity;
import com.solvetia.ykbudzf.channel.SpecialDetailNewViewModel;
import com.solvetia.ykbudzf.channel.SpecialDetailViewModel;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/** One video of a special's detail (item_special_detail_new_item_result, item_special_detail_result); a click opens it. */
public class SpecialDetailItemViewModel extends ItemViewModel<BaseViewModel> {
    public VideosEntity entity;
    public BindingCommand clickCommand;

    public SpecialDetailItemViewModel(SpecialDetailNewViewModel viewModel, VideosEntity entity) {
        super(viewModel);
        this.entity = entity;
        // The lambda captures this row's entity, so each row opens its own video.
        clickCommand = new BindingCommand<>(() -> viewModel.onVideoClick(entity));
    }

    public SpecialDetailItemViewModel(SpecialDetailViewModel viewModel, VideosEntity entity) {
        super(viewModel);
        this.entity = entity;
        clickCommand = new BindingCommand<>(() -> viewModel.openVideo(entity));
    }
}
