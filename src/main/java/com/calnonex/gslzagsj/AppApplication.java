package com.calnonex.gslzagsj;

import com.peldatix.appbasein.BaseApp;

/** The application that the manifest names. */
public class AppApplication extends BaseApp {
    public static AppApplication instance;

    /** Set when the ad configuration's app id changed, so the SDKs need a fresh start of the app. */
    public static boolean restartApp;

    /**
     * Port of the local P2P server that plays and downloads videos through P2P; 0 while it does not
     * run. No P2P SDK ships with the app, so nothing starts that server and the port stays 0.
     */
    public static int port;

    /** Starts the P2P SDK (and its local server) when the app has one; without it the port stays 0. */
    public static void loadP2pSdk() {
        app.ads.Logger.log("==========>>> P2P SDK not available, port " + port);
    }

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
