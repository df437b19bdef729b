/*
 * Binds one VideosEntity to a list row and sends the row's click to the ChannelViewModel that owns
 * it.
 */
package core.app.viewmodel.channel;

import com.calnonex.mcxqqr.VideosEntity;
import com.eltavex.ui.channel.ChannelViewModel;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/** One result of the channel screen; a click opens its detail. */
public class VideoItemViewModel extends ItemViewModel<ChannelViewModel> {
    public VideosEntity video;
    /**
     * The lambda reads video when clicked, not when built, so it sees the value the constructor
     * sets or any later reassignment.
     */
    public BindingCommand clickCommand = new BindingCommand(() -> viewModel.openDetail(video));

    public VideoItemViewModel(ChannelViewModel viewModel, VideosEntity video) {
        super(viewModel);
        this.video = video;
    }
}
