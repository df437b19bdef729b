package com.peldatix.comentity

/** Posted when the user has agreed to the privacy terms. */
class PrivateEvent
