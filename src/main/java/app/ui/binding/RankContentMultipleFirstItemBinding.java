/*
 * Fills one ranked title row from a RankItemCellViewModel: the position number and its color, the
 * title, an optional mark badge, a type line, director, actor, and an episode or score text.
 * Nothing is registered for observation, so the texts are read once per bind. The whole row runs
 * the model's click command when one is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.rank.RankItemCellViewModel;
import com.zhpphls.juzi.R;

/** Binding of layout item_rank_content_multiple_first: one rank row (RankItemCellViewModel). */
public class RankContentMultipleFirstItemBinding extends LayoutBinding {
    public final TextView tvIndex;
    public final TextView tvTitle;
    public final TextView tvMark;
    public final TextView tvType;
    public final TextView tvDirector;
    public final TextView tvActor;
    public final TextView tvEpisode;

    public RankContentMultipleFirstItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tvIndex = root.findViewById(R.id.tv_index);
        tvTitle = root.findViewById(R.id.tv_title);
        tvMark = root.findViewById(R.id.tv_mark);
        tvType = root.findViewById(R.id.tv_type);
        tvDirector = root.findViewById(R.id.tv_director);
        tvActor = root.findViewById(R.id.tv_actor);
        tvEpisode = root.findViewById(R.id.tv_episode);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof RankItemCellViewModel)) {
            return;
        }
        RankItemCellViewModel item = (RankItemCellViewModel) mViewModel;
        tvIndex.setText(item.getIndexText().get());
        // A null rank color leaves the index text in whatever color it already had.
        if (item.getRankColor() != null) {
            tvIndex.setTextColor(item.getRankColor());
        }
        tvTitle.setText(item.getEntity().getTitle());
        boolean tagged = Boolean.TRUE.equals(item.getHasTag().get());
        tvMark.setVisibility(tagged ? View.VISIBLE : View.GONE);
        // Badge text, background and color are set only for tagged rows; untagged rows just hide
        // the badge.
        if (tagged) {
            tvMark.setText(item.getEntity().getMark());
            tvMark.setBackground(item.getMarkIcon());
            tvMark.setTextColor(item.getMarkTextColor());
        }
        // Joins three parts with a middle dot; for example, Drama, US and 2021 give "Drama · US ·
        // 2021".
        tvType.setText(item.getTypeText().get() + " · " + item.getAreaText().get() + " · " + item.getYearText().get());
        tvDirector.setText(item.getDirectorText().get());
        tvActor.setText(item.getActorText().get());
        // Falls back to the score text only when the episode text is null.
        tvEpisode.setText(item.getEpisodeText().get() != null ? item.getEpisodeText().get() : item.getScoreText().get());
        getRoot().setOnClickListener(v -> {
            if (item.getClickCommand() != null) {
                item.getClickCommand().execute();
            }
        });
    }
}
