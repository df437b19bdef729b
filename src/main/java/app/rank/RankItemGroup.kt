/*
 * Holds a list of videos and three optional binding commands as a list item with a null parent
 * view model and no logic of its own.
 */
package app.rank

import app.base.BaseItem
import me.goldze.mvvmhabit.binding.command.BindingCommand
import com.video.ui.rank.RankItemViewModel
import com.calnonex.mcxqqr.VideosEntity

class RankItemGroup protected constructor() :
        BaseItem<RankItemViewModel>(null) {
    var videos: List<VideosEntity>? = null
    var primaryCommand: BindingCommand<*>? = null
    var secondaryCommand: BindingCommand<*>? = null
    var tertiaryCommand: BindingCommand<*>? = null
}
