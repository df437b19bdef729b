/*
 * Plain mutable holder for a template's id, name, weight, optional list of BlockBean and
 * right-side label fields, each given a default so a fresh instance needs no setup.
 */
package com.calnonex.mcxqqr

class BookCityResult {

    var tpl_id: Int = 0
    var tpl_name: String = ""
    /**
     * Null until assigned, so callers must check it before iterating.
     */
    var block_list: List<BlockBean>? = null
    var weight: Int = 0
    /**
     * right_name :
     * right_id : 1
     * subhead :
     * background :
     * statistics_id :
     */

    var right_name: String = ""
    var right_id: Int = 1
    var subhead: String = ""
    var background: String = ""
    var statistics_id: String = ""

}
