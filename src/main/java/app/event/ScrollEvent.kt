package app.event

/** An episode was picked in a list or popup of the detail screen: its position in the list. */
class ScrollEvent(val position: Int)
