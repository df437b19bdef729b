// Stand-in for the TaoDou (moqi) reward video loader: a load reports no fill.
package com.moqi.sdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.moqi.sdk.callback.RewardVideoADCallBack;

public class MQRewardVideoLoader {
    private static final int NO_AD = 40020;

    private RewardVideoADCallBack callBack;

    public MQRewardVideoLoader(Activity activity, String posId) {}

    public void setRewardVideoADCallBack(RewardVideoADCallBack callBack) { this.callBack = callBack; }

    public void loadAD() {
        RewardVideoADCallBack target = callBack;
        if (target != null) new Handler(Looper.getMainLooper()).post(() -> target.onAdFail(NO_AD, "no fill"));
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void showAD(Activity activity) {}
}
