// Stand-in for the TV-casting library's com.cast.ui.DetailTVActivity (not served): the TV remote
// screen; with no device to control it closes at once.
package com.cast.ui;

import android.app.Activity;
import android.os.Bundle;

public class DetailTVActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
