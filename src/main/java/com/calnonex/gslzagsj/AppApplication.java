package com.calnonex.gslzagsj;

import com.peldatix.appbasein.BaseApp;

/** The application that the manifest names. */
public class AppApplication extends BaseApp {
    public static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
