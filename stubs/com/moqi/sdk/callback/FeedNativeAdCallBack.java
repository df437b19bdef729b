// Stand-in for the TaoDou (moqi) feed ad callback interface.
package com.moqi.sdk.callback;

import com.moqi.sdk.manager.MQNativeAd;

public interface FeedNativeAdCallBack {
    void onAdCached(MQNativeAd ad);
    void onAdShow();
    void onAdClick();
    void onAdClose();
    void onAdFail(int code, String msg);
    void onVideoStartPlay();
    void onVideoPlayComplete();
}
