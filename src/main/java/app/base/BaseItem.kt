package app.base

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.ItemViewModel

/** A list row's view model; its title is the row's type key, by which the list picks the row layout. */
open class BaseItem<VM : BaseViewModel<*>>(viewModel: VM?) : ItemViewModel<VM>(viewModel) {
    /**
     * This is null until set, so a row needs its key before the list can pick a layout for it.
     */
    var title: String? = null
}
