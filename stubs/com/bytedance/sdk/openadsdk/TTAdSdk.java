// Stand-in for the Pangle (CSJ) ad SDK entry point: init succeeds, every ad load reports no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    public interface InitCallback {
        void success();
        void fail(int code, String msg);
    }

    private static final StandInAdNative MANAGER = new StandInAdNative();

    private TTAdSdk() {}

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

/** The stand-in has no ads to serve: each load answers with the SDK's "no ad" error (20001). */
final class StandInAdNative implements TTAdManager, TTAdNative {
    private static final int NO_AD = 20001;
    private static final String NO_AD_MSG = "no fill";
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override public TTAdNative createAdNative(Context context) { return this; }

    /**
     * The timeout goes unused, so onTimeout never fires; Pangle calls it when loading outlasts it.
     */
    @Override public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        main.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    @Override public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        main.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    @Override public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        main.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }

    @Override public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        main.post(() -> listener.onError(NO_AD, NO_AD_MSG));
    }
}
