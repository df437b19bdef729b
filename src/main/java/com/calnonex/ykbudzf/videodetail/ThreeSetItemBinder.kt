/*
 * Item binder for the related-videos list: every item, whatever its position, binds to
 * it_video_three_detail through the VIEW_MODEL variable.
 */
package com.calnonex.ykbudzf.videodetail

import app.ui.binding.LayoutBinding
import app.image.VideoItemViewModel

import com.player.juzi.R

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

object ThreeSetItemBinder : OnItemBind<VideoItemViewModel> {
    override fun onItemBind(itemBinding: ItemBinding<Any>, position: Int, item: VideoItemViewModel) {
        itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.it_video_three_detail)
    }
}
