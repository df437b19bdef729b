package common.app.event

import androidx.databinding.ObservableBoolean

/** The collections screen's edit toggle for the page of one type: its pages enter or leave select mode. */
class CollectionCheckEvent(val resourceType: Int, val selected: ObservableBoolean)
