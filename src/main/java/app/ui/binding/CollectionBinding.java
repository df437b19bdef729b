/*
 * Binds one collections page to CollectionViewModel. The empty flag shows the empty text, the
 * select-mode flag shows the edit bar, and the select-all label is kept current. The edit bar's
 * two buttons run the select-all and delete commands, and the rows come from the view model's item
 * list. The three observables use ids 0 to 2, matching the count of 3.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.app.ui.mine.collection.CollectionViewModel;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout activity_collection: one collections page (CollectionViewModel), its rows, empty text and edit bar. */
public class CollectionBinding extends LayoutBinding {
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;
    public final View llEdit;
    public final TextView tvSelectAll;
    public final TextView tvDelete;

    public CollectionBinding(DataBindingComponent component, View root) {
        super(component, root, 3);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvEmpty = root.findViewById(R.id.tv_empty);
        llEdit = root.findViewById(R.id.ll_edit);
        tvSelectAll = root.findViewById(R.id.tv_select_all);
        tvDelete = root.findViewById(R.id.tv_delete);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof CollectionViewModel)) {
            return;
        }
        CollectionViewModel vm = (CollectionViewModel) mViewModel;
        updateRegistration(0, vm.getEmpty());
        updateRegistration(1, vm.getSelectMode());
        updateRegistration(2, vm.getSelectAllText());
        tvEmpty.setVisibility(vm.getEmpty().get() ? View.VISIBLE : View.GONE);
        // The edit bar shows only when select mode is TRUE; a null value hides it.
        llEdit.setVisibility(Boolean.TRUE.equals(vm.getSelectMode().get()) ? View.VISIBLE : View.GONE);
        // The select-all label is observed as id 2, so new text from the view model redraws the
        // button.
        tvSelectAll.setText(vm.getSelectAllText().get());
        tvSelectAll.setOnClickListener(v -> vm.getSelectAllCommand().execute());
        tvDelete.setOnClickListener(v -> vm.getDeleteCommand().execute());
        // Rows are attached on each pass. The four nulls leave the adapter, item ids, view holder
        // factory and diff config to the library.
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.getItemBinding(), vm.getItems(), null, null, null, null);
    }
}
