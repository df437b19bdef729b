/*
 * Binds one SpecialBean to a specials-list row and forwards a click to SpecialViewModel.openDetail
 * with that bean.
 */
package shared.app.list.channel;

import com.calnonex.mcxqqr.SpecialBean;
import com.eltavex.ui.channel.SpecialViewModel;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/** One special in the specials list (item_special_content); a click opens its detail. */
public class SpecialItemViewModel extends ItemViewModel<SpecialViewModel> {
    public SpecialBean entry;
    /**
     * entry is read at click time, so a reassigned entry is what opens.
     */
    public BindingCommand clickCommand = new BindingCommand<>(() -> viewModel.openDetail(entry));

    public SpecialItemViewModel(SpecialViewModel viewModel, SpecialBean entry) {
        super(viewModel);
        this.entry = entry;
    }
}
