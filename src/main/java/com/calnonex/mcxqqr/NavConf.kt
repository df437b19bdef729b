/*
 * Immutable navigation id and name pair with value-based equality.
 */
package com.calnonex.mcxqqr

data class NavConf(
    val nav_id: Int,
    val nav_name: String)
