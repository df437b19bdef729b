// Stand-in for the TaoDou (moqi) splash callback interface.
package com.moqi.sdk.callback;

public interface SplashAdCallBack {
    void onAdCached();
    void onAdShow();
    void onAdClick();
    void onAdSkipped();
    void onAdComplete();
    void onAdClose();
    void onAdFail(int code, String message);
}
