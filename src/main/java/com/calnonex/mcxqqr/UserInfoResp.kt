/*
 * Response wrapper carrying one UserInfo; MineViewModel ignores answers whose result is null.
 */
package com.calnonex.mcxqqr

class UserInfoResp : BaseBean() {
    var result: UserInfo? = null
}
