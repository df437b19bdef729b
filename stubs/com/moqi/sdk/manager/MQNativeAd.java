// Stand-in for the TaoDou (moqi) native ad (never served by the stand-in loader).
package com.moqi.sdk.manager;

import android.view.View;

public interface MQNativeAd {
    View getADView();
}
