/*
 * System configuration with seven required host and image strings set through the constructor,
 * plus body fields that default to null or fixed numbers and stay outside equals and copy.
 */
package com.calnonex.mcxqqr

data class SysConf(
    val host_main: String,
    val host_static: String,
    val host_ads: String,
    val host_main_backup: String,
    val user_avatar: String,
    val share_pic: String,
    val service_avatar: String
){
    val taobaopsd: String? = null
    val danmu_notice1: String? = null
    val danmu_notice2: String? = null
    val p2p_config_str: String? = null
    val film_notice: String? = null
    val guan_notice: String? = null
    val package_name: String? = null // 包名
    val video_selected_switch: Int = 600
    val insert_adinterval: Int = 600
    val video_download_count: Int = 3
    val home_topic_img: String? = null
    /**
     * The only var in the body, so the only field here that can change after construction.
     */
    var show_ad_time: Int = 300
    val share_content: String? = null
    val share_qrcode_url: String? = null
}
