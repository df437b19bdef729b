/*
 * Builds the display state for one video cell in the channel list from a VideosEntity. It sets a
 * score, a description and a tag style once, in the constructor, and a click opens the video's
 * detail page through the parent view model.
 */
package app.channel.look.item;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import com.blankj.utilcode.util.StringUtils;
import app.ads.AppHelper;

import com.zhpphls.juzi.R;
import com.movie.ui.channel.lookcategory.LookChannelViewModel;
import com.peldatix.adbcdf.AppUtils;
import com.calnonex.mcxqqr.VideosEntity;

/**
 * 分类条目
 */
public class LookChannelItemViewModel extends ItemViewModel<LookChannelViewModel> {
    /**
     * Set only when the entity has a non-empty score. Otherwise it stays null.
     */
    public ObservableField<SpannableString> scoreText = new ObservableField<>();
    public ObservableField<String> descriptionText = new ObservableField<>();
    public ObservableField<Drawable> markIcon = new ObservableField<>();
    public ObservableField<Boolean> hasTag = new ObservableField<>();
    public ObservableField<Integer> markTextColor = new ObservableField<>();
    public ObservableField<Boolean> descriptionVisible = new ObservableField<>();
    public VideosEntity video;
    public BindingCommand clickCommand = new BindingCommand(this::onItemClick);


    public LookChannelItemViewModel(@NonNull LookChannelViewModel viewModel, VideosEntity videos) {
        super(viewModel);
        this.video = videos;
        if (!StringUtils.isEmpty(videos.getScore())) {
            scoreText.set(AppUtils.formatScore(videos.getScore()));
        }
        // Videos with type_pid 1 get no description. Every other type shows the serial status text
        // built by AppHelper.
        if (video.getType_pid() == 1) {
            descriptionVisible.set(false);
            descriptionText.set("");
        } else {
            descriptionVisible.set(true);
            descriptionText.set(AppHelper.INSTANCE.formatSerialStatus(video));
        }

        // Marks are checked for "热" before "新", so a mark containing both gets the first style.
        // Any other non-empty mark uses the third shape with colour _846643.
        if (!TextUtils.isEmpty(video.getMark())) {
            hasTag.set(true);
            if (video.getMark().contains("热")) {
                markTextColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.white));
                markIcon.set(ContextCompat.getDrawable(viewModel.getApplication(), com.zhpphls.juzi.R.drawable.shape_video_tag_1));
            } else if (video.getMark().contains(("新"))) {
                markTextColor.set(ContextCompat.getColor(viewModel.getApplication(), R.color.white));
                markIcon.set(ContextCompat.getDrawable(viewModel.getApplication(), com.zhpphls.juzi.R.drawable.shape_video_tag_2));
            } else {
                markTextColor.set(ContextCompat.getColor(viewModel.getApplication(), com.zhpphls.juzi.R.color._846643));
                markIcon.set(ContextCompat.getDrawable(viewModel.getApplication(), com.zhpphls.juzi.R.drawable.shape_video_tag_3));
            }
        } else {
            hasTag.set(false);
        }
    }

    private void onItemClick() {
        viewModel.openDetail(video);
    }

}
