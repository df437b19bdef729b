// Stand-in for me.goldze.mvvmhabit.base.ItemViewModel (MVVMHabit is not served).
package me.goldze.mvvmhabit.base;

/** A list item's view model, with the page's view model it belongs to. */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
