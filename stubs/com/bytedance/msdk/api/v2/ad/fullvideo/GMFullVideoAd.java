// Stand-in for the GroMore (msdk) full-screen video ad: a load reports no fill.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GMFullVideoAd {
    public GMFullVideoAd(Activity activity, String adUnitId) {}

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFullVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no fill")));
    }

    public boolean isReady() { return false; }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {}

    /** Nothing was loaded, so there is nothing to show. */
    public void showFullAd(Activity activity) {}
}
