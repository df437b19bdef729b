package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;
import videolib.common.player.widget.VideoPlayerView;

/** Binding of layout activity_download_video_play: the offline player's view (its controls are looked up by the screen). */
public class DownloadVideoPlayBinding extends LayoutBinding {
    public final VideoPlayerView videoPlayer;

    public DownloadVideoPlayBinding(DataBindingComponent component, View root) {
        // Zero local fields: nothing is observed and no bindings are run here.
        super(component, root, 0);
        videoPlayer = root.findViewById(R.id.exo_play_context_id);
    }
}
