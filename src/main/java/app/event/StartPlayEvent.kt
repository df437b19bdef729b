package app.event

/** Asks the detail screen to start playing (after an ad or an unlock). */
class StartPlayEvent
