/*
 * Carries no fields or bindings of its own; the root view goes to the base with a count of 0.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout dialog_search_history_clear. */
public class SearchHistoryClearDialogBinding extends LayoutBinding {
    public SearchHistoryClearDialogBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
