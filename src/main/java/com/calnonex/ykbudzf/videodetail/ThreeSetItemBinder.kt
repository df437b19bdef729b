package com.calnonex.ykbudzf.videodetail

import shared.video.ui.item.RelatedItem

import com.player.juzi.R

import h.b.a.e_2
import h.b.a.f_2

/**
 * All related-video items share one layout bound to variable id 10.
 */
object ThreeSetItemBinder : f_2<RelatedItem> {
    override fun a(itemBinding: e_2<Any>, position: Int, item: RelatedItem) {
        itemBinding.f(10, R.layout.it_video_three_detail)
    }
}
