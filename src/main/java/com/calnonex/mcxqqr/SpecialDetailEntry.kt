package com.calnonex.mcxqqr

/** A special with its videos, as its detail page shows it. */
class SpecialDetailEntry {
    var projectCoverUrl: String? = null
    var projectTitle: String? = null
    var projectDesc: String? = null
    /**
     * Null when the answer carries no videos for the special.
     */
    var videoList: List<VideosEntity>? = null
}
