// Stand-in for the GroMore (msdk) reward video show listener.
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMRewardedAdListener {
    void onRewardClick();
    void onRewardedAdClosed();
    void onRewardVerify(RewardItem item);
    void onRewardedAdShow();
    void onRewardedAdShowFail(AdError adError);
    void onVideoComplete();
    void onVideoError();
    void onSkippedVideo();
}
