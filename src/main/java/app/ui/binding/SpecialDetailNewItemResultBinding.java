/*
 * Fills one video row of a special from SpecialDetailItemViewModel's entity: the title, a joined
 * info line and a Glide cover. A tap on the row runs the item's click command.
 * SpecialDetailResultItemBinding reuses these views and bindings unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.bumptech.glide.Glide;
import com.zhpphls.juzi.R;
import core.app.ui.channel.SpecialDetailItemViewModel;

/** Binding of layout item_special_detail_new_item_result: one video of a special (SpecialDetailItemViewModel). */
public class SpecialDetailNewItemResultBinding extends LayoutBinding {
    public final ImageView ivPic;
    public final TextView tvTitle;
    public final TextView tvInfo;

    public SpecialDetailNewItemResultBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivPic = root.findViewById(R.id.iv_pic);
        tvTitle = root.findViewById(R.id.tv_title);
        tvInfo = root.findViewById(R.id.tv_info);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof SpecialDetailItemViewModel)) {
            return;
        }
        SpecialDetailItemViewModel item = (SpecialDetailItemViewModel) mViewModel;
        tvTitle.setText(item.entity.getTitle());
        // The three parts are joined with " · "; for example, year 2019, area A and director D
        // give the text 2019 · A · D.
        tvInfo.setText(item.entity.getYear() + " · " + item.entity.getArea() + " · " + item.entity.getDirector());
        Glide.with(ivPic).load(item.entity.getPic()).into(ivPic);
        getRoot().setOnClickListener(v -> item.clickCommand.execute());
    }
}
