package com.calnonex.mcxqqr.table

/** Row of the collected-specials table: the special's id. */
class SpecialCollectionEntry {
    /**
     * Holds the special's id, the only column this table keeps.
     */
    var id: Int = 0
}
