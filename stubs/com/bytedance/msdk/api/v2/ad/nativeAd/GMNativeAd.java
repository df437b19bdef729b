// Stand-in for the GroMore (msdk) native ad (never served by the stand-in loader).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

public interface GMNativeAd {
    boolean hasDislike();
    void setDislikeCallback(Activity activity, GMDislikeCallback callback);
    void setNativeAdListener(GMNativeExpressAdListener listener);
    void render();
    View getExpressView();
}
