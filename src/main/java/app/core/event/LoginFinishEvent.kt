package app.core.event

/** Posted on the RxBus when sign-in is done elsewhere (registration): the login screen closes. */
class LoginFinishEvent
