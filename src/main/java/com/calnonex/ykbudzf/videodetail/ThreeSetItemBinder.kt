package com.calnonex.ykbudzf.videodetail

import app.image.VideoItemViewModel as RelatedItem

import com.player.juzi.R

import me.tatarka.bindingcollectionadapter2.ItemBinding as e_2
import me.tatarka.bindingcollectionadapter2.OnItemBind as f_2

/**
 * All related-video items share one layout bound to variable id 10.
 */
object ThreeSetItemBinder : f_2<RelatedItem> {
    override fun onItemBind(itemBinding: e_2<Any>, position: Int, item: RelatedItem) {
        itemBinding.set(10, R.layout.it_video_three_detail)
    }
}
