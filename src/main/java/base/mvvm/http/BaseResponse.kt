package base.mvvm.http

import app.ads.AppHelper
import com.calnonex.mcxqqr.BaseBean

/** A server answer whose result is a T. */
class BaseResponse<T> : BaseBean() {
    var result: T? = null

    fun isOk(): Boolean = AppHelper.isCodeOk(code)
}
