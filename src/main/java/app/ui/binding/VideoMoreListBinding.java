/*
 * Shows a list of more videos from VideoMoreListViewModel: the title, the video rows through the
 * binding collection adapter, and the loading, empty and retry views. Four observables are
 * registered: the title directly and the three state flags through getters. Back runs leftClick
 * and retry runs the refresh command.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.app.ui.more.VideoMoreListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpphls.juzi.R;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout activity_video_more_list: VideoMoreListViewModel's title, videos and loading, empty and error states. */
public class VideoMoreListBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ImageView loadingImage;
    public final TextView tvEmpty;
    public final TextView tvRetry;

    public VideoMoreListBinding(DataBindingComponent component, View root) {
        // Four matches slots 0 to 3 below.
        super(component, root, 4);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingImage = root.findViewById(R.id.loading_image);
        tvEmpty = root.findViewById(R.id.tv_empty);
        tvRetry = root.findViewById(R.id.tv_retry);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof VideoMoreListViewModel)) {
            return;
        }
        VideoMoreListViewModel vm = (VideoMoreListViewModel) mViewModel;
        updateRegistration(0, vm.title);
        // The flags are fetched by getter here and again below. Each getter has to return the same
        // observable both times, or the watched value and the shown value differ.
        updateRegistration(1, vm.getShowLoading());
        updateRegistration(2, vm.getShowEmpty());
        updateRegistration(3, vm.getShowError());
        tvTitle.setText(vm.title.get());
        ivBack.setOnClickListener(v -> vm.leftClick.execute());
        // A null flag counts as false and hides its view.
        loadingImage.setVisibility(Boolean.TRUE.equals(vm.getShowLoading().get()) ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(Boolean.TRUE.equals(vm.getShowEmpty().get()) ? View.VISIBLE : View.GONE);
        tvRetry.setVisibility(Boolean.TRUE.equals(vm.getShowError().get()) ? View.VISIBLE : View.GONE);
        tvRetry.setOnClickListener(v -> vm.getRefreshCommand().execute());
        // The item layout and the rows both come from the model's getters. The nulls let the
        // library create or reuse the adapter.
        BindingRecyclerViewAdapters.setAdapter(recyclerView, vm.getItemBinding(), vm.getItems(), null, null, null, null);
    }
}
