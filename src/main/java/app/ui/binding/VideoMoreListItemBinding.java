/*
 * Fills one row of the more-videos list from VideoMoreItemViewModel. The cover and title come from
 * the entity, the other lines from the model's prepared texts, and an optional icon appears on
 * top. No observable is registered, so each text is read once per bind and later changes to it are
 * not watched.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.ads.ImageLoader;
import app.video.more.VideoMoreItemViewModel;
import com.zhpphls.juzi.R;

/** Binding of layout item_video_more_list: one video row (VideoMoreItemViewModel). */
public class VideoMoreListItemBinding extends LayoutBinding {
    public final ImageView ivCover;
    public final ImageView ivIcon;
    public final TextView tvEpisode;
    public final TextView tvTitle;
    public final TextView tvScore;
    public final TextView tvInfo;
    public final TextView tvDirector;
    public final TextView tvActor;

    public VideoMoreListItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivCover = root.findViewById(R.id.iv_cover);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvEpisode = root.findViewById(R.id.tv_episode);
        tvTitle = root.findViewById(R.id.tv_title);
        tvScore = root.findViewById(R.id.tv_score);
        tvInfo = root.findViewById(R.id.tv_info);
        tvDirector = root.findViewById(R.id.tv_director);
        tvActor = root.findViewById(R.id.tv_actor);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof VideoMoreItemViewModel)) {
            return;
        }
        VideoMoreItemViewModel item = (VideoMoreItemViewModel) mViewModel;
        ImageLoader.INSTANCE.loadCover(ivCover, item.getEntity().getPic(), 0, true);
        ivIcon.setImageDrawable(item.getIcon());
        // A null icon makes the view GONE, so rows without an icon leave no blank space for it.
        ivIcon.setVisibility(item.getIcon() != null ? View.VISIBLE : View.GONE);
        tvEpisode.setText(item.getEpisodeText().get());
        tvTitle.setText(item.getEntity().getTitle());
        tvScore.setText(item.getScoreText().get());
        // The three texts are joined with " / "; for example, area A, year 2020 and tags T give A
        // / 2020 / T.
        tvInfo.setText(item.getAreaText().get() + " / " + item.getYearText().get() + " / " + item.getTagsText().get());
        tvDirector.setText(item.getDirectorText().get());
        tvActor.setText(item.getActorText().get());
        // The whole row is the tap target for the item's click command.
        getRoot().setOnClickListener(v -> item.getClickCommand().execute());
    }
}
