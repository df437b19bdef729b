// Stand-in for the Tencent GDT native express ad view (never served by the stand-in loader).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {}

    public void setMediaListener(NativeExpressMediaListener listener) {}
}
