package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout activity_download_video_play. */
public class DownloadVideoPlayBinding extends LayoutBinding {
    public final FrameLayout exoPlayContextId; // stand-in for VideoPlayerView
    public final ImageView exoControlsBack;
    public final ProgressBar exoVideoAudioBrightnessProMy;
    public final ProgressBar exoVideoAudioProMy;
    public final ImageView exoVideoFastImgMy;
    public final ImageView ivExoNext;
    public final ImageView ivVideoMore;
    public final RelativeLayout rlSpeed;
    public final TextView tvSpeed;
    public final TextView tvSetNum;

    public DownloadVideoPlayBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        exoPlayContextId = root.findViewById(R.id.exo_play_context_id);
        exoControlsBack = root.findViewById(R.id.exo_controls_back);
        exoVideoAudioBrightnessProMy = root.findViewById(R.id.exo_video_audio_brightness_pro_my);
        exoVideoAudioProMy = root.findViewById(R.id.exo_video_audio_pro_my);
        exoVideoFastImgMy = root.findViewById(R.id.exo_video_fast_img_my);
        ivExoNext = root.findViewById(R.id.iv_exo_next);
        ivVideoMore = root.findViewById(R.id.iv_video_more);
        rlSpeed = root.findViewById(R.id.rl_speed);
        tvSpeed = root.findViewById(R.id.tv_speed);
        tvSetNum = root.findViewById(R.id.tv_set_num);
    }
}
