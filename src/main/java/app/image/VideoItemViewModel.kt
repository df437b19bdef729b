/*
 * Wraps one VideosEntity as a list item of the detail page. Its clickCommand switches the page to
 * that entry: it loads detail and multi-video data for entry.vod_id, then sets 0 on the view
 * model's toast event. loading starts as false.
 */
package app.image

import androidx.databinding.ObservableField
import app.ads.Logger
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import com.calnonex.mcxqqr.VideosEntity
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

class VideoItemViewModel(viewModel: DetailViewModel, val entry: VideosEntity) : ItemViewModel<DetailViewModel>(viewModel) {

    @JvmField
    val loading = ObservableField<Boolean>(false)
    val clickCommand = BindingCommand<Any?>(BindingAction {
        Logger.d("========>>>>")
        viewModel.loadVideoDetail(entry.vod_id)
        viewModel.loadMultiVideos(entry.vod_id)
        viewModel.getToastEvent().setValue(0)
    })
}
