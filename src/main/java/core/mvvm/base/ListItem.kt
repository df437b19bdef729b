package core.mvvm.base

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.base.ItemViewModel

/** A list row's view model; its type picks the row's layout. */
open class ListItem<VM : BaseViewModel<*>>(viewModel: VM, val type: Any) : ItemViewModel<VM>(viewModel)
