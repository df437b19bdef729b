package com.app.ui.login;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.mmjvphb.base.BaseViewModel;

import module.app.data.AppRepository;

import util.text.StringDecoder;

/**
 * Each command opens the age screen. Boy passes 1 and girl passes 2 under the same extra key that
 * the age screen reads.
 */
public class SelectorSexViewModel extends BaseViewModel<AppRepository> {

    public b.m.b.a.b_2 nextCommand = new b.m.b.a.b_2<>(() -> openAgeSelector());
    public b.m.b.a.b_2 boyCommand = new b.m.b.a.b_2<>(() -> selectBoy());
    public b.m.b.a.b_2 girlCommand = new b.m.b.a.b_2<>(() -> selectGirl());

    public SelectorSexViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    private void openAgeSelector() {
        // No extra is passed, so the age screen sees 0 and treats the sex as not chosen.
        startActivity(SelectorAgeAt.class);
    }

    private void selectBoy() {
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode("EgQZ"), 1);
        startActivity(SelectorAgeAt.class, bundle);
    }

    private void selectGirl() {
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode("EgQZ"), 2);
        startActivity(SelectorAgeAt.class, bundle);
    }


}
