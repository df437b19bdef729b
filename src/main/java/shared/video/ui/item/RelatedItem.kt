package shared.video.ui.item

import android.os.Bundle
import com.calnonex.mcxqqr.VideosEntity
import com.calnonex.ykbudzf.videodetail.DetailAt
import com.calnonex.ykbudzf.videodetail.DetailViewModel
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import text.codec.StringDecoder

/** A video recommended under the one playing; a tap opens its detail screen. */
class RelatedItem(viewModel: DetailViewModel, val entity: VideosEntity) : ItemViewModel<DetailViewModel>(viewModel) {
    val itemClick: BindingCommand<Any> = BindingCommand(BindingAction {
        val bundle = Bundle()
        bundle.putInt(StringDecoder.decode("CAU"), entity.vod_id)
        viewModel.startActivity(DetailAt::class.java, bundle)
    })
}
