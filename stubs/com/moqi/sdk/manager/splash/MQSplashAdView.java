// Stand-in for the TaoDou (moqi) splash ad view: an empty view whose load reports no fill.
package com.moqi.sdk.manager.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.moqi.sdk.callback.SplashAdCallBack;

public class MQSplashAdView extends FrameLayout {
    private static final int NO_AD = 40020;

    private SplashAdCallBack callBack;

    public MQSplashAdView(Activity activity, String posId, ViewGroup container) {
        super(activity);
    }

    public void setSplashAdCallBack(SplashAdCallBack callBack) { this.callBack = callBack; }

    public void loadAd() {
        SplashAdCallBack target = callBack;
        if (target != null) new Handler(Looper.getMainLooper()).post(() -> target.onAdFail(NO_AD, "no fill"));
    }
}
