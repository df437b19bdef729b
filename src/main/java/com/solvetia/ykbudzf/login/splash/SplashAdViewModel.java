/*
 * Holds one data-binding flag, adVisible, which starts true so the ad view is visible from the
 * first bind; nothing in this class changes it.
 */
package com.solvetia.ykbudzf.login.splash;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseModel;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class SplashAdViewModel extends BaseViewModel<BaseModel> {
    public ObservableField<Boolean> adVisible = new ObservableField<>(true);

    public SplashAdViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }
}
