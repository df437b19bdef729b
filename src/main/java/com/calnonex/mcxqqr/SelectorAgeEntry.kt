package com.calnonex.mcxqqr

/** An age range of the onboarding list: k is the value sent to the server, v the label shown. */
class SelectorAgeEntry {
    /**
     * Both stay null when the server leaves the field out.
     */
    var k: String? = null
    var v: String? = null
}
