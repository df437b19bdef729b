package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_special_detail_result: the same video row views and bindings as the newer special detail's. */
public class SpecialDetailResultItemBinding extends SpecialDetailNewItemResultBinding {
    /**
     * The item_special_detail_result layout must carry iv_pic, tv_title and tv_info, which the
     * parent constructor looks up.
     */
    public SpecialDetailResultItemBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
