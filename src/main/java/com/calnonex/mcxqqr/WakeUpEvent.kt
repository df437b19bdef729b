package com.calnonex.mcxqqr

/** Bus event: a web link woke the app while its main screen was open. */
class WakeUpEvent
