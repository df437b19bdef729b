/*
 * Holds the data for one video or banner item: ids, status flags, display text, uploader details,
 * nested upgrade info and a list of VideoBean entries. It extends SimpleBannerInfo so a banner can
 * take it directly, and it is Serializable so it can be passed whole between components.
 */
package com.calnonex.mcxqqr

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

import java.io.Serializable

class VideosEntity : SimpleBannerInfo(), Serializable {
    var coverUrl: String? = null
    var jump_id = 0
    var type_id = 0
    var is_end = 0
    var total = 0
    var serial: String? = null
    var icon_type = 0
    var tag: String? = null
    var pic: String? = null
    var simpleDesc: String? = null
    var score: String? = null
    val po_jump: String? = null
    val po_url: String? = null
    var name: String? = null
    var remarks: String? = null

    var id = 0
    var videoId = 0

    /**
     * Supplies the banner image from coverUrl, or an empty string when coverUrl is null, so the
     * banner never receives null.
     */
    override fun getXBannerUrl(): Any {
        return coverUrl ?: ""
    }

    var comicPosition = 0
    var moduleName: String? = null

    var isSelected = 0
    var topType = 0
    var tags: String? = null
    var area: String? = null
    var director: String? = null
    var actor: String? = null
    var mark: String? = null
    var title: String? = null

    var vod_id = 0

    var vod_isend = 0
    var type_pid = 0
    var update_time: String? = null
    var intro: String? = null
    var year: String? = null
    var pic_slide: String? = null
    var collection_new_title: String? = null
    val upgrade_info: UpgradeInfo? = null
    var from_id: String? = null

    var upload_user_name: String? = null
    var upload_user_head_img: String? = null
    var is_like: Int = 0
    var hide_ad: Int = 0
    var upload_user_id: Int = 0

    var videoDesc: String? = null
    var videoType = 0
    var subhead: String? = null
    var jump_url: String = ""
    var map_list: List<VideoBean>? = null
    var userIsShare = 0
}
