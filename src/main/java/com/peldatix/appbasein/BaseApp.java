package com.peldatix.appbasein;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.calnonex.mcxqqr.AdInfoResp;
import com.peldatix.comentity.SysInitBean;

/**
 * The application base: holds the running instance and the state that screens share
 * (free-time end, the app init configuration and the ad configuration).
 */
public class BaseApp extends Application {
    /**
     * Set only in onCreate; getInstance returns null before that has run.
     */
    private static BaseApp instance;

    /** Time in milliseconds until which the user has ad-free time. */
    public long freeTime;

    /** The configuration that app init returned (StartupManager sets it). */
    private SysInitBean sysInitBean;

    /** The ad configuration last loaded. */
    private AdInfoResp adInfoResp;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before Utils.init, so getInstance already answers for the rest of
        // startup.
        instance = this;
        Utils.init(this);
    }

    public long getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }

    public SysInitBean getSysInitBean() {
        return sysInitBean;
    }

    public void setSysInitBean(SysInitBean sysInitBean) {
        this.sysInitBean = sysInitBean;
    }

    public AdInfoResp getAdInfoResp() {
        return adInfoResp;
    }

    public void setAdInfoResp(AdInfoResp adInfoResp) {
        this.adInfoResp = adInfoResp;
    }
}
