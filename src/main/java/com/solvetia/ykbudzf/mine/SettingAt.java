/*
 * Runs the settings screen: it binds ActivitySettingBinding to a SettingViewModel, hides the two
 * protocol rows when the privacy switch is off, and mirrors the push-notification preference in
 * the iv_check icon and its tag. Work requested by the view model comes back here through the
 * observers set up in initViewObservable. clearHistoryEvent opens a dialog that is built once and
 * then reused. dialogEvent either clears caches or only dismisses that dialog, upgradeEvent starts
 * an upgrade check, and logEvent counts taps toward a debug message. Push state lives in three
 * places that must agree: AppPrefs, the icon and the tag that onClick reads back.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import b.c.a.b.j_2;
import b.c.a.b.u;
import b.j.f.m_2;
import b.j.f.q;
import core.app.data.BaseModel;
import core.app.databinding.ActivitySettingBinding;
import core.app.databinding.DialogSearchCacheClearBinding;
import core.app.inject.Injection;
import core.app.update.manager.UpgradeManager;
import core.app.util.AppPrefs;
import core.app.util.CacheUtil;
import core.app.util.LogUtil;
import core.app.util.NetworkUtil;
import core.app.util.NotificationUtil;
import core.app.util.ResponseUtil;
import core.app.widget.dialog.DialogUtil;

import com.player.base.AppApplication;
import com.player.base.BaseAt;
import com.player.config.OpenStatus;
import com.player.config.SPKey;
import com.media.juzi.R;

import java.io.File;

public class SettingAt extends BaseAt<ActivitySettingBinding, SettingViewModel> implements View.OnClickListener {

    /**
     * Besides the icon, its tag records which push state is shown, and onClick compares that tag
     * to decide the next state.
     */
    public ImageView iv_check;
    /**
     * Set just before sending the user to system notification settings so onRestart knows to
     * recheck permission; cleared there so ordinary restarts skip the check.
     */
    public boolean isLoadFormBackground = false;
    public DialogSearchCacheClearBinding layout_clear_dialog;
    public Dialog clearHistoryDialog;

    /**
     * Filled in initData and read only by sendDebugLog.
     */
    public String hardwareId = "";
    /**
     * Stays 0 unless AppPrefs holds a positive use duration.
     */
    public long durationSeconds = 0;
    /**
     * Times of the last four debug taps, oldest first; sendDebugLog shifts it on each tap and
     * replaces it after a trigger.
     */
    public long[] mHits = new long[4];

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public SettingViewModel initViewModel() {
        AppApplication application = AppApplication.getInstance();
        BaseModel repository = Injection.provideRepository();
        return new SettingViewModel(application, repository);
    }

    @Override
    public void initData() {
        super.initData();
        // With the privacy switch closed, both the user and privacy protocol rows are removed from
        // the layout.
        if (!ResponseUtil.instance.isOpen(OpenStatus.PRIVACY)) {
            ((ActivitySettingBinding) binding).userProtocolLayout.setVisibility(View.GONE);
            ((ActivitySettingBinding) binding).privacyProtocolLayout.setVisibility(View.GONE);
        }

        // 设备标识与使用时长
        hardwareId = NetworkUtil.getDeviceId(AppApplication.getInstance());
        if (AppPrefs.getUseDuration() > 0) {
            // Whole seconds by integer division, e.g. a stored 125400 gives 125.
            durationSeconds = AppPrefs.getUseDuration() / 1000;
        }

        // 推送开关
        iv_check = (ImageView) findViewById(R.id.iv_check);
        iv_check.setOnClickListener(this);
        boolean notifyEnabled = NotificationUtil.isNotificationEnabled(this);
        String pushTag = decode("").intern();
        // When the system blocks notifications, the stored preference is forced to false so the
        // switch can never show open in that case.
        if (notifyEnabled) {
            if (AppPrefs.isPushEnabled()) {
                iv_check.setImageResource(R.drawable.ic_set_push_open);
                iv_check.setTag(decode("").intern());
            } else {
                iv_check.setImageResource(R.drawable.ic_set_push_close);
                iv_check.setTag(pushTag);
            }
        } else {
            AppPrefs.setPushEnabled(false);
            iv_check.setImageResource(R.drawable.ic_set_push_close);
            iv_check.setTag(pushTag);
        }

        // 清除历史记录
        layout_clear_dialog = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_search_cache_clear, null, false);
        // Gives the dialog layout the same view model, and with it that view model's commands.
        layout_clear_dialog.setViewModel(viewModel);

        // If measuring fails the error is only printed and cacheSizeText keeps its previous value.
        try {
            String cacheSize = "" + CacheUtil.getTotalCacheSize(this);
            viewModel.cacheSizeText.set(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // 清除历史记录
        viewModel.clearHistoryEvent.observe(this, unused -> {
            onShowClearHistory(unused);
        });

        // 清空缓存
        viewModel.dialogEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                clearCache(aBoolean);
            }
        });

        // 软件升级
        viewModel.upgradeEvent.observe(this, unused -> {
            // Passes false together with the upgrade info held in the application's init data.
            UpgradeManager.instance.checkUpgrade(false, AppApplication.getInstance().getSysInitBean().getUpgrade_info());
        });

        viewModel.logEvent.observe(this, unused -> onLogRequested(unused));
    }

    private void onLogRequested(Void unused) {
        sendDebugLog();
    }

    private void onShowClearHistory(Void unused) {
        toggleClearHistoryDialog(true);
    }

    /**
     * Creates the dialog on first show and reuses it afterwards; a hide request before it exists
     * does nothing.
     */
    public void toggleClearHistoryDialog(boolean isShow) {
        if (isShow) {
            if (clearHistoryDialog == null) {
                clearHistoryDialog = DialogUtil.createDialog(this, layout_clear_dialog.getRoot(), true);
            }
            clearHistoryDialog.show();
        } else if (clearHistoryDialog != null) {
            clearHistoryDialog.dismiss();
        }
    }

    /**
     * 清空缓存
     */
    private void clearCache(Boolean aBoolean) {
        // Only true clears anything; false falls straight through to dismissing the dialog.
        if (aBoolean) {
            try {
                CacheUtil.clearAllCache(this);

                String fileName = decode("").intern();
                // A second directory directly under the external storage root is removed too, but
                // only when j_2.e returns true for that path.
                String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileName;
                LogUtil.log(decode("").intern() + rootPath);
                if (j_2.e(rootPath)) {
                    CacheUtil.deleteDir(new File(rootPath));
                }
                // Recomputed after deletion so the bound label shows what remains.
                String cacheSize = "" + CacheUtil.getTotalCacheSize(this);
                viewModel.cacheSizeText.set(cacheSize);
                q.c(decode("").intern());
            } catch (Exception ignored) {

            }
        }

        // Runs even when a step above threw, because the catch swallows every exception.
        if (clearHistoryDialog != null) {
            clearHistoryDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b.j.f.n.a(this, true);
        m_2.c(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_check: {
                Object view_tag = iv_check.getTag();
                String pushTag = decode("").intern();
                // A tag matching pushTag turns push off without asking the system; any other tag
                // turns it on only if the OS allows notifications, otherwise the user is sent to
                // system settings and onRestart completes the change.
                if (view_tag.equals(pushTag)) {
                    iv_check.setTag(decode("").intern());
                    iv_check.setImageResource(R.drawable.ic_set_push_close);
                    AppPrefs.setPushEnabled(false);
                } else {
                    boolean open = NotificationUtil.isNotificationEnabled(this);
                    if (open) {
                        AppPrefs.setPushEnabled(true);
                        iv_check.setTag(pushTag);
                        iv_check.setImageResource(R.drawable.ic_set_push_open);
                    } else {
                        isLoadFormBackground = true;
                        // On API levels below 19 the flag is still set, but no settings screen is
                        // opened.
                        if (Build.VERSION.SDK_INT >= 19) {
                            NotificationUtil.openNotificationSetting(this, new NotificationUtil.Callback() {
                                @Override
                                public void onResult() {

                                }
                            });
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference so it is not kept after the activity is destroyed.
        if (clearHistoryDialog != null) {
            clearHistoryDialog = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Only ever switches push on; if the user came back without enabling notifications, the
        // switch stays closed.
        if (isLoadFormBackground) {
            isLoadFormBackground = false;
            boolean isOpen = NotificationUtil.isNotificationEnabled(this);
            if (isOpen) {
                AppPrefs.setPushEnabled(true);
                iv_check.setTag(decode("").intern());
                iv_check.setImageResource(R.drawable.ic_set_push_open);
            }
        }
    }

    // 3 秒内连续点击 4 次时显示调试信息
    public final void sendDebugLog() {
        // Shifts every time one slot left, e.g. [t1,t2,t3,t4] becomes [t2,t3,t4,t4], and the
        // newest time then overwrites the last slot.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // Triggers when the oldest of the four taps is within 3000 ms of now, e.g. taps at 0, 800,
        // 1600 and 2400 trigger, but 0, 3100, 3200 and 3300 do not. Replacing the array with zeros
        // makes four new taps necessary before it triggers again.
        if (mHits[0] >= (SystemClock.uptimeMillis() - 3000)) {
            mHits = new long[4];

            // One string joins hardwareId, version info, durationSeconds, login info and the
            // launch-count value, each after its own label, and is handed to q.c.
            q.c(decode("").intern() + hardwareId + decode("").intern() + AppPrefs.getVersionInfo()
                    + decode("").intern() + durationSeconds
                    + decode("").intern() + AppPrefs.getLoginInfo()
                    + decode("").intern() + u.c().f(SPKey.INSTANCE.getLaunchCount()));
        }
    }

    // 解密字符串
    private static String decode(String s){StringBuilder builder = new StringBuilder();char[] cs = s.toCharArray();for (int i = 0; i < cs.length; i++) {switch (i % 4) {case 0: builder.append((char) (cs[i] ^ 0x2ce41)); break;case 1: builder.append((char) (cs[i] ^ 0x56caa2a8)); break;case 2: builder.append((char) (cs[i] ^ 0xe098a6a9)); break;default: builder.append((char) ~cs[i]); break;}}return builder.toString();}}
