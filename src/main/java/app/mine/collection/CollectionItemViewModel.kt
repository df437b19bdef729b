/*
 * Wraps one collected video for a row in the collection list. The constructor picks a type icon
 * and either a formatted score or an episode subtitle from the entity's fields. The row's checkbox
 * command toggles isChecked and keeps the parent view model's selectedItems and select-all label
 * in step. The row click opens the detail page through the parent, but only while selection mode
 * is off.
 */
package app.mine.collection

import android.graphics.drawable.Drawable
import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import me.goldze.mvvmhabit.base.ItemViewModel as BaseItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import com.blankj.utilcode.util.StringUtils
import com.app.ui.mine.collection.CollectionViewModel
import com.peldatix.adbcdf.AppUtils
import com.calnonex.mcxqqr.VideosEntity as VideoCollectionBean
import com.zhpphls.juzi.R

class CollectionItemViewModel(
    val collectionViewModel: CollectionViewModel,
    val entity: VideoCollectionBean
) : BaseItemViewModel<CollectionViewModel>(collectionViewModel) {

    @JvmField
    val title = ObservableField<String>()
    val spannedText = ObservableField<SpannableString>()
    /**
     * Assigned only in init and not observable, so it is fixed for the item's lifetime; it stays
     * null for any type_pid other than 1–4.
     */
    var icon: Drawable? = null
        private set
    val subtitle = ObservableField<String>()

    /**
     * Starts false and is only set to non-null values here, so the !! reads below hold.
     */
    val isChecked = ObservableField(false)//复选框是否选中

    val checkCommand = BindingCommand<Any>(BindingAction { // 复选框选中点击事件
        if (collectionViewModel.selectMode.get() is Boolean) {
            // Invert the current state of isChecked
            isChecked.set(!isChecked.get()!!)
            // Checking an item adds it and switches the label to "取消全选" once every item is
            // selected; for example, with 3 items and 2 selected, checking the third gives 3 == 3.
            // Unchecking always resets the label to "全选".
            if (isChecked.get()!!) {
                // Add to selected list
                collectionViewModel.selectedItems.add(this)
                // Change select all button text
                if (collectionViewModel.items.size == collectionViewModel.selectedItems.size) {
                    collectionViewModel.selectAllText.set("取消全选")
                }
            } else {
                // Remove from selected list
                collectionViewModel.selectedItems.remove(this)
                collectionViewModel.selectAllText.set("全选")
            }
        }
    })

    @JvmField
    val clickCommand = BindingCommand<Any>(BindingAction { // 条目点击事件
        // A null selectMode fails this == false test, so a click then opens nothing.
        if (collectionViewModel.selectMode.get() == false) {
            // The parent view model opens the detail page for this entity's vod_id.
            collectionViewModel.openDetail(entity.vod_id)
        }
    })



    init {
        if (entity.type_pid == 1) {//电影
            icon = ContextCompat.getDrawable(collectionViewModel.getApplication<android.app.Application>(), R.drawable.ic_video_movie)
        } else if (entity.type_pid == 2) {//剧集
            icon = ContextCompat.getDrawable(collectionViewModel.getApplication<android.app.Application>(), R.drawable.ic_video_tv)
        } else if (entity.type_pid == 4) {
            icon = ContextCompat.getDrawable(collectionViewModel.getApplication<android.app.Application>(), R.drawable.ic_video_comic)
        } else if (entity.type_pid == 3) {
            icon = ContextCompat.getDrawable(collectionViewModel.getApplication<android.app.Application>(), R.drawable.ic_video_variety)
        }
        // Only movies with a non-empty score get spannedText, and they get no subtitle.
        if (entity.type_pid == 1) {
            if (!StringUtils.isEmpty(entity.score)) {
                spannedText.set(AppUtils.formatScore(entity.score))
            }

        } else if (entity.type_pid == 2 || entity.type_pid == 4) {
            // For series and comics, vod_isend 1 shows the total, for example total 24 gives
            // "24集全"; otherwise the subtitle reads "更新至" plus serial plus "集". Type 3 and any
            // unknown type always use the serial form.
            if (entity.vod_isend == 1) {
                subtitle.set("${entity.total}集全")
            } else {
                subtitle.set("更新至" + entity.serial + "集")
            }
        } else {
            subtitle.set("更新至" + entity.serial + "集")
        }
    }
}
