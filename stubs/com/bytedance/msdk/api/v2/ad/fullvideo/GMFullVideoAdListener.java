// Stand-in for the GroMore (msdk) full-screen video show listener.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMFullVideoAdListener {
    void onFullVideoAdShow();
    void onFullVideoAdClick();
    void onFullVideoAdClosed();
    void onVideoComplete();
    void onVideoError();
    void onFullVideoAdShowFail(AdError adError);
    void onSkippedVideo();
    void onRewardVerify(RewardItem item);
}
