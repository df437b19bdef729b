package com.calnonex.ykbudzf.mine;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import b.c.a.b.j_2;
import b.c.a.b.u;
import base.mvvm.utils.SystemBarHelper;
import base.mvvm.utils.StatusBarColorHelper;
import base.mvvm.utils.Toaster;
import base.app.databinding.DialogSearchCacheClearBinding;
import base.app.databinding.ActivitySettingBinding;
import base.app.injection.Injection;
import base.app.util.NotificationHelper;
import base.app.util.UrlCipher;
import base.app.util.CacheUtils;
import base.app.util.PrefsHelper;
import base.app.util.DeviceTypeHelper;
import base.app.util.Logger;
import base.app.widget.dialog.DialogFactory;
import base.app.ui.upgrade.UpgradeHelper;

import com.calnonex.gslzagsj.AppApplication;
import com.calnonex.gslzagsj.BaseAt;
import com.calnonex.mcxqqr.OpenStatus;
import com.calnonex.mcxqqr.SPKey;
import com.zhpphls.juzi.R;

import text.codec.StringDecoder;

import java.io.File;

/**
 * Settings screen: push toggle, cache clearing, upgrade check and a hidden tap sequence that shows
 * device info.
 */
public class SettingAt extends BaseAt<ActivitySettingBinding, SettingViewModel> implements View.OnClickListener {
    public Dialog clearCacheDialog;
    public DialogSearchCacheClearBinding dialogBinding;
    public ImageView pushCheckImage;
    public String channel="";
    /**
     * Set when the push toggle asked for notification permission; onRestart reads and clears it.
     */
    public boolean PENDING_PUSH=false;
    public long install_time=0;
    /**
     * Timestamps of the last four debug taps, oldest first; all zero until four taps have
     * happened.
     */
    public long[] fastClick = new long[4];

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public void initData() {
        super.initData();
        // The privacy and agreement rows are shown only when the PRIVACY switch is open.
        if (!PrefsHelper.INSTANCE.isOpen(OpenStatus.PRIVACY)){
            binding.privacyItem.setVisibility(View.GONE);
            binding.agreementItem.setVisibility(View.GONE);
        }

        channel= UrlCipher.getChannel(AppApplication.getInstance());
        // Install time is read in milliseconds and kept in seconds; zero or less leaves
        // install_time at 0.
        if (DeviceTypeHelper.getInstallTime()>0){
            install_time=DeviceTypeHelper.getInstallTime()/1000;
        }
        pushCheckImage=findViewById(R.id.iv_check);
        pushCheckImage.setOnClickListener(this);
        // The on state needs both system notification permission and the stored push flag; without
        // permission the stored flag is forced to false.
        if (NotificationHelper.isEnabled(this)){
            if (DeviceTypeHelper.isPushEnabled()){
                pushCheckImage.setImageResource(R.drawable.ic_set_push_open);
                // The tag stands for the toggle state and onClick compares against it, so these
                // strings must match the ones used there.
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
        // The dialog layout is inflated once with no parent and reused each time the dialog opens.
        dialogBinding = (DialogSearchCacheClearBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_search_cache_clear, null, false);
        dialogBinding.setViewModel(viewModel);
        try {
            // A failure while measuring the cache size only leaves cacheSize unset.
            viewModel.cacheSize.set(CacheUtils.getTotalCacheSize(this) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.clearCacheEvent.observe(this, v -> toggleClearHistoryDialog(true));

        // true clears the cache first; both values dismiss the dialog.
        viewModel.pushSwitchEvent.observe(this, aBoolean -> {
            if (aBoolean) {
                clearHistory();
            }
            if (clearCacheDialog != null) {
                clearCacheDialog.dismiss();
            }
        });

        viewModel.upgradeEvent.observe(this, v -> UpgradeHelper.INSTANCE.check(false, AppApplication.getInstance().getSysInitBean().getUpgrade_info()));
        viewModel.debugTapEvent.observe(this, v -> {
            showAboutInfo();
        });
    }

    // Four taps within three seconds show the debug info toast
    public final void showAboutInfo(){
        // Shift the window left by one and put the newest tap last. If the oldest of the four taps
        // is within 3000 ms, four taps landed inside three seconds.
        System.arraycopy(fastClick, 1, fastClick, 0, fastClick.length - 1);
        fastClick[fastClick.length - 1] = SystemClock.uptimeMillis();
        if (fastClick[0] >= (SystemClock.uptimeMillis() - 3000)) {
            // Resetting the window means the next toast needs four fresh taps.
            fastClick = new long[4];
            Toaster.show(StringDecoder.decode("h9Tqic70hu_OhMPijt37BwANEgRrh9nBiODyhO7Whdnbjt37")+channel +StringDecoder.decode("a4XZ6onc3IfNwIf00Y7d-w")+ DeviceTypeHelper.getDeviceId()+StringDecoder.decode("a4nG44b96of214j03o7d-w")+install_time+StringDecoder.decode("a4fzzIf134TY3oTw64fNwIf00Y7d-w")+DeviceTypeHelper.getUserId()+
                    StringDecoder.decode("a4TxzoTryYfNwIf00Y7d-w")+ u.c().f(SPKey.INSTANCE.getLaunchCount()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_check:
                // Going from on to off needs no permission. Going from off to on enables push at
                // once if notifications are allowed; otherwise it asks for permission and waits
                // for onRestart.
                if (pushCheckImage.getTag().equals(StringDecoder.decode("AgkEAgo"))){
                    pushCheckImage.setTag(StringDecoder.decode("FA8iCQQCCg"));
                    pushCheckImage.setImageResource(R.drawable.ic_set_push_close);
                    DeviceTypeHelper.setPushEnabled(false);
                }else{
                    if (NotificationHelper.isEnabled(this)){
                        DeviceTypeHelper.setPushEnabled(true);
                        pushCheckImage.setTag(StringDecoder.decode("AgkEAgo"));
                        pushCheckImage.setImageResource(R.drawable.ic_set_push_open);
                    }else{
                        // The callback is empty, so the result is picked up in onRestart when the
                        // user returns from the permission screen.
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
        StatusBarColorHelper.setLightMode(this, true);
        SystemBarHelper.setupStatusBar(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped; the dialog is not dismissed here.
        if (clearCacheDialog != null) {
            clearCacheDialog = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Push is turned on only if permission was granted while the user was away; otherwise the
        // toggle stays off and the flag is still cleared.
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
        try {
            CacheUtils.clearAllCache(this);
            // Besides the app cache, a folder under external storage root is removed when it
            // exists.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + StringDecoder.decode("PgkC");
            Logger.log(StringDecoder.decode("XFxcXFxcXFxcXFxcX19fQREAFQlBXEE")+path);
            if (j_2.e(path)) {
                CacheUtils.deleteDir(new File(path));
            }
            // The size is measured again after deletion so the shown value reflects what remains.
            // Any exception skips the refresh and the toast.
            viewModel.cacheSize.set(CacheUtils.getTotalCacheSize(this) + "");
            Toaster.show(StringDecoder.decode("ht3yhMz5h9nkhvHnh-nxhOv-"));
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
            if (clearCacheDialog == null) {
                // Created lazily, then reused on later opens.
                clearCacheDialog = DialogFactory.create(this, dialogBinding.getRoot(), true);
            }
            clearCacheDialog.show();
        } else {
            if (clearCacheDialog != null) {
                clearCacheDialog.dismiss();
            }
        }
    }

    @Override
    public SettingViewModel initViewModel() {
        return new SettingViewModel(AppApplication.getInstance(), Injection.provideRepository());
    }

}
