/*
 * Fills one related-video cell from the VideosEntity of a VideoItemViewModel: the title, the score
 * text and a cover loaded through ImageLoader. A tap on the cell runs the item's click command.
 * Nothing is observed, so the cell shows the entry as it was at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.ads.ImageLoader;
import com.calnonex.mcxqqr.VideosEntity;
import com.zhpphls.juzi.R;
import app.image.VideoItemViewModel;

/** Binding of layout it_video_three_detail: a related video (cover, title, score); a tap opens it. */
public class VideoThreeDetailBinding extends LayoutBinding {
    public final ImageView ivCover;
    public final TextView tvTitle;
    public final TextView tvScore;

    public VideoThreeDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        ivCover = root.findViewById(R.id.iv_cover);
        tvTitle = root.findViewById(R.id.tv_title);
        tvScore = root.findViewById(R.id.tv_score);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof VideoItemViewModel)) {
            return;
        }
        final VideoItemViewModel item = (VideoItemViewModel) mViewModel;
        // The entity is fetched once and reused for the title, the score and the cover below.
        VideosEntity video = item.getEntry();
        tvTitle.setText(video.getTitle());
        tvScore.setText(video.getScore());
        ImageLoader.INSTANCE.loadImage(ivCover, video.getPic());
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getClickCommand().execute();
            }
        });
    }
}
