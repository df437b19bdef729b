/*
 * Holds the feedback list screen's title, image, tip text, refresh layout and list, each looked up
 * once by id. Nothing is bound from a view model here, so the code that uses this binding has to
 * drive these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.calnonex.yccxzze.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpphls.juzi.R;

/** Binding of layout at_feedbacklist. */
public class FeedbackListBinding extends LayoutBinding {
    public final RelativeLayout rlLayout;
    public final TitleView titleView;
    public final ImageView feedbackImg;
    public final TextView tvAppTip;
    public final SmartRefreshLayout mRefresh;
    public final RecyclerView mRecyclerView;

    public FeedbackListBinding(DataBindingComponent component, View root) {
        // No local slots, since no observable is registered.
        super(component, root, 0);
        rlLayout = root.findViewById(R.id.rlLayout);
        titleView = root.findViewById(R.id.titleView);
        feedbackImg = root.findViewById(R.id.feedbackImg);
        tvAppTip = root.findViewById(R.id.tvAppTip);
        mRefresh = root.findViewById(R.id.mRefresh);
        mRecyclerView = root.findViewById(R.id.mRecyclerView);
    }
}
