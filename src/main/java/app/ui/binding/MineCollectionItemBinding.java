/*
 * Fills one collection row from a CollectionItemViewModel: cover, icon, title and info text, plus
 * a check box. Whether the box shows depends on the select mode held by the row's parent
 * collection model, so every row watches that shared field as well as its own checked state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.ads.ImageLoader;
import app.mine.collection.CollectionItemViewModel;
import com.zhpphls.juzi.R;

/** Binding of layout item_mine_collection: one collected video (CollectionItemViewModel), with its check box in select mode. */
public class MineCollectionItemBinding extends LayoutBinding {
    public final CheckBox cbSelect;
    public final ImageView ivCover;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvInfo;

    public MineCollectionItemBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        cbSelect = root.findViewById(R.id.cb_select);
        ivCover = root.findViewById(R.id.iv_cover);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvTitle = root.findViewById(R.id.tv_title);
        tvInfo = root.findViewById(R.id.tv_info);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof CollectionItemViewModel)) {
            return;
        }
        CollectionItemViewModel item = (CollectionItemViewModel) mViewModel;
        updateRegistration(0, item.isChecked());
        updateRegistration(1, item.getCollectionViewModel().getSelectMode());
        // A null select mode counts as off and hides the box.
        cbSelect.setVisibility(Boolean.TRUE.equals(item.getCollectionViewModel().getSelectMode().get()) ? View.VISIBLE : View.GONE);
        cbSelect.setChecked(Boolean.TRUE.equals(item.isChecked().get()));
        // The check command runs on each tap of the box; the next bind then sets the box from the
        // checked field.
        cbSelect.setOnClickListener(v -> item.getCheckCommand().execute());
        ImageLoader.INSTANCE.loadCover(ivCover, item.getEntity().getPic(), 0, true);
        ivIcon.setImageDrawable(item.getIcon());
        tvTitle.setText(item.getEntity().getTitle());
        // Prefers the spanned text; the plain subtitle shows only when the spanned text is null.
        tvInfo.setText(item.getSpannedText().get() != null ? item.getSpannedText().get() : item.getSubtitle().get());
        getRoot().setOnClickListener(v -> item.clickCommand.execute());
    }
}
