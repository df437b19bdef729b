package com.calnonex.mcxqqr

/** The modules that the server's switch_conf turns on or off. */
enum class OpenStatus {
    /**
     * MainActivity checks CATE, RANK and INVITE to decide which tabs to add.
     */
    SEARCH, CATE, TOPIC, RANK, AUDIT, PRIVACY, HISTORY, INVITE, FEEDBACK, SEARCHRANK
}
