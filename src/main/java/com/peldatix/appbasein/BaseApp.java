package com.peldatix.appbasein;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application base: holds the running instance and the state that screens share
 * (free-time end).
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    /** Time in milliseconds until which the user has ad-free time. */
    public long freeTime;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public long getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }
}
