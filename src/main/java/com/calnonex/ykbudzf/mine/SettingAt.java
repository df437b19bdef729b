/*
 * Settings screen that turns SettingViewModel events into dialogs, toasts and a push-notification
 * toggle. initData hides the privacy and agreement rows when the PRIVACY switch is off. It also
 * syncs the push icon with system notification permission and the stored preference, inflates the
 * clear-cache dialog binding and shows the current cache size. initViewObservable maps view-model
 * events to the clear-cache dialog, the clearing itself, the upgrade check and the hidden tap
 * counter. The push icon is handled directly in onClick, and a permission request started there is
 * resolved in onRestart when the user returns.
 */
package com.calnonex.ykbudzf.mine;

import app.ui.binding.LayoutBinding;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.ui.binding.SearchCacheClearDialogBinding;
import app.ui.binding.SettingBinding;
import app.main.api.ApiFactory;
import base.app.util.NotificationHelper;
import com.peldatix.adbcdf.AppUtils;
import app.ads.AppHelper;
import base.app.util.DeviceTypeHelper;
import app.ads.Logger;
import base.app.widget.dialog.DialogFactory;
import app.upgrade.UpgradeDialog;

import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.calnonex.mcxqqr.OpenStatus;
import com.calnonex.mcxqqr.SPKey;
import com.zhpphls.juzi.R;

import text.codec.StringDecoder;

import java.io.File;

public class SettingAt extends BaseAt<SettingBinding, SettingViewModel> implements View.OnClickListener {
    /**
     * Created on first show by toggleClearHistoryDialog and reused after that; onDestroy drops the
     * reference.
     */
    public Dialog clearCacheDialog;
    /**
     * Inflated in initData and bound to the same view model as the screen, so the dialog layout
     * sees the same fields and commands.
     */
    public SearchCacheClearDialogBinding dialogBinding;
    /**
     * Its tag, not its drawable, is what onClick reads to decide whether push is currently on.
     */
    public ImageView pushCheckImage;
    public String channel="";
    /**
     * Set when turning push on needed a permission request; onRestart reads it and clears it.
     */
    public boolean PENDING_PUSH=false;
    /**
     * Stays 0 when the helper reports no install time; otherwise it holds the helper value divided
     * by 1000.
     */
    public long install_time=0;
    /**
     * Sliding window of the last four tap times from SystemClock.uptimeMillis(); index 0 holds the
     * oldest.
     */
    public long[] fastClick = new long[4];

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public void initData() {
        super.initData();
        // Both legal rows are hidden together whenever this switch is closed.
        if (!AppHelper.INSTANCE.isSwitchOpen(OpenStatus.PRIVACY)){
            binding.privacyItem.setVisibility(View.GONE);
            binding.agreementItem.setVisibility(View.GONE);
        }

        // Used only in the debug toast built by showAboutInfo.
        channel= AppUtils.getChannel(AppApplication.getInstance());
        // The guard keeps install_time at 0 when no install time is recorded.
        if (DeviceTypeHelper.getInstallTime()>0){
            install_time=DeviceTypeHelper.getInstallTime()/1000;
        }
        pushCheckImage=findViewById(R.id.iv_check);
        pushCheckImage.setOnClickListener(this);
        // With notifications allowed, the icon follows the stored preference. Otherwise the
        // preference is forced off so it never claims push is on while notifications are blocked.
        if (NotificationHelper.isEnabled(this)){
            if (DeviceTypeHelper.isPushEnabled()){
                pushCheckImage.setImageResource(R.drawable.ic_set_push_open);
                pushCheckImage.setTag(StringDecoder.decode("AgkEAgo"));
            }else{
                pushCheckImage.setImageResource(R.drawable.ic_set_push_close);
                pushCheckImage.setTag(StringDecoder.decode("FA8iCQQCCg"));
            }
        }else{
            DeviceTypeHelper.setPushEnabled(false);
            pushCheckImage.setImageResource(R.drawable.ic_set_push_close);
            pushCheckImage.setTag(StringDecoder.decode("FA8iCQQCCg"));
        }
        // A null parent with attach false leaves the view free to be handed to DialogFactory as
        // the dialog content.
        dialogBinding = (SearchCacheClearDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_search_cache_clear, null, false);
        dialogBinding.setViewModel(viewModel);
        try {
            // Initial size string shown by the dialog; if getSize throws, the field stays unset.
            viewModel.cacheSize.set(FileUtils.getSize(getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each clear-cache command from the view model opens, or re-shows, the confirmation
        // dialog.
        viewModel.clearCacheEvent.observe(this, v -> toggleClearHistoryDialog(true));

        // True runs clearHistory and false skips it; either value closes the dialog, so false acts
        // as a cancel.
        viewModel.pushSwitchEvent.observe(this, aBoolean -> {
            if (aBoolean) {
                clearHistory();
            }
            if (clearCacheDialog != null) {
                clearCacheDialog.dismiss();
            }
        });

        // Passes false together with the upgrade info taken from the application's init bean.
        viewModel.upgradeEvent.observe(this, v -> UpgradeDialog.Companion.checkUpgrade(false, AppApplication.getInstance().getSysInitBean().getUpgrade_info()));
        viewModel.debugTapEvent.observe(this, v -> {
            showAboutInfo();
        });
    }

    // Four taps within three seconds show the debug info toast
    public final void showAboutInfo(){
        // Shifting left drops the oldest time and frees the last slot for this tap.
        System.arraycopy(fastClick, 1, fastClick, 0, fastClick.length - 1);
        fastClick[fastClick.length - 1] = SystemClock.uptimeMillis();
        // Example: taps at 10000, 10500, 11000 and 11500 ms leave 10000 in slot 0, which is at
        // least 11500 - 3000 = 8500, so the toast shows. If slot 0 held 6000, it would not.
        if (fastClick[0] >= (SystemClock.uptimeMillis() - 3000)) {
            // Resetting to zeros means the next toast needs four fresh taps.
            fastClick = new long[4];
            ToastUtils.showShort(StringDecoder.decode("h9Tqic70hu_OhMPijt37BwANEgRrh9nBiODyhO7Whdnbjt37")+channel +StringDecoder.decode("a4XZ6onc3IfNwIf00Y7d-w")+ DeviceTypeHelper.getDeviceId()+StringDecoder.decode("a4nG44b96of214j03o7d-w")+install_time+StringDecoder.decode("a4fzzIf134TY3oTw64fNwIf00Y7d-w")+DeviceTypeHelper.getUserId()+
                    StringDecoder.decode("a4TxzoTryYfNwIf00Y7d-w")+ SPUtils.getInstance().getInt(SPKey.launchCount));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_check:
                // The tag paired with the open icon means push is on, so this tap turns it off
                // without any permission check.
                if (pushCheckImage.getTag().equals(StringDecoder.decode("AgkEAgo"))){
                    pushCheckImage.setTag(StringDecoder.decode("FA8iCQQCCg"));
                    pushCheckImage.setImageResource(R.drawable.ic_set_push_close);
                    DeviceTypeHelper.setPushEnabled(false);
                }else{
                    // Turning push on needs notification permission. Without it, the request is
                    // made and the outcome is picked up in onRestart, because the callback body is
                    // empty.
                    if (NotificationHelper.isEnabled(this)){
                        DeviceTypeHelper.setPushEnabled(true);
                        pushCheckImage.setTag(StringDecoder.decode("AgkEAgo"));
                        pushCheckImage.setImageResource(R.drawable.ic_set_push_open);
                    }else{
                        // Set before the version check, so on versions below KITKAT the flag is
                        // raised even though no request is made.
                        PENDING_PUSH=true;
                        //请求通知栏权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            NotificationHelper.requestPermission(this, new NotificationHelper.Callback() {
                                @Override
                                public void onResult() {

                                }
                            });
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status bar icons over a transparent bar, matching UpdateHeadAt.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the field is cleared here; a later toggleClearHistoryDialog call would build a new
        // dialog.
        if (clearCacheDialog != null) {
            clearCacheDialog = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is cleared first, so if permission is still refused the icon stays off and the
        // user must tap again.
        if (PENDING_PUSH){
            PENDING_PUSH=false;
            if (NotificationHelper.isEnabled(this)){
                DeviceTypeHelper.setPushEnabled(true);
                pushCheckImage.setTag(StringDecoder.decode("AgkEAgo"));
                pushCheckImage.setImageResource(R.drawable.ic_set_push_open);
            }
        }
    }


    //清除缓存
    private void clearHistory() {
        // Any exception in these steps is swallowed, so a failure part way through skips both the
        // size refresh and the toast.
        try {
            CleanUtils.cleanInternalCache();
            // Besides the internal cache, a fixed folder under the external storage root is
            // deleted when it exists.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + StringDecoder.decode("PgkC");
            Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcX19fQREAFQlBXEE")+path);
            if (FileUtils.isFileExists(path)) {
                FileUtils.delete(path);
            }
            // Recomputed from the app cache directory so the dialog shows the size left after
            // cleaning.
            viewModel.cacheSize.set(FileUtils.getSize(getCacheDir()));
            ToastUtils.showShort(StringDecoder.decode("ht3yhMz5h9nkhvHnh-nxhOv-"));
        } catch (Exception e) {
        }
    }




    /**
     * 显示或隐藏清除缓存弹框
     *
     * @param isShow 是否显示
     */
    public void toggleClearHistoryDialog(boolean isShow) {
        if (isShow) {
            // Relies on dialogBinding from initData; the dialog is built once and every later show
            // reuses it.
            if (clearCacheDialog == null) {
                clearCacheDialog = DialogFactory.create(this, dialogBinding.getRoot(), true);
            }
            clearCacheDialog.show();
        } else {
            // Hiding a dialog that was never created does nothing.
            if (clearCacheDialog != null) {
                clearCacheDialog.dismiss();
            }
        }
    }

    @Override
    public SettingViewModel initViewModel() {
        // The view model is built with the application instance and a model from
        // ApiFactory.create().
        return new SettingViewModel(AppApplication.getInstance(), ApiFactory.create());
    }

}
