/*
 * Binds one avatar choice from HeadItemViewModel. The image comes from ImageLoader's avatar
 * loader, and a mark view shows while selected is true. A tap on the cell runs the item's click
 * command. The selected flag is observed under slot 0, so toggling it shows or hides the mark.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import app.ads.ImageLoader;
import base.app.ui.item.HeadItemViewModel;
import com.zhpphls.juzi.R;

/** Binding of layout item_update_head: the avatar, its selected mark, a tap selects it. */
public class UpdateHeadItemBinding extends LayoutBinding {
    public final ImageView ivHead;
    public final View viewSelected;

    public UpdateHeadItemBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        ivHead = root.findViewById(R.id.iv_head);
        viewSelected = root.findViewById(R.id.view_selected);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof HeadItemViewModel)) {
            return;
        }
        HeadItemViewModel item = (HeadItemViewModel) mViewModel;
        updateRegistration(0, item.selected);
        ImageLoader.INSTANCE.loadAvatar(ivHead, item.url);
        viewSelected.setVisibility(item.selected.get() ? View.VISIBLE : View.GONE);
        getRoot().setOnClickListener(v -> item.getClickCommand().execute());
    }
}
