// Stand-in for the GroMore (msdk) GDT slot option.
package com.bytedance.msdk.api.v2.slot;

public final class GMAdSlotGDTOption {
    public static final class Builder {
        public GMAdSlotGDTOption build() { return new GMAdSlotGDTOption(); }
    }
}
