/*
 * View model for the settings screen that holds display fields and turns binding commands into
 * events for SettingAt. Each command either fires an event the activity observes (clear-cache
 * prompt, upgrade check, debug taps, clear confirm or cancel) or, for the agreement and privacy
 * rows, opens WebsiteAt itself with a title and a URL. cacheSize is filled and refreshed by the
 * activity, not here.
 */
package com.calnonex.ykbudzf.mine;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseModel;
import com.blankj.utilcode.util.AppUtils;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import com.calnonex.mcxqqr.Constant;
import com.solvetia.ui.toolbar.ToolbarViewModel;
import com.calnonex.ykbudzf.website.WebsiteAt;

import text.codec.StringDecoder;

public class SettingViewModel extends ToolbarViewModel<BaseModel> {

    /**
     * Set once in the constructor as a fixed prefix followed by the app's version name.
     */
    public ObservableField<String> versionText = new ObservableField<>();
    public SingleLiveEvent<Void> clearCacheEvent = new SingleLiveEvent<>();
    /**
     * Holds the size string produced by FileUtils.getSize in SettingAt.
     */
    public ObservableField<String> cacheSize = new ObservableField<>();
    public SingleLiveEvent<Void> upgradeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> debugTapEvent = new SingleLiveEvent<>();
    public BindingCommand clearCacheCommand = new BindingCommand(SettingViewModel.this::requestClearCache);
    public BindingCommand userAgreementCommand = new BindingCommand(SettingViewModel.this::openUserAgreement);
    public BindingCommand privacyPolicyCommand = new BindingCommand(SettingViewModel.this::openPrivacyPolicy);
    public BindingCommand upgradeCommand = new BindingCommand(SettingViewModel.this::requestUpgrade);
    public BindingCommand debugTapCommand = new BindingCommand(SettingViewModel.this::fireDebugTap);

    /**
     * SettingAt treats true as confirmation to clear the cache and closes the dialog on either
     * value.
     */
    public SingleLiveEvent<Boolean> pushSwitchEvent = new SingleLiveEvent<>();

    /**
     * pushOffCommand posts false and pushOnCommand posts true to pushSwitchEvent.
     */
    public BindingCommand pushOffCommand = new BindingCommand(SettingViewModel.this::notifyPushDisabled);
    public BindingCommand pushOnCommand = new BindingCommand(SettingViewModel.this::notifyPushEnabled);


    public SettingViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
        // The toolbar title is a fixed string set once.
        title.set(StringDecoder.decode("ic_fhtzP"));
        versionText.set(StringDecoder.decode("hNzyhOjshujph_3NQQ") + AppUtils.getAppVersionName());
    }


    private void notifyPushEnabled() {
        // postValue hands the value to the main thread, so this works from any thread, unlike the
        // call() used by the other events.
        pushSwitchEvent.postValue(true);
    }


    private void requestClearCache() {
        clearCacheEvent.call();
    }
    private void openUserAgreement(){
        // Both legal pages use the same two bundle keys, a title and a URL taken from Constant, so
        // WebsiteAt reads them the same way.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode("FRENPg8ADAQ"), StringDecoder.decode("hvXJh-nWhOzuic_P"));
        String url = Constant.INSTANCE.getProtocol_user();
        bundle.putString(StringDecoder.decode("FBMN"), url);
        startActivity(WebsiteAt.class, bundle);
    }
    private void openPrivacyPolicy(){
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode("FRENPg8ADAQ"), StringDecoder.decode("iPvxhsbghOzuic_P"));
        String url = Constant.INSTANCE.getProtocol_private();
        bundle.putString(StringDecoder.decode("FBMN"), url);
        startActivity(WebsiteAt.class, bundle);
    }
    private void requestUpgrade() {
        upgradeEvent.call();
    }

    private void fireDebugTap() {
        debugTapEvent.call();
    }


    private void notifyPushDisabled() {
        pushSwitchEvent.postValue(false);
    }


}
