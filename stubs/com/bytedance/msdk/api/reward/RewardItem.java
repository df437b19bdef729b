// Stand-in for the GroMore (msdk) reward item (never produced: the stand-in serves no ads).
package com.bytedance.msdk.api.reward;

public interface RewardItem {}
