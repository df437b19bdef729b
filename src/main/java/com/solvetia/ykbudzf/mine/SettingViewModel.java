/*
 * Holds the state and commands behind the settings screen: a title, a version label and the
 * cache-size text for data binding, plus b_2 commands the bound views run. Each command either
 * fires one of the event fields or opens WebsiteAt. SettingAt observes those events and does the
 * real work, so this class never touches views or dialogs. dialogEvent carries both answers from
 * the clear-cache dialog: true for confirm and false for cancel.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import b.j.b.a.b_2;
import b.j.c.e.a;
import core.app.data.BaseModel;
import core.app.util.AppInfoUtil;

import com.player.config.Constant;
import com.solvetia.ui.toolbar.ToolbarViewModel;
import com.player.ui.website.WebsiteAt;

public class SettingViewModel extends ToolbarViewModel<BaseModel> {

    public ObservableField<String> versionName = new ObservableField<>();
    // 历史记录点击事件
    public a<Void> clearHistoryEvent = new a<>();
    // 缓存大小
    public ObservableField<String> cacheSizeText = new ObservableField<>();
    public a<Void> upgradeEvent = new a<>();
    public a<Void> logEvent = new a<>();

    // 历史记录
    public b_2 clearHistoryCommand = new b_2(() -> onClearHistory());
    // 用户协议
    public b_2 userProtocolCommand = new b_2(() -> openUserProtocol());
    // 隐私政策
    public b_2 privateProtocolCommand = new b_2(() -> openPrivateProtocol());
    // 软件升级
    public b_2 upgradeCommand = new b_2(() -> notifyUpgrade());

    // 查询调试信息
    public b_2 logCommand = new b_2(() -> notifyLogRequest());

    // 删除缓存弹框
    public a<Boolean> dialogEvent = new a<>();
    // 隐藏弹框
    public b_2 hideDialogCommand = new b_2(() -> notifyHideDialog());
    // 确认清空缓存
    public b_2 showDialogCommand = new b_2(() -> notifyShowDialog());

    /**
     * Title and version label are set once at construction; the label is a prefix from decode
     * followed by the app's version name.
     */
    public SettingViewModel(@NonNull Application application, BaseModel repository) {
        super(application, repository);
        title.set(decode("").intern());
        String versionNameStr = decode("").intern() + AppInfoUtil.getVersionName(application);
        versionName.set(versionNameStr);
    }


    /**
     * 确认清空缓存
     */
    private void notifyShowDialog() {
        // SettingAt reads true as the confirm answer and clears the caches.
        dialogEvent.postValue(true);
    }

    /**
     * 清除历史记录
     */
    private void onClearHistory() {
        // Carries no data; SettingAt only shows the clear dialog in response.
        clearHistoryEvent.call();
    }


    private void openUserProtocol() {
        Bundle bundle = new Bundle();
        // Both protocol openers put the same two keys in the Bundle and differ only in the URL
        // taken from Constant.
        bundle.putString(decode("").intern(), decode("").intern());
        String user_url = Constant.INSTANCE.getProtocol_user();
        bundle.putString(decode("").intern(), user_url);
        this.startActivity(WebsiteAt.class, bundle);
    }

    private void openPrivateProtocol() {
        Bundle bundle = new Bundle();
        bundle.putString(decode("").intern(), decode("").intern());
        String private_url = Constant.INSTANCE.getProtocol_private();
        bundle.putString(decode("").intern(), private_url);
        this.startActivity(WebsiteAt.class, bundle);
    }



    /**
     * 软件升级
     */
    private void notifyUpgrade() {
        // The upgrade check itself runs in SettingAt.
        upgradeEvent.call();
    }

    /**
     * 查询调试信息
     */
    private void notifyLogRequest() {
        // Fires on every tap; the four-taps-in-3-seconds counting is done in
        // SettingAt.sendDebugLog.
        logEvent.call();
    }


    private void notifyHideDialog() {
        // Sent as false, which SettingAt treats as cancel: caches are left alone and the dialog is
        // only dismissed.
        dialogEvent.postValue(false);
    }

    // 解密字符串
    private static String decode(String s){StringBuilder builder = new StringBuilder();char[] cs = s.toCharArray();for (int i = 0; i < cs.length; i++) {switch (i % 4) {case 0: builder.append((char) (cs[i] ^ 0x67677)); break;case 1: builder.append((char) (cs[i] ^ 0x5b9493df)); break;case 2: builder.append((char) (cs[i] ^ 0xaa730f54)); break;default: builder.append((char) ~cs[i]); break;}}return builder.toString();}}
