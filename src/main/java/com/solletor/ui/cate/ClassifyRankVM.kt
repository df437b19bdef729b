package com.solletor.ui.cate

import android.app.Application
import core.app.data.AppRepository
import me.goldze.mvvmhabit.base.BaseViewModel

/**
 * This view model adds nothing to BaseViewModel and only binds it to AppRepository.
 */
class ClassifyRankVM (application: Application) : BaseViewModel<AppRepository>(application) {
}
