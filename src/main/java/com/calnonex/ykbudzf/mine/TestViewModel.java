/*
 * Empty view model whose protected constructor passes a null repository to the base.
 */
package com.calnonex.ykbudzf.mine;

import core.app.data.AppRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class TestViewModel extends BaseViewModel<AppRepository> {

    protected TestViewModel() {
        super(null);
    }
}
