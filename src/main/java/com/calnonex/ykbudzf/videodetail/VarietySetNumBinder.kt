/*
 * Item binder for the source list built by setSourceList: every VarietyEpisodeItem, whatever its
 * position, uses item_video_play_variety_set_num and is bound as the VIEW_MODEL variable.
 */
package com.calnonex.ykbudzf.videodetail

import app.ui.binding.LayoutBinding
import shared.video.ui.item.VarietyEpisodeItem

import com.player.juzi.R

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

object VarietySetNumBinder : OnItemBind<VarietyEpisodeItem> {
    override fun onItemBind(
        itemBinding: ItemBinding<Any>,
        position: Int,
        item: VarietyEpisodeItem
    ) {
        itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.item_video_play_variety_set_num)
    }
}
