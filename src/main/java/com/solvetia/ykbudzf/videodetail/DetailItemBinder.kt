package com.solvetia.ykbudzf.videodetail

import app.main.ui.item.VideoItem
import com.zhpphls.juzi.R
import i.b.a.e_2
import i.b.a.f_2

object DetailItemBinder : f_2<VideoItem> {
    override fun a(itemBinding: e_2<Any>, position: Int, t: VideoItem?) {
        itemBinding.f(10, R.layout.it_video_three_detail)
    }
}
