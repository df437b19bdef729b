/*
 * Ties the dialog's sure and cancel views to a SettingViewModel's pushOnCommand and
 * pushOffCommand, looking each view up by id on every bind instead of keeping it in a field.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.calnonex.ykbudzf.mine.SettingViewModel;
import com.zhpphls.juzi.R;

/** Binding of layout dialog_search_cache_clear: sure clears the cache, cancel closes the dialog. */
public class SearchCacheClearDialogBinding extends LayoutBinding {
    public SearchCacheClearDialogBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    /**
     * Hands any object to the base under VIEW_MODEL; only a SettingViewModel gets listeners.
     */
    public void setViewModel(Object viewModel) {
        setVariable(VIEW_MODEL, viewModel);
    }

    @Override
    protected void executeBindings() {
        if (mViewModel instanceof SettingViewModel) {
            SettingViewModel vm = (SettingViewModel) mViewModel;
            getRoot().findViewById(R.id.tv_sure).setOnClickListener(v -> vm.pushOnCommand.execute());
            getRoot().findViewById(R.id.tv_cancel).setOnClickListener(v -> vm.pushOffCommand.execute());
        }
    }
}
