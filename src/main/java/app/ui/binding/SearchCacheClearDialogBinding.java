package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout dialog_search_cache_clear. */
public class SearchCacheClearDialogBinding extends LayoutBinding {
    public SearchCacheClearDialogBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }

    public void setViewModel(Object viewModel) {
        setVariable(VIEW_MODEL, viewModel);
    }
}
