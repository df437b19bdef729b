package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.calnonex.ykbudzf.mine.DownloadCompleteViewModel;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout fragment_download_complete: the finished downloads (DownloadCompleteViewModel), storage line and edit bar. */
public class DownloadCompleteFragmentBinding extends LayoutBinding {
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;
    public final TextView tvSpace;
    public final View llEdit;
    public final TextView tvSelectAll;
    public final TextView tvDelete;

    public DownloadCompleteFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 5);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvEmpty = root.findViewById(R.id.tv_empty);
        tvSpace = root.findViewById(R.id.tv_space);
        llEdit = root.findViewById(R.id.ll_edit);
        tvSelectAll = root.findViewById(R.id.tv_select_all);
        tvDelete = root.findViewById(R.id.tv_delete);
    }

    @Override
    protected void executeBindings() {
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
        tvSpace.setText(vm.usedSpaceText.get() + "  " + vm.freeSpaceText.get());
        llEdit.setVisibility(vm.hasSelection.get() ? View.VISIBLE : View.GONE);
        tvSelectAll.setText(vm.selectAllText.get());
        tvSelectAll.setOnClickListener(v -> vm.selectAllCommand.execute());
        tvDelete.setOnClickListener(v -> vm.deleteCommand.execute());
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.itemBinding, vm.items, null, null, null, null);
    }
}
