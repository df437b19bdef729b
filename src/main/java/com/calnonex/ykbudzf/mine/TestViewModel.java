package com.calnonex.ykbudzf.mine;

import base.app.data.AppRepository;

import com.mmjvphb.base.BaseViewModel;

/**
 * The base class receives a null model.
 */
public class TestViewModel extends BaseViewModel<AppRepository> {

    protected TestViewModel() {
        super(null);
    }
}
