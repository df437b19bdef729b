// Stand-in for the Pangle (CSJ) load type enum.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType { LOAD }
