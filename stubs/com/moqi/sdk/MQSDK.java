// Stand-in for the TaoDou (moqi) ad SDK entry point: init does nothing and succeeds.
package com.moqi.sdk;

import android.content.Context;

public final class MQSDK {
    private static final MQSDK INSTANCE = new MQSDK();

    private MQSDK() {}

    public static MQSDK getInstance() { return INSTANCE; }

    public void initSdk(Context context, String appId, String key) {}
}
