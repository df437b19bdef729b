package module.app.event

/** Downloaded episodes were deleted: the finished-downloads list reloads. */
class DownloadDeleteEvent
