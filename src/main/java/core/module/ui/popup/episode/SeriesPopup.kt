package core.module.ui.popup.episode

import android.app.Activity
import com.calnonex.mcxqqr.table.VideoDownloadEntity

/** The episode chooser of a variety show's downloads (the same list). */
class SeriesPopup(activity: Activity, episodes: List<VideoDownloadEntity>?, selected: Int) : EpisodePopup(activity, episodes, selected)
