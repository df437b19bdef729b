package com.calnonex.ykbudzf.videosearch

import android.os.Bundle
import app.ui.binding.SearchVideoBinding
import com.peldatix.appbasein.BaseAt
import com.zhpphls.juzi.R
import me.goldze.mvvmhabit.base.BaseModel
import me.goldze.mvvmhabit.base.BaseViewModel

/** The search screen (SearchActivity): search field, search history, hot-search rank and the result list. */
class SearchVideoAt : BaseAt<SearchVideoBinding, BaseViewModel<BaseModel>>() {
    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_search_video

    override fun initVariableId(): Int = 10
}
