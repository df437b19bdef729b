package com.solvetia.ykbudzf.videodetail

import app.main.ui.item.VarietyItem
import com.zhpphls.juzi.R
import i.b.a.e_2
import i.b.a.f_2

object SetNumBinder : f_2<VarietyItem> {
    override fun a(itemBinding: e_2<Any>, position: Int, t: VarietyItem?) {
        itemBinding.f(10, R.layout.item_video_play_variety_set_num)
    }
}
