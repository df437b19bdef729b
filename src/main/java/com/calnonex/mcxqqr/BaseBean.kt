/*
 * Serializable base class that carries the shared response message, code and data fields.
 */
package com.calnonex.mcxqqr

import java.io.Serializable

open class BaseBean : Serializable {

    var message: String? = null
    var code: Int = 0
    var data: String = ""
}
