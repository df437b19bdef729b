// Stand-in for the GroMore (msdk) splash request slot: the builder calls the app makes.
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotSplash {
    /**
     * Unlike GroMore, setters store nothing.
     */
    public static final class Builder {
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setTimeOut(int timeout) { return this; }
        public Builder setSplashButtonType(int type) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public GMAdSlotSplash build() { return new GMAdSlotSplash(); }
    }
}
