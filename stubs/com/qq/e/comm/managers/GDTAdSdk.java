// Stand-in for the Tencent GDT (Youlianghui) ad SDK entry point: init does nothing and succeeds.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private GDTAdSdk() {}

    public static void init(Context context, String appId) {}
}
