// Stand-in for the Pangle (CSJ) ad request slot: the builder calls the app makes.
package com.bytedance.sdk.openadsdk;

/**
 * Setters here drop their values and build yields an empty slot, unlike Pangle's builder.
 */
public final class AdSlot {
    public static final class Builder {
        public Builder setCodeId(String codeId) { return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setAdLoadType(TTAdLoadType type) { return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setNativeAdType(int type) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public AdSlot build() { return new AdSlot(); }
    }
}
