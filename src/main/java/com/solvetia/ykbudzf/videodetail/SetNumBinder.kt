/*
 * Item binder for the variety episode list. Every item, whatever its position, is bound to
 * LayoutBinding.VIEW_MODEL with the item_video_play_variety_set_num layout.
 */
package com.solvetia.ykbudzf.videodetail

import app.ui.binding.LayoutBinding
import shared.video.ui.item.VarietyEpisodeItem
import com.zhpphls.juzi.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

object SetNumBinder : OnItemBind<VarietyEpisodeItem> {
    override fun onItemBind(itemBinding: ItemBinding<Any>, position: Int, item: VarietyEpisodeItem?) {
        itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.item_video_play_variety_set_num)
    }
}
