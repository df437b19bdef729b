package com.peldatix.appbasein;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * The app's base screen: a data-bound layout with its view model (see BaseActivity), plus the
 * subscriptions the screen itself holds, which end when the screen is destroyed.
 */
public abstract class BaseAt<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /** Keeps a subscription (e.g. to an RxBus event) until this screen is destroyed. */
    public void addSubscribe(Disposable disposable) {
        subscriptions.add(disposable);
    }

    /** Starts the screen with the extras, for a result under request code 1. */
    public void startActivityForResult(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Every screen started this way uses request code 1, so onActivityResult can't tell them
        // apart by code.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so every held subscription is disposed before the base
        // screen tears down.
        subscriptions.clear();
        super.onDestroy();
    }
}
