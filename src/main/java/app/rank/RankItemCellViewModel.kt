/*
 * Turns one VideosEntity into display values for a row of a ranked video list: tag badge, rank
 * colour, index prefix, labelled director, actor, area and year, and either a score or an episode
 * line. Everything is computed once in init from entity, page and indexInPage; nothing updates
 * afterwards. A click sends the entity to viewModel.videoClickEvent through VideoClickCallback,
 * which RankContentFragment observes to open the detail screen.
 */
package app.rank

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import app.base.BaseItem
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import com.blankj.utilcode.util.StringUtils
import com.zhpphls.juzi.R
import com.video.ui.rank.RankItemViewModel
import com.peldatix.adbcdf.AppUtils
import com.calnonex.mcxqqr.VideosEntity

class RankItemCellViewModel(
    viewModel: RankItemViewModel,
    var entity: VideosEntity,
    title: String,
    var page: Int,
    var indexInPage: Int,
    parentPosition: Int
) : BaseItem<RankItemViewModel>(viewModel) {
    var clickCommand: BindingCommand<*>? = null
    /**
     * False when mark is null or empty; otherwise true, and markIcon and markTextColor are set.
     */
    var hasTag: ObservableField<Boolean> = ObservableField()
    var markIcon: Drawable? = null
    var markTextColor: Int? = null
    var indexText = ObservableField<String>("")
    var rankColor: Int? = null
    var directorText = ObservableField<String>("")
    var actorText = ObservableField<String>("")
    var areaText = ObservableField<String>("")
    var yearText = ObservableField<String>("")
    var typeText = ObservableField<String>("")
    var episodeText: ObservableField<String> = ObservableField<String>()
    var scoreText: ObservableField<SpannableString> = ObservableField<SpannableString>()

    init {
        clickCommand =
            BindingCommand<Any>(VideoClickCallback(viewModel, entity))
        this.title = title
        if (null == entity.mark) {
            hasTag.set(false)
        } else {
            if (TextUtils.isEmpty(entity.mark)) {
                hasTag.set(false)
            } else {
                hasTag.set(true)
                // Checks run in order: a mark containing 热 gets tag_1 with white text, else one
                // containing 新 gets tag_2 with white text, and any other non-empty mark gets tag_3
                // with _846643 text.
                markIcon = if (entity.mark!!.contains("热")) {
                    markTextColor = ContextCompat.getColor(viewModel.getApplication(), R.color.white)
                    ContextCompat.getDrawable(viewModel.getApplication(), com.zhpphls.juzi.R.drawable.shape_video_tag_1)
                } else if (entity.mark!!.contains("新")) {
                    markTextColor = ContextCompat.getColor(viewModel.getApplication(), R.color.white)
                    ContextCompat.getDrawable(viewModel.getApplication(), com.zhpphls.juzi.R.drawable.shape_video_tag_2)
                } else {
                    markTextColor = ContextCompat.getColor(viewModel.getApplication(), com.zhpphls.juzi.R.color._846643)
                    ContextCompat.getDrawable(viewModel.getApplication(), com.zhpphls.juzi.R.drawable.shape_video_tag_3)
                }
            }
        }
        // Assumes 1-based pages of 20. Example: page 1, indexInPage 0 gives rank 1 and colour
        // _D63888; page 2, indexInPage 0 gives rank 21 and common_h0.
        val mDesiredPosition = (page - 1) * 20 + indexInPage
        val rankNum = mDesiredPosition + 1
        if (rankNum == 1) {
            rankColor = ContextCompat.getColor(viewModel.getApplication(), com.zhpphls.juzi.R.color._D63888)
        } else if (rankNum == 2) {
            rankColor = ContextCompat.getColor(viewModel.getApplication(), com.zhpphls.juzi.R.color._5756F3)
        } else if (rankNum == 3) {
            rankColor = ContextCompat.getColor(viewModel.getApplication(), com.zhpphls.juzi.R.color._846643)
        } else {
            rankColor = ContextCompat.getColor(viewModel.getApplication(), com.zhpphls.juzi.R.color.common_h0)
        }
        // A type_pid outside 1 to 4 leaves typeText as "".
        if (entity.type_pid == 1) { // 1电影 2电视剧 3综艺 4动漫
            typeText.set("电影")
        } else if (entity.type_pid == 2) {
            typeText.set("电视剧")
        } else if (entity.type_pid == 3) {
            typeText.set("综艺")
        } else if (entity.type_pid == 4) {
            typeText.set("动漫")
        }
        val ignoreFirst = page - 1
        // Example: page 2, indexInPage 0 gives ignoreFirst 1 and frontNum 11, so the text is
        // "11.".
        val frontNum = indexInPage + 1 + ignoreFirst * 10
        indexText.set("$frontNum.")
        // StringUtils.isEmpty is true for both null and "", so either shows the 未知 placeholder.
        if (StringUtils.isEmpty(entity.director)) {
            directorText.set("导演：未知")
        } else {
            directorText.set("导演：" + entity.director)
        }
        if (StringUtils.isEmpty(entity.actor)) {
            actorText.set("主演：未知")
        } else {
            actorText.set("主演：" + entity.actor)
        }
        if (StringUtils.isEmpty(entity.area)) {
            areaText.set("未知")
        } else {
            areaText.set(entity.area)
        }
        if (StringUtils.isEmpty(entity.year)) {
            yearText.set("未知")
        } else {
            yearText.set(entity.year)
        }

        // Movies set only scoreText, and only when score is non-empty, so episodeText stays null.
        // Types 2 and 4 show "total集全" when vod_isend is 1, otherwise "更新至serial集".
        if (entity.type_pid == 1) {
            if (!StringUtils.isEmpty(entity.score)) {
                scoreText.set(AppUtils.formatScore(entity.score))
            }
        } else if (entity.type_pid == 2 || entity.type_pid == 4) {
            if (entity.vod_isend == 1) {
                episodeText.set(entity.total.toString() + "集全")
            } else {
                episodeText.set("更新至${entity.serial}集")
            }
        } else {
            // A missing collection title shows as an empty line.
            episodeText.set(entity.collection_new_title ?: "")
        }
    }


    /**
     * Each row gets its own instance holding its entity, so a click reports that row's video.
     */
    class VideoClickCallback(
        private val viewModel: RankItemViewModel,
        private val entity: VideosEntity
    ) : BindingAction {
        override fun call() {
            viewModel.videoClickEvent.setValue(entity)
        }
    }
}
