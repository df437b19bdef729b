/*
 * Turns one VideosEntity into display values for a row in a video list, computed once in init and
 * held in ObservableFields for data binding. Later changes to the entity are not reflected.
 * Tapping runs clickCommand, which hands the entity to the parent list view model.
 */
package app.video.more

import android.graphics.drawable.Drawable
import android.text.SpannableString

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField

import me.goldze.mvvmhabit.base.ItemViewModel as BaseItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import com.blankj.utilcode.util.StringUtils

import com.app.ui.more.VideoMoreListViewModel
import com.peldatix.adbcdf.AppUtils
import com.calnonex.mcxqqr.VideosEntity
import com.zhpphls.juzi.R

class VideoMoreItemViewModel(viewModel: VideoMoreListViewModel, val entity: VideosEntity) : BaseItemViewModel<VideoMoreListViewModel>(viewModel) {
    val directorText = ObservableField("")
    val actorText = ObservableField("")
    val areaText = ObservableField("")
    val yearText = ObservableField("")
    val tagsText = ObservableField("")
    /**
     * A plain property rather than observable, set only in init, and null for any icon_type other
     * than 1 or 2.
     */
    var icon: Drawable? = null

    /**
     * Each row fills at most one of these two; the one not chosen below stays null.
     */
    val scoreText = ObservableField<SpannableString>()
    val episodeText = ObservableField<String>()

    init {
        if (entity.icon_type == 1) {
            icon = ContextCompat.getDrawable(viewModel.getApplication<android.app.Application>(), R.drawable.ic_video_hot_play)
        } else if (entity.icon_type == 2) {
            icon = ContextCompat.getDrawable(viewModel.getApplication<android.app.Application>(), R.drawable.ic_video_high_score)
        }
        // type_pid 1 shows the score, 2 or 4 shows episode progress, and any other value shows
        // collection_new_title.
        if (entity.type_pid == 1) {
            if (!StringUtils.isEmpty(entity.score)) {
                scoreText.set(AppUtils.formatScore(entity.score))
            }
        } else if (entity.type_pid == 2 || entity.type_pid == 4) {
            // A finished series with total 40 shows "40集全"; an ongoing one with serial 12 shows
            // "更新至12集".
            if (entity.vod_isend == 1) {
                episodeText.set("${entity.total}集全")
            } else {
                episodeText.set("更新至${entity.serial}集")
            }
        } else {
            // Concatenation keeps this non-null; a null title yields the text "null".
            episodeText.set(entity.collection_new_title + "")
        }
        // StringUtils.isEmpty treats null as empty, so missing fields fall back to the unknown
        // label, and director and actor keep their prefix either way.
        if (StringUtils.isEmpty(entity.director)) {
            directorText.set("导演：未知")
        } else {
            directorText.set("导演：${entity.director}")
        }

        if (StringUtils.isEmpty(entity.actor)) {
            actorText.set("主演：未知")
        } else {
            actorText.set("主演：${entity.actor}")
        }
        if (StringUtils.isEmpty(entity.area)) {
            areaText.set("未知")
        } else {
            areaText.set("${entity.area}")
        }

        if (StringUtils.isEmpty(entity.year)) {
            yearText.set("未知")
        } else {
            yearText.set("${entity.year}")
        }

        if (StringUtils.isEmpty(entity.tags)) {
            tagsText.set("未知")
        } else {
            tagsText.set("${entity.tags}")
        }
    }


    /**
     * Passes this row's entity to the parent view model's openDetail.
     */
    val clickCommand = BindingCommand<Any?>(
        BindingAction {
            viewModel.openDetail(entity)
        }
    )


}
