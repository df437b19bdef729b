// Stand-in for the Tencent GDT ad size value.
package com.qq.e.ads.nativ;

public final class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {}
}
