package core.app.ui.search

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import app.ads.AppHelper
import com.calnonex.jzlxgslznmb.BookSearchStyleSpan
import com.calnonex.mcxqqr.VideosEntity
import com.solvetia.ykbudzf.videosearch.HomeContentSearchListViewModel
import core.mvvm.base.ListItem
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand

/**
 * A search result row: poster, the title with the searched word highlighted, type, year and area,
 * actors and remarks. A tap asks the list's view model to open the video's detail.
 */
open class MovieItemViewModel(viewModel: HomeContentSearchListViewModel, val entity: VideosEntity, type: String, wd: String) :
    ListItem<HomeContentSearchListViewModel>(viewModel, type) {
    /**
     * A null title becomes empty text, so the highlight search below finds nothing to mark.
     */
    val title = SpannableString(entity.title.orEmpty())
    /**
     * Null or empty parts are dropped before joining. For example, type "A", no year and area "B"
     * give "A / B", not "A /  / B".
     */
    val info = listOf(AppHelper.getVideoTypeName(entity.type_pid), entity.year, entity.area)
        .filter { !it.isNullOrEmpty() }.joinToString(" / ")
    val openCommand = BindingCommand<Any>(BindingAction { viewModel.detailEvent.value = entity })

    init {
        // The match ignores case, and only the first occurrence is made bold.
        val start = title.indexOf(wd, ignoreCase = true)
        // indexOf of an empty word is 0, so without the emptiness check a zero-length span would
        // be set at the start.
        if (wd.isNotEmpty() && start >= 0) {
            title.setSpan(BookSearchStyleSpan(Typeface.BOLD), start, start + wd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/** A series row. */
class TvItemViewModel(viewModel: HomeContentSearchListViewModel, entity: VideosEntity, type: String, wd: String) :
    MovieItemViewModel(viewModel, entity, type, wd)

/** A variety-show row. */
class VarietyItemViewModel(viewModel: HomeContentSearchListViewModel, entity: VideosEntity, type: String, wd: String) :
    MovieItemViewModel(viewModel, entity, type, wd)

/** An anime row. */
class ComicItemViewModel(viewModel: HomeContentSearchListViewModel, entity: VideosEntity, type: String, wd: String) :
    MovieItemViewModel(viewModel, entity, type, wd)

/** A row of the recommended list. */
class RecommendItemViewModel(viewModel: HomeContentSearchListViewModel) : ItemViewModel<HomeContentSearchListViewModel>(viewModel)
