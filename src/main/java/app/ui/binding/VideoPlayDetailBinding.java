/*
 * Looks up the play detail screen's views once and exposes them as public final fields for the
 * screen's own code. They cover the player and its gesture feedback, the danmaku view, the pause
 * ad area, the bottom control bars, the device list, the poster, the tabs and the content
 * container. Nothing is bound here: the count 0 gives no observable slot, and the class overrides
 * no binding step, so the screen's code sets every listener and value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;
import master.flame.danmaku.ui.widget.DanmakuView;
import videolib.common.player.widget.VideoPlayerView;

/** Binding of layout activity_video_play_detail. */
public class VideoPlayDetailBinding extends LayoutBinding {
    public final VideoPlayerView exoPlayContextId;
    public final ProgressBar exoVideoAudioBrightnessProMy;
    public final ProgressBar exoVideoAudioProMy;
    public final ImageView exoVideoFastImgMy;
    public final ImageView ivBack;
    public final ImageView ivBackHint;
    /**
     * Danmaku view from the DanmakuFlameMaster library, which draws scrolling comments.
     */
    public final DanmakuView mDanmakuView;
    public final RelativeLayout flPauseAd;
    public final RelativeLayout rlBottomHorizontal;
    public final ImageView ivExoNext;
    public final TextView tvSetNum;
    public final RelativeLayout rlSpeed;
    public final TextView tvSpeed;
    public final ImageView ivBarrage;
    public final TextView tvBarrage;
    public final RelativeLayout rlBottomLand;
    public final ImageView ivBarrageHorizontal;
    public final ImageView ivBarrageWriteHorizontal;
    public final ImageView ivLinkTv;
    public final ImageView ivLinkTv2;
    public final ImageView ivVideoMore;
    /**
     * The field is typed AppCompatTextView, and findViewById casts to the field type, so the view
     * with this id in the layout has to be a text view or construction throws ClassCastException;
     * the same holds for the TextView below.
     */
    public final AppCompatTextView ivAdClickPlayer;
    public final TextView ivAdShareClickPlayer;
    public final LinearLayout llSelect;
    public final TextView tvLelinkName;
    public final TextView tvLelinkChange;
    public final LinearLayout llLelinkClose;
    /**
     * No adapter is set on this list here.
     */
    public final ListView lvDevices;
    public final ImageView ivPoster;
    /**
     * These three are CheckedTextViews, but their checked state is never set here.
     */
    public final CheckedTextView tvTabDetail;
    public final CheckedTextView tvTabCommend;
    public final CheckedTextView tvClingTv;
    public final RelativeLayout rlContainer;

    public VideoPlayDetailBinding(DataBindingComponent component, View root) {
        // Zero observable slots; updateRegistration can't be used in this class without raising
        // the count.
        super(component, root, 0);
        // Each lookup returns null if the id is missing from the inflated layout, and the field
        // then stays null.
        exoPlayContextId = root.findViewById(R.id.exo_play_context_id);
        exoVideoAudioBrightnessProMy = root.findViewById(R.id.exo_video_audio_brightness_pro_my);
        exoVideoAudioProMy = root.findViewById(R.id.exo_video_audio_pro_my);
        exoVideoFastImgMy = root.findViewById(R.id.exo_video_fast_img_my);
        ivBack = root.findViewById(R.id.iv_back);
        ivBackHint = root.findViewById(R.id.iv_back_hint);
        mDanmakuView = root.findViewById(R.id.mDanmakuView);
        flPauseAd = root.findViewById(R.id.flPauseAd);
        rlBottomHorizontal = root.findViewById(R.id.rl_bottom_horizontal);
        ivExoNext = root.findViewById(R.id.iv_exo_next);
        tvSetNum = root.findViewById(R.id.tv_set_num);
        rlSpeed = root.findViewById(R.id.rl_speed);
        tvSpeed = root.findViewById(R.id.tv_speed);
        ivBarrage = root.findViewById(R.id.iv_barrage);
        tvBarrage = root.findViewById(R.id.tv_barrage);
        rlBottomLand = root.findViewById(R.id.rl_bottom_land);
        ivBarrageHorizontal = root.findViewById(R.id.iv_barrage_horizontal);
        ivBarrageWriteHorizontal = root.findViewById(R.id.iv_barrage_write_horizontal);
        ivLinkTv = root.findViewById(R.id.ivLinkTv);
        ivLinkTv2 = root.findViewById(R.id.ivLinkTv2);
        ivVideoMore = root.findViewById(R.id.iv_video_more);
        ivAdClickPlayer = root.findViewById(R.id.iv_ad_click_player);
        ivAdShareClickPlayer = root.findViewById(R.id.iv_ad_share_click_player);
        llSelect = root.findViewById(R.id.llSelect);
        tvLelinkName = root.findViewById(R.id.tv_lelink_name);
        tvLelinkChange = root.findViewById(R.id.tv_lelink_change);
        llLelinkClose = root.findViewById(R.id.ll_lelink_close);
        lvDevices = root.findViewById(R.id.lvDevices);
        ivPoster = root.findViewById(R.id.iv_poster);
        tvTabDetail = root.findViewById(R.id.tvTabDetail);
        tvTabCommend = root.findViewById(R.id.tvTabCommend);
        tvClingTv = root.findViewById(R.id.tvClingTv);
        rlContainer = root.findViewById(R.id.rl_container);
    }
}
