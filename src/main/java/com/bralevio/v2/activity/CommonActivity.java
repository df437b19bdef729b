/*
 * Base activity. onCreate stores the activity as context and adds the full-screen flag if
 * isFullScreen says so. It then sets the view from createContentView and calls initView last, so
 * subclasses can use their views there.
 */
package com.bralevio.v2.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/** Base screen of the launcher app: its content view, then initView(). */
public abstract class CommonActivity extends AppCompatActivity {
    public Context context;

    public boolean isFullScreen() {
        return false;
    }

    public abstract View createContentView();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Subclasses opt in to full screen by overriding isFullScreen; the flag is added before
        // the content is set.
        if (isFullScreen()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(createContentView());
        initView();
    }
}
