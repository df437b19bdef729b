/*
 * Shared base for the two download tabs. It looks up the list, empty text, storage line and edit
 * bar views once by id, and subclasses fill them in executeBindings from their own view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zhpphls.juzi.R;

/** The views of a download tab (activity_download_video, fragment_download_complete): rows, empty text, storage line and edit bar. */
public abstract class DownloadPageBinding extends LayoutBinding {
    public final RecyclerView recyclerView;
    public final TextView tvEmpty;
    public final TextView tvSpace;
    public final View llEdit;
    public final TextView tvSelectAll;
    public final TextView tvDelete;

    protected DownloadPageBinding(DataBindingComponent component, View root) {
        // Five local slots, enough for the five observables each subclass registers (ids 0 to 4).
        super(component, root, 5);
        recyclerView = root.findViewById(R.id.recycler_view);
        tvEmpty = root.findViewById(R.id.tv_empty);
        tvSpace = root.findViewById(R.id.tv_space);
        llEdit = root.findViewById(R.id.ll_edit);
        tvSelectAll = root.findViewById(R.id.tv_select_all);
        tvDelete = root.findViewById(R.id.tv_delete);
    }
}
