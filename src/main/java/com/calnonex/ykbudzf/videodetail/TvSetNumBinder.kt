/*
 * Item binder for the episode list built by setEpisodeList: every TvEpisodeItem uses
 * item_video_play_tv_set_num and is bound as the VIEW_MODEL variable.
 */
package com.calnonex.ykbudzf.videodetail

import app.ui.binding.LayoutBinding
import shared.video.ui.item.TvEpisodeItem

import com.player.juzi.R

import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind

object TvSetNumBinder :
    OnItemBind<TvEpisodeItem> {
    override fun onItemBind(
        itemBinding: ItemBinding<Any>,
        position: Int,
        item: TvEpisodeItem
    ) {
        itemBinding.set(LayoutBinding.VIEW_MODEL, R.layout.item_video_play_tv_set_num)
    }
}
