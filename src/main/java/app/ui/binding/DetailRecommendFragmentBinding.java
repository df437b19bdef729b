/*
 * Fills the recommendation list from DetailViewModel, the same type the detail tab binds to. The
 * related items are observed under id 0, the only id, which matches the count of 1. They are
 * handed to a binding-collection adapter with the view model's item layout. Without a
 * DetailViewModel the list is left untouched.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.calnonex.ykbudzf.videodetail.DetailViewModel;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout fg_detail_recommend: the videos related to the one playing. */
public class DetailRecommendFragmentBinding extends LayoutBinding {
    public final RecyclerView rvRecommend;

    public DetailRecommendFragmentBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        rvRecommend = root.findViewById(R.id.rv_recommend);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof DetailViewModel)) {
            return;
        }
        DetailViewModel vm = (DetailViewModel) mViewModel;
        updateRegistration(0, vm.getRelatedItems());
        BindingRecyclerViewAdapters.setAdapter(rvRecommend, vm.getRelatedBinding(), vm.getRelatedItems(), null, null, null, null);
    }
}
