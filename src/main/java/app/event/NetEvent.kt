package app.event

/** The network came back while a video was open: the screen records the episode watched. */
class NetEvent
