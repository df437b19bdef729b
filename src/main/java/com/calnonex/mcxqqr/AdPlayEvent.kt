package com.calnonex.mcxqqr

/** Posted when a reward video has unlocked playback. */
class AdPlayEvent
