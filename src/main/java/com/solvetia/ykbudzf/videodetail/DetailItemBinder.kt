package com.solvetia.ykbudzf.videodetail

import app.image.VideoItemViewModel as VideoItem
import com.zhpphls.juzi.R
import me.tatarka.bindingcollectionadapter2.ItemBinding as e_2
import me.tatarka.bindingcollectionadapter2.OnItemBind as f_2

object DetailItemBinder : f_2<VideoItem> {
    override fun onItemBind(itemBinding: e_2<Any>, position: Int, t: VideoItem?) {
        itemBinding.set(10, R.layout.it_video_three_detail)
    }
}
