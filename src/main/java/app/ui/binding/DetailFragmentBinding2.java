/*
 * Binds the detail tab's layout to DetailViewModel. Five texts and four visibility flags go
 * through the helpers text and flag, which register each observable under its id and turn null
 * into an empty string or false. The favorite icon and the two lists are registered directly. Ten
 * views get click listeners, and two commands run during binding with the popup anchor and the
 * notice text. Views that are found but not bound, such as the ad container, are left to the
 * fragment.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import com.calnonex.ykbudzf.videodetail.DetailViewModel;
import com.zhpphls.juzi.R;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/** Binding of layout fg_detail: the detail tab, bound to the screen's DetailViewModel. */
public class DetailFragmentBinding2 extends LayoutBinding {
    public final TextView tvNotice;
    public final RelativeLayout rlContent;
    public final TextView tvPopupAnchor;
    public final ImageView ivLoading;
    public final RecyclerView rvSeries;
    public final RecyclerView rvVariety;
    public final FrameLayout adContainer;
    public final ImageView ivAdImg;
    public final LinearLayout llError;
    public final TextView tvReload;
    public final TextView tvErrorBack;
    public final ImageView ivCollect;
    public final TextView tvTitle;
    public final TextView tvScore;
    public final TextView tvArea;
    public final TextView tvEpisodeInfo;
    public final TextView tvPlayText;
    public final TextView tvDownload;
    public final TextView tvReportProblem;
    public final TextView tvShare;
    public final TextView tvFeedback;
    public final TextView tvCache;
    public final TextView tvSources;
    public final TextView tvMore;

    public DetailFragmentBinding2(DataBindingComponent component, View root) {
        // Twelve observed fields, ids 0 to 11: five texts, the collect icon, four flags and the
        // two lists.
        super(component, root, 12);
        tvNotice = root.findViewById(R.id.tv_notice);
        rlContent = root.findViewById(R.id.rl_content);
        tvPopupAnchor = root.findViewById(R.id.tv_popup_anchor);
        ivLoading = root.findViewById(R.id.iv_loading);
        rvSeries = root.findViewById(R.id.rv_series);
        rvVariety = root.findViewById(R.id.rv_variety);
        adContainer = root.findViewById(R.id.ad_container);
        ivAdImg = root.findViewById(R.id.iv_ad_img);
        llError = root.findViewById(R.id.ll_error);
        tvReload = root.findViewById(R.id.tv_reload);
        tvErrorBack = root.findViewById(R.id.tv_error_back);
        ivCollect = root.findViewById(R.id.iv_collect);
        tvTitle = root.findViewById(R.id.tv_title);
        tvScore = root.findViewById(R.id.tv_score);
        tvArea = root.findViewById(R.id.tv_area);
        tvEpisodeInfo = root.findViewById(R.id.tv_episode_info);
        tvPlayText = root.findViewById(R.id.tv_play_text);
        tvDownload = root.findViewById(R.id.tv_download);
        tvReportProblem = root.findViewById(R.id.tv_report_problem);
        tvShare = root.findViewById(R.id.tv_share);
        tvFeedback = root.findViewById(R.id.tv_feedback);
        tvCache = root.findViewById(R.id.tv_cache);
        tvSources = root.findViewById(R.id.tv_sources);
        tvMore = root.findViewById(R.id.tv_more);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof DetailViewModel)) {
            return;
        }
        DetailViewModel vm = (DetailViewModel) mViewModel;
        // Ids 0 to 4 go to title, score, area, episode info and play text; a null field shows as
        // an empty string.
        tvTitle.setText(text(0, vm.getTitle()));
        tvScore.setText(text(1, vm.getScore()));
        tvArea.setText(text(2, vm.getAreaInfo()));
        tvEpisodeInfo.setText(text(3, vm.getEpisodeInfo()));
        tvPlayText.setText(text(4, vm.getPlayText()));
        updateRegistration(5, vm.getCollectIcon());
        // The icon is set as given, so a null drawable clears the image.
        Drawable icon = vm.getCollectIcon().get();
        ivCollect.setImageDrawable(icon);
        // Ids 6 to 9: a null or false flag hides the view. rvSeries follows the expanded flag and
        // rvVariety follows the description-expanded flag.
        ivLoading.setVisibility(flag(6, vm.getLoading()) ? View.VISIBLE : View.GONE);
        llError.setVisibility(flag(7, vm.getErrorVisible()) ? View.VISIBLE : View.GONE);
        rvSeries.setVisibility(flag(8, vm.getExpanded()) ? View.VISIBLE : View.GONE);
        rvVariety.setVisibility(flag(9, vm.getDescExpanded()) ? View.VISIBLE : View.GONE);
        // Registering the lists as ids 10 and 11 ties binding passes to their changes as well as
        // to the fields above.
        updateRegistration(10, vm.getEpisodeItems());
        BindingRecyclerViewAdapters.setAdapter(rvSeries, vm.getEpisodeBinding(), vm.getEpisodeItems(), null, null, null, null);
        updateRegistration(11, vm.getSourceItems());
        BindingRecyclerViewAdapters.setAdapter(rvVariety, vm.getSourceBinding(), vm.getSourceItems(), null, null, null, null);

        // Plain commands: the collect icon, reload, the error screen's back text and the cache
        // text each run their command with no argument.
        click(ivCollect, vm.getFavoriteCommand());
        click(tvReload, vm.getReloadCommand());
        click(tvErrorBack, vm.getRetryCommand());
        click(tvCache, vm.getCommentCommand());
        // These six pass the tapped view to their command. The pairing follows the code, not the
        // view names: tvReportProblem runs getShowDownloadMenu and tvFeedback runs
        // getShareCommand.
        clickWithView(tvDownload, vm.getDownloadClick());
        clickWithView(tvReportProblem, vm.getShowDownloadMenu());
        clickWithView(tvShare, vm.getShowShareMenu());
        clickWithView(tvFeedback, vm.getShareCommand());
        clickWithView(tvSources, vm.getShowSourceMenu());
        clickWithView(tvMore, vm.getShowOptionsMenu());
        // Commands that take their view when bound: the popups' anchor, and the notice text.
        vm.getShowEpisodeMenu().execute(tvPopupAnchor);
        // Both of these run on every binding pass rather than on a tap, so any change to an
        // observed field runs them again with the same views.
        vm.getNoticeCommand().execute(tvNotice);
    }

    /**
     * Registers the field so its changes trigger a rebind, then returns its value with null mapped
     * to an empty string.
     */
    private String text(int localId, ObservableField<String> field) {
        updateRegistration(localId, field);
        String value = field.get();
        return value == null ? "" : value;
    }

    /**
     * Registers the field and returns true only for Boolean.TRUE; null and false both give false.
     */
    private boolean flag(int localId, ObservableField<Boolean> field) {
        updateRegistration(localId, field);
        return Boolean.TRUE.equals(field.get());
    }

    /**
     * Each call replaces the view's listener; the command runs without an argument.
     */
    private static void click(View view, final BindingCommand<Object> command) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                command.execute();
            }
        });
    }

    /**
     * Works like click, but hands the clicked view to the command.
     */
    private static void clickWithView(View view, final BindingCommand<View> command) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                command.execute(v);
            }
        });
    }
}
