package base.app.ui.item

import androidx.databinding.ObservableBoolean
import com.calnonex.ykbudzf.mine.UpdateHeadViewModel
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

/** One avatar of the list: selected first if it is the current one; a tap selects it alone. */
class HeadItemViewModel(viewModel: UpdateHeadViewModel, @JvmField val url: String, currentUrl: String?) :
    ItemViewModel<UpdateHeadViewModel>(viewModel) {
    @JvmField
    val selected = ObservableBoolean(url == currentUrl)

    /**
     * Compared by identity, so of items with equal urls only the tapped one stays selected.
     */
    val clickCommand = BindingCommand<Any>(BindingAction { viewModel.headItems.forEach { it.selected.set(it === this) } })
}
