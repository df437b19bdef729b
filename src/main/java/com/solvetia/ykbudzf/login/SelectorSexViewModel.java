/*
 * Three bound commands open SelectorAgeAt for the sex the user tapped. Boy puts 1 in the bundle
 * and girl puts 2. The default command passes no bundle, so the age screen falls back to 0, which
 * it maps to -1, and there saving is refused; only the command that goes straight to the main
 * screen continues.
 */
package com.solvetia.ykbudzf.login;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import core.framework.binding.command.BindingCommand;
import core.app.data.BaseModel;

import com.framework.base.BaseViewModel;

public class SelectorSexViewModel extends BaseViewModel<BaseModel> {

    public SelectorSexViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    public BindingCommand defaultCommand = new BindingCommand(() -> {
        openAgeDefault();
    });

    public BindingCommand boyCommand = new BindingCommand(() -> {
        openAgeBoy();
    });

    public BindingCommand girlCommand = new BindingCommand(() -> {
        openAgeGirl();
    });

    private void openAgeDefault(){
        startActivity(SelectorAgeAt.class);
    }

    private void openAgeBoy(){
        Bundle bundle = new Bundle();
        bundle.putInt("",1);
        startActivity(SelectorAgeAt.class,bundle);
    }

    private void openAgeGirl(){
        Bundle bundle = new Bundle();
        bundle.putInt("",2);
        startActivity(SelectorAgeAt.class,bundle);
    }
}
