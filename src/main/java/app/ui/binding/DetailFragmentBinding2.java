package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zhpphls.juzi.R;

/** Binding of layout fg_detail. */
public class DetailFragmentBinding2 extends LayoutBinding {
    public final TextView tvNotice;
    public final RelativeLayout rlContent;
    public final TextView tvPopupAnchor;
    public final ImageView ivLoading;
    public final RecyclerView rvSeries;
    public final RecyclerView rvVariety;
    public final FrameLayout adContainer;
    public final ImageView ivAdImg;

    public DetailFragmentBinding2(DataBindingComponent component, View root) {
        super(component, root, 0);
        tvNotice = root.findViewById(R.id.tv_notice);
        rlContent = root.findViewById(R.id.rl_content);
        tvPopupAnchor = root.findViewById(R.id.tv_popup_anchor);
        ivLoading = root.findViewById(R.id.iv_loading);
        rvSeries = root.findViewById(R.id.rv_series);
        rvVariety = root.findViewById(R.id.rv_variety);
        adContainer = root.findViewById(R.id.ad_container);
        ivAdImg = root.findViewById(R.id.iv_ad_img);
    }
}
