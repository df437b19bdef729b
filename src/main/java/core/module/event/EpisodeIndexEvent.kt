package core.module.event

/** An episode picked in the offline player's chooser: its place in the downloaded list. */
class EpisodeIndexEvent(@JvmField val index: Int)
