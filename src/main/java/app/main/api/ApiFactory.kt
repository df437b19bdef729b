package app.main.api

import me.goldze.mvvmhabit.base.BaseModel

/** Gives a view model its data layer (the model it holds); the splash models call the API through ApiClient. */
object ApiFactory {
    @JvmStatic
    fun create(): BaseModel = BaseModel()
}
