// Stand-in for the GroMore (msdk) privacy answers the app overrides.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public String getMacAddress() { return null; }
    public boolean isCanUsePhoneState() { return false; }
}
