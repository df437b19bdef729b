// Stand-in for the Pangle (CSJ) full-screen video ad (never served by the stand-in loader).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene);
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);
}
