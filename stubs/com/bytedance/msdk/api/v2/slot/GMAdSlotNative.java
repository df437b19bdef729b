// Stand-in for the GroMore (msdk) native request slot: the builder calls the app makes.
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotNative {
    /**
     * Unlike GroMore, setters store nothing.
     */
    public static final class Builder {
        public Builder setGMAdSlotGDTOption(GMAdSlotGDTOption option) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setAdCount(int count) { return this; }
        public GMAdSlotNative build() { return new GMAdSlotNative(); }
    }
}
