package com.calnonex.gslzagsj;

import com.peldatix.appbasein.BaseApp;

/** The application that the manifest names. */
public class AppApplication extends BaseApp {
    public static AppApplication instance;

    /** Set when the ad configuration's app id changed, so the SDKs need a fresh start of the app. */
    public static boolean restartApp;

    /** Port of the local P2P server that plays and downloads videos through P2P; 0 while it does not run. */
    public static int port;

    /** Starts the P2P SDK's local server, which keeps the downloads in the app's files. */
    public static void loadP2pSdk() {
        try {
            // instance is set in onCreate; called earlier, this throws NullPointerException, which
            // the catch below does not take.
            port = p2p.LocalServer.start(new java.io.File(instance.getFilesDir(), "p2p"));
        } catch (java.io.IOException e) {
            // On failure port keeps its old value, 0 if the server never started.
            app.ads.Logger.log("==========>>> P2P server failed: " + e);
        }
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
