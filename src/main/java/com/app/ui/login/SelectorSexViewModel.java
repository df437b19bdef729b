/*
 * Routes the sex choice to the age screen by starting SelectorAgeAt. boyCommand passes an int
 * extra of 1 and girlCommand passes 2, under an encoded key that SelectorAgeAt reads back.
 * nextCommand opens the same screen with no bundle, so there the extra reads as its default 0.
 */
package com.app.ui.login;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import text.codec.StringDecoder;

public class SelectorSexViewModel extends BaseViewModel<BaseModel> {

    public BindingCommand nextCommand = new BindingCommand<>(() -> openAgeSelector());
    public BindingCommand boyCommand = new BindingCommand<>(() -> selectBoy());
    public BindingCommand girlCommand = new BindingCommand<>(() -> selectGirl());

    public SelectorSexViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    private void openAgeSelector() {
        // With no extra, a submit on the age screen maps the sex to -1, and updateUserInfo stops
        // with a toast.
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
