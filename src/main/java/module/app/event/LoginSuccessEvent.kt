package module.app.event

/** Bus event: onboarding is done and the main screen is open. */
class LoginSuccessEvent
