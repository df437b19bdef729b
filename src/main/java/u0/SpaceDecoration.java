/*
 * Adds a fixed gap on the right of every item that this RecyclerView decoration is given.
 */
package u0;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.fragment.MyFragment;

/** 10dp after each history row. */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    public SpaceDecoration(MyFragment fragment) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right offset is set. dp2px scales 10dp by screen density, for example to 30 px
        // at a density of 3.
        outRect.right = SizeUtils.dp2px(10);
    }
}
