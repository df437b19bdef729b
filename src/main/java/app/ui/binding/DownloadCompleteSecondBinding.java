/*
 * Binds one video's finished episodes from a DownloadCompleteSecondViewModel to a title bar, an
 * episode list and an edit bar. The constructor looks up the views once by id. Each run of
 * executeBindings registers four observables, copies their values into the views and points the
 * back, right, select-all and delete taps at the view model's commands. A change to any registered
 * field runs the bindings again, so visibility and texts follow the view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.calnonex.ykbudzf.mine.DownloadCompleteSecondViewModel;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout activity_download_complete_second: a video's finished episodes (DownloadCompleteSecondViewModel), title bar and edit bar. */
public class DownloadCompleteSecondBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvRight;
    public final RecyclerView recyclerView;
    public final View llEdit;
    public final TextView tvSelectAll;
    public final TextView tvDelete;

    public DownloadCompleteSecondBinding(DataBindingComponent component, View root) {
        // Four local slots, one for each observable registered in executeBindings (ids 0 to 3).
        super(component, root, 4);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tvRight = root.findViewById(R.id.tv_right);
        recyclerView = root.findViewById(R.id.recycler_view);
        llEdit = root.findViewById(R.id.ll_edit);
        tvSelectAll = root.findViewById(R.id.tv_select_all);
        tvDelete = root.findViewById(R.id.tv_delete);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof DownloadCompleteSecondViewModel)) {
            return;
        }
        DownloadCompleteSecondViewModel vm = (DownloadCompleteSecondViewModel) mViewModel;
        updateRegistration(0, vm.title);
        updateRegistration(1, vm.rightText);
        updateRegistration(2, vm.showRightButton);
        updateRegistration(3, vm.editMode);
        tvTitle.setText(vm.title.get());
        ivBack.setOnClickListener(v -> vm.leftClick.execute());
        tvRight.setText(vm.rightText.get());
        tvRight.setVisibility(vm.showRightButton.get() ? View.VISIBLE : View.GONE);
        tvRight.setOnClickListener(v -> vm.rightClick.execute());
        // The edit bar is shown only while editMode is true.
        llEdit.setVisibility(vm.editMode.get() ? View.VISIBLE : View.GONE);
        // The select-all label is a fixed string here, not an observable, so it does not change
        // with the selection.
        tvSelectAll.setText(R.string.select_all);
        tvSelectAll.setOnClickListener(v -> vm.selectAllCommand.execute());
        tvDelete.setOnClickListener(v -> vm.deleteCommand.execute());
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.itemBinding, vm.downloadItems, null, null, null, null);
    }
}
