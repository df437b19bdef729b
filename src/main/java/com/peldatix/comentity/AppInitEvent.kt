package com.peldatix.comentity

/** Posted when the first app init request has finished, whatever its outcome. */
class AppInitEvent
