// Stand-in for the GroMore (msdk) Baidu slot option.
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotBaiduOption {
    public static final class Builder {
        public GMAdSlotBaiduOption build() { return new GMAdSlotBaiduOption(); }
    }
}
