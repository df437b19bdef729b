// Stand-in for the TaoDou (moqi) reward video callback interface.
package com.moqi.sdk.callback;

public interface RewardVideoADCallBack {
    void onADLoad();
    void onVideoCached(String path);
    void onAdShow();
    void onAdClick();
    void onVideoComplete();
    void onReward();
    void onAdClose();
    void onAdFail(int code, String msg);
}
