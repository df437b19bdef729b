/*
 * A single-choice list item. Each item is given the same observable list of rows, and a tap sets
 * checked only on the row whose position equals this item's index.
 */
package module.app.viewmodel.age

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import com.app.ui.login.SelectorAgeViewModel
import com.calnonex.mcxqqr.SelectorAgeEntry
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

/** One age range of the list; a tap checks it and unchecks the others. */
class SelectorAgeItemViewModel(
    viewModel: SelectorAgeViewModel,
    @JvmField val entry: SelectorAgeEntry,
    private val items: ObservableList<SelectorAgeItemViewModel>,
    val index: Int
) : ItemViewModel<SelectorAgeViewModel>(viewModel) {
    @JvmField
    val checked = ObservableBoolean(false)

    /**
     * Tapping the checked item leaves it checked. The index must match the item's position in
     * items; for example, index 2 checks the row at position 2.
     */
    val clickCommand = BindingCommand<Any>(BindingAction { items.forEachIndexed { i, item -> item.checked.set(i == index) } })
}
