// Stand-in for the GroMore (msdk) splash ad: a load reports no fill.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    public GMSplashAd(Activity activity, String adUnitId) {}

    public void setAdSplashListener(GMSplashAdListener listener) {}

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onSplashAdLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no fill")));
    }

    /** Nothing was loaded, so there is nothing to show. */
    public void showAd(ViewGroup container) {}
}
