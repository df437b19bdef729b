/*
 * Fills the finished-downloads tab from a DownloadCompleteViewModel. executeBindings registers
 * five of its observables in slots 0 to 4, which fit the five slots reserved by
 * DownloadPageBinding. It then copies their values into the inherited views and wires the
 * select-all and delete buttons and the list adapter.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.calnonex.ykbudzf.mine.DownloadCompleteViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout fragment_download_complete: the finished downloads (DownloadCompleteViewModel), storage line and edit bar. */
public class DownloadCompleteFragmentBinding extends DownloadPageBinding {
    public DownloadCompleteFragmentBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void executeBindings() {
        // Any other variable, null included, binds nothing and leaves the views as they were.
        if (!(mViewModel instanceof DownloadCompleteViewModel)) {
            return;
        }
        DownloadCompleteViewModel vm = (DownloadCompleteViewModel) mViewModel;
        updateRegistration(0, vm.showEmpty);
        updateRegistration(1, vm.hasSelection);
        updateRegistration(2, vm.selectAllText);
        updateRegistration(3, vm.usedSpaceText);
        updateRegistration(4, vm.freeSpaceText);
        tvEmpty.setVisibility(Boolean.TRUE.equals(vm.showEmpty.get()) ? View.VISIBLE : View.GONE);
        // Used and free space share one line, separated by two spaces.
        tvSpace.setText(vm.usedSpaceText.get() + "  " + vm.freeSpaceText.get());
        llEdit.setVisibility(vm.hasSelection.get() ? View.VISIBLE : View.GONE);
        tvSelectAll.setText(vm.selectAllText.get());
        tvSelectAll.setOnClickListener(v -> vm.selectAllCommand.execute());
        tvDelete.setOnClickListener(v -> vm.deleteCommand.execute());
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.itemBinding, vm.items, null, null, null, null);
    }
}
