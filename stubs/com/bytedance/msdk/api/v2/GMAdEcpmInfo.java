// Stand-in for the GroMore (msdk) bidding info the app logs.
package com.bytedance.msdk.api.v2;

public interface GMAdEcpmInfo {
    int getAdNetworkPlatformId();
    String getAdNetworkRitId();
    int getReqBiddingType();
    String getPreEcpm();
    String getLevelTag();
    String getErrorMsg();
}
