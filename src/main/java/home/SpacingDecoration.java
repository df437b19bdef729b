/*
 * Pads every RecyclerView item by 4dp on all four sides, so neighbours end up 8dp apart and edge
 * items sit 4dp from the list's border.
 */
package home;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/** 4dp around each bottom tab. */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public SpacingDecoration(Activity activity) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = SizeUtils.dp2px(4);
        outRect.set(space, space, space, space);
    }
}
