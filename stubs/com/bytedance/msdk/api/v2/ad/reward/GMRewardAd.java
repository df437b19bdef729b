// Stand-in for the GroMore (msdk) reward video ad: a load reports no fill.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import java.util.List;

public class GMRewardAd {
    public GMRewardAd(Activity activity, String adUnitId) {}

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_NO_AD, "no fill")));
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {}

    /** Nothing was loaded, so there is nothing to show. */
    public void showRewardAd(Activity activity) {}

    public boolean isReady() { return false; }

    public void destroy() {}

    /** No bidding took place: no info. */
    public List<GMAdEcpmInfo> getMultiBiddingEcpm() { return null; }

    public GMAdEcpmInfo getBestEcpm() { return null; }

    public List<GMAdEcpmInfo> getCacheList() { return null; }
}
