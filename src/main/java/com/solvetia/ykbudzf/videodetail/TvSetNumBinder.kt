package com.solvetia.ykbudzf.videodetail

import app.main.ui.item.TvSetNumItem
import com.zhpphls.juzi.R
import i.b.a.e_2
import i.b.a.f_2

object TvSetNumBinder : f_2<TvSetNumItem> {
    override fun a(itemBinding: e_2<Any>, position: Int, t: TvSetNumItem?) {
        itemBinding.f(10, R.layout.item_video_play_tv_set_num)
    }
}
