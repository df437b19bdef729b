/*
 * Fills one special's card from SpecialItemViewModel: the name and description text, the picture
 * loaded by Glide into ivPic, and a tap on the whole card that runs the item's click command. No
 * observable is registered, so later changes to the entry are not watched.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.zhpphls.juzi.R;
import shared.app.list.channel.SpecialItemViewModel;

/** Binding of layout item_special_content: one special (SpecialItemViewModel). */
public class SpecialContentItemBinding extends LayoutBinding {
    public final ImageView ivPic;
    public final TextView tvTitle;
    public final TextView tvDesc;

    public SpecialContentItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivPic = root.findViewById(R.id.iv_pic);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDesc = root.findViewById(R.id.tv_desc);
    }

    @Override
    protected void executeBindings() {
        // Any other view model type leaves the views untouched.
        if (!(mViewModel instanceof SpecialItemViewModel)) {
            return;
        }
        SpecialItemViewModel item = (SpecialItemViewModel) mViewModel;
        tvTitle.setText(item.entry.getBlock_name());
        tvDesc.setText(item.entry.getDesc());
        Glide.with(ivPic).load(item.entry.getPic()).into(ivPic);
        getRoot().setOnClickListener(v -> item.clickCommand.execute());
    }
}
