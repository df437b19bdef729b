package app.main.api

import core.app.data.AppRepository

/** Gives a view model its data layer (the model it holds); the splash models call the API through ApiClient. */
object ApiFactory {
    /**
     * Each call makes a new AppRepository; none is shared.
     */
    @JvmStatic
    fun create(): AppRepository = AppRepository()
}
