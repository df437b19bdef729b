package com.calnonex.ykbudzf.videodetail

import shared.video.ui.item.VarietyEpisodeItem

import com.player.juzi.R

import me.tatarka.bindingcollectionadapter2.ItemBinding as e_2
import me.tatarka.bindingcollectionadapter2.OnItemBind as f_2

/**
 * Variety episode items share one layout bound to variable id 10.
 */
object VarietySetNumBinder : f_2<VarietyEpisodeItem> {
    override fun onItemBind(
        itemBinding: e_2<Any>,
        position: Int,
        item: VarietyEpisodeItem
    ) {
        itemBinding.set(10, R.layout.item_video_play_variety_set_num)
    }
}
