package com.calnonex.gslzagsj;

import com.peldatix.appbasein.BaseApp;

/** The application that the manifest names. */
public class AppApplication extends BaseApp {
    public static AppApplication instance;

    /** Set when the ad configuration's app id changed, so the SDKs need a fresh start of the app. */
    public static boolean restartApp;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
