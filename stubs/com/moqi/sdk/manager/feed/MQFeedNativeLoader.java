// Stand-in for the TaoDou (moqi) feed ad loader: a load reports no fill.
package com.moqi.sdk.manager.feed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.moqi.sdk.callback.FeedNativeAdCallBack;

/**
 * Unlike the SDK, this loader drops its activity, position id and count.
 */
public class MQFeedNativeLoader {
    private static final int NO_AD = 40020;

    private FeedNativeAdCallBack callBack;

    public MQFeedNativeLoader(Activity activity, String posId, int count) {}

    public void setNativeAdCallBack(FeedNativeAdCallBack callBack) { this.callBack = callBack; }

    public void loadAd() {
        FeedNativeAdCallBack target = callBack;
        if (target != null) new Handler(Looper.getMainLooper()).post(() -> target.onAdFail(NO_AD, "no fill"));
    }
}
