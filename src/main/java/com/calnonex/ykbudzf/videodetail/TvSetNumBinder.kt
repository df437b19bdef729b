package com.calnonex.ykbudzf.videodetail

import shared.video.ui.item.TvEpisodeItem

import com.player.juzi.R

import me.tatarka.bindingcollectionadapter2.ItemBinding as e_2
import me.tatarka.bindingcollectionadapter2.OnItemBind as f_2

/**
 * TV episode items share one layout bound to variable id 10.
 */
object TvSetNumBinder :
    f_2<TvEpisodeItem> {
    override fun onItemBind(
        itemBinding: e_2<Any>,
        position: Int,
        item: TvEpisodeItem
    ) {
        itemBinding.set(10, R.layout.item_video_play_tv_set_num)
    }
}
