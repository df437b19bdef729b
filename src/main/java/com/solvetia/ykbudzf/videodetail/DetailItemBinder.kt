/*
 * Item binder for the detail play list. Every item, whatever its position or value, is bound to
 * LayoutBinding.VIEW_MODEL with the it_video_three_detail layout, so all rows share one layout.
 */
package com.solvetia.ykbudzf.videodetail

import app.ui.binding.LayoutBinding
import app.image.VideoItemViewModel
import com.zhpphls.juzi.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

object DetailItemBinder : OnItemBind<VideoItemViewModel> {
    override fun onItemBind(itemBinding: ItemBinding<Any>, position: Int, item: VideoItemViewModel?) {
        itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.it_video_three_detail)
    }
}
