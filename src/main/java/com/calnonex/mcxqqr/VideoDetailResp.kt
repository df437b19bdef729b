/*
 * Response wrapper whose result is a single VideosEntity.
 */
package com.calnonex.mcxqqr

class VideoDetailResp : BaseBean() {
    var result: VideosEntity? = null
}
