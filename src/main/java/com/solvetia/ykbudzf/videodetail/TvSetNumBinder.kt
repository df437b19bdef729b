package com.solvetia.ykbudzf.videodetail

import shared.video.ui.item.TvEpisodeItem as TvSetNumItem
import com.zhpphls.juzi.R
import me.tatarka.bindingcollectionadapter2.ItemBinding as e_2
import me.tatarka.bindingcollectionadapter2.OnItemBind as f_2

object TvSetNumBinder : f_2<TvSetNumItem> {
    override fun onItemBind(itemBinding: e_2<Any>, position: Int, t: TvSetNumItem?) {
        itemBinding.set(10, R.layout.item_video_play_tv_set_num)
    }
}
