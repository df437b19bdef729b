// Stand-in for the GroMore (msdk) reward-video request slot: the builder calls the app makes.
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * Setters here drop their values and build yields an empty slot, unlike GroMore's builder.
 */
public final class GMAdSlotRewardVideo {
    public static final class Builder {
        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return this; }
        public Builder setCustomData(Map<String, String> data) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setUseSurfaceView(boolean use) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public GMAdSlotRewardVideo build() { return new GMAdSlotRewardVideo(); }
    }
}
