/*
 * Describes one content block that can also be shown as a banner item, with its videos, paging and
 * link fields.
 */
package com.calnonex.mcxqqr

import com.stx.xhb.xbanner.entity.SimpleBannerInfo
import java.io.Serializable

class BlockBean : SimpleBannerInfo(), Serializable {
    /**
     * The banner library reads its image URL from here, so block_pic supplies the picture.
     */
    override fun getXBannerUrl(): String = block_pic


    var block_intro: String = ""

    var tags: ArrayList<String>? = null
    var weight: Int = 0

    var block_id: Int = 0
    var jump_id: Int = 0

    var vod_list: List<VideosEntity>? = null
    var total_page: Int = 0
    var feedAd: Boolean = false
    var checked:Boolean=false
    var num: Int = 0
    var block_pic: String = ""
    var block_name: String = ""
    var page: String = ""

    var content: String = ""
    var sub_block_ids: String = ""
    var sub_block_names: String = ""
    var desc: String = ""
    var author: String = ""
    var jump_url: String = ""
}
