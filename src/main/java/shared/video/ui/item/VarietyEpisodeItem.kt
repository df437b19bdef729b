package shared.video.ui.item

import androidx.databinding.ObservableField
import app.event.ScrollEvent
import com.calnonex.mcxqqr.VideoBean
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.RxBus

/** One issue of a variety show (with the show's picture); a tap asks the screen to play it. */
class VarietyEpisodeItem(viewModel: DetailViewModel, val bean: VideoBean, selectedIndex: Int, val pictureUrl: String) :
    ItemViewModel<DetailViewModel>(viewModel) {
    /**
     * True only when this issue's position equals the passed index; later selection changes need a
     * new item or a set().
     */
    val selected: ObservableField<Boolean> = ObservableField(bean.position == selectedIndex)

    /**
     * Only posts a ScrollEvent with the issue's position; playing it is up to whoever listens on
     * the bus.
     */
    val itemClick: BindingCommand<Any> = BindingCommand(BindingAction {
        RxBus.getDefault().post(ScrollEvent(bean.position))
    })
}
