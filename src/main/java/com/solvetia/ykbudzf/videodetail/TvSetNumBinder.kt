/*
 * Item binder for the series episode list. Every item, whatever its position, is bound to
 * LayoutBinding.VIEW_MODEL with the item_video_play_tv_set_num layout.
 */
package com.solvetia.ykbudzf.videodetail

import app.ui.binding.LayoutBinding
import shared.video.ui.item.TvEpisodeItem
import com.zhpphls.juzi.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

object TvSetNumBinder : OnItemBind<TvEpisodeItem> {
    override fun onItemBind(itemBinding: ItemBinding<Any>, position: Int, item: TvEpisodeItem?) {
        itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.item_video_play_tv_set_num)
    }
}
