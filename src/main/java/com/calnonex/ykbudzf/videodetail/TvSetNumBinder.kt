package com.calnonex.ykbudzf.videodetail

import shared.video.ui.item.TvEpisodeItem

import com.player.juzi.R

import h.b.a.e_2
import h.b.a.f_2

/**
 * TV episode items share one layout bound to variable id 10.
 */
object TvSetNumBinder :
    f_2<TvEpisodeItem> {
    override fun a(
        itemBinding: e_2<Any>,
        position: Int,
        item: TvEpisodeItem
    ) {
        itemBinding.f(10, R.layout.item_video_play_tv_set_num)
    }
}
