/*
 * Fills one search result row from a MovieItemViewModel: picture, title, info, actor and remarks,
 * with a tap opening the item through its open command. Nothing is registered, so the row shows
 * the view model as it was when executeBindings last ran.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.ads.ImageLoader;
import com.zhpphls.juzi.R;
import core.app.ui.search.MovieItemViewModel;

/** Binding of layout item_home_content_search_movie: one search result row (MovieItemViewModel and its kinds). */
public class HomeSearchMovieItemBinding extends LayoutBinding {
    public final ImageView ivPic;
    public final TextView tvTitle;
    public final TextView tvInfo;
    public final TextView tvActor;
    public final TextView tvRemarks;

    public HomeSearchMovieItemBinding(DataBindingComponent component, View root) {
        // Zero local slots, because this row observes no fields.
        super(component, root, 0);
        ivPic = root.findViewById(R.id.iv_pic);
        tvTitle = root.findViewById(R.id.tv_title);
        tvInfo = root.findViewById(R.id.tv_info);
        tvActor = root.findViewById(R.id.tv_actor);
        tvRemarks = root.findViewById(R.id.tv_remarks);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof MovieItemViewModel)) {
            return;
        }
        MovieItemViewModel item = (MovieItemViewModel) mViewModel;
        ImageLoader.INSTANCE.loadImage(ivPic, item.getEntity().getPic());
        tvTitle.setText(item.getTitle());
        tvInfo.setText(item.getInfo());
        // Actor and remarks come straight from the entity, while title and info come from the
        // item.
        tvActor.setText(item.getEntity().getActor());
        tvRemarks.setText(item.getEntity().getRemarks());
        getRoot().setOnClickListener(v -> item.getOpenCommand().execute());
    }
}
