/*
 * Holds an ad configuration response: per-provider SDK settings in adspos and per-key placement
 * details in adsconf, where each placement lists its ads.
 */
package com.calnonex.mcxqqr

class AdResp : BaseBean() {
    /**
     * The custom accessors only store and return the field, so this behaves like a plain property.
     */
    var adspos: AdConf? = null
        set(value) {
            field = value
        }
        get() {
            return field
        }

    /**
     * Each key maps to an InfoBean that gives an interval, an md5 and a list of ads.
     */
    var adsconf: HashMap<String, InfoBean>? = null


    set(value) {
        field = value
    }
    get() {
        return field
    }

    class SdkConfigBean {
        var key: String? = null
        var app_id: String? = null
        var value: HashMap<String, String>? = null
    }

    class AdBean {
        var sdk_id: Int = 0

        var tag_id: String = ""
        var img_url: String = ""
        var jump_url: String = ""


        var title: String = ""

        var num: Int = 0


        var content: String = ""


        var book_id: Int = 0


        var jump_id: Int = 0
    }

    class InfoBean {
        var interval: Int = 0

        var md5: String? = null

        var sdk_list: List<AdBean>? = null
    }

    class AdConf {
        var gromore: SdkConfigBean? = null
        var youlianghui: SdkConfigBean? = null



        var chuanshanjia: SdkConfigBean? = null
        var taodou: SdkConfigBean? = null
    }
}
