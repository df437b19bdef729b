package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the layouts' binding classes. Every layout has one variable, the screen's or item's view
 * model (BR id 10, named in com.calnonex.DataBinderMapperImpl.BrIdNames). A layout that binds the
 * view model's fields, commands or item lists to its views does so in executeBindings.
 */
public abstract class LayoutBinding extends ViewDataBinding {
    /** BR id of the viewModel variable. */
    public static final int VIEW_MODEL = 10;

    /**
     * Holds whatever the last setVariable passed, including null. Subclasses check its type before
     * use.
     */
    protected Object mViewModel;

    protected LayoutBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != VIEW_MODEL) {
            // Other ids are refused with false, so callers can tell the variable is unknown.
            return false;
        }
        mViewModel = value;
        notifyPropertyChanged(VIEW_MODEL);
        // Forces a full executeBindings pass, so a new view model is shown even if none of its
        // observables changed.
        invalidateAll();
        return true;
    }
}
