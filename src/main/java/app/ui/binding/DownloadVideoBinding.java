/*
 * Fills the in-progress downloads tab from a DownloadVideoViewModel, using the views found by
 * DownloadPageBinding. Five observables are registered in slots 0 to 4, so a change to any of them
 * runs executeBindings again. The values are then copied into the views, and the select-all,
 * delete and list adapter are wired.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.calnonex.ykbudzf.mine.DownloadVideoViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout activity_download_video: the downloads in progress (DownloadVideoViewModel), storage line and edit bar. */
public class DownloadVideoBinding extends DownloadPageBinding {
    public DownloadVideoBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof DownloadVideoViewModel)) {
            return;
        }
        DownloadVideoViewModel vm = (DownloadVideoViewModel) mViewModel;
        updateRegistration(0, vm.emptyVisible);
        updateRegistration(1, vm.hasItems);
        updateRegistration(2, vm.selectButtonText);
        updateRegistration(3, vm.storageText);
        updateRegistration(4, vm.cacheText);
        // emptyVisible is compared with Boolean.TRUE, so a null value hides the empty text.
        tvEmpty.setVisibility(Boolean.TRUE.equals(vm.emptyVisible.get()) ? View.VISIBLE : View.GONE);
        tvSpace.setText(vm.storageText.get() + "  " + vm.cacheText.get());
        llEdit.setVisibility(vm.hasItems.get() ? View.VISIBLE : View.GONE);
        tvSelectAll.setText(vm.selectButtonText.get());
        tvSelectAll.setOnClickListener(v -> vm.selectAllCommand.execute());
        tvDelete.setOnClickListener(v -> vm.deleteSelectedCommand.execute());
        // The adapter is driven by itemBinding and itemList; null for the remaining arguments
        // leaves those options to the library's defaults.
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.itemBinding, vm.itemList, null, null, null, null);
    }
}
