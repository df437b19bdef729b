package com.solvetia.ykbudzf.videodetail

import shared.video.ui.item.VarietyEpisodeItem as VarietyItem
import com.zhpphls.juzi.R
import me.tatarka.bindingcollectionadapter2.ItemBinding as e_2
import me.tatarka.bindingcollectionadapter2.OnItemBind as f_2

object SetNumBinder : f_2<VarietyItem> {
    override fun onItemBind(itemBinding: e_2<Any>, position: Int, t: VarietyItem?) {
        itemBinding.set(10, R.layout.item_video_play_variety_set_num)
    }
}
