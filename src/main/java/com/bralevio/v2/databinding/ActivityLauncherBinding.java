/*
 * Inflates activity_launcher without a parent and holds its root; this binding exposes no child
 * views.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.bralevio.v2.R;

/** View binding of layout activity_launcher. */
public class ActivityLauncherBinding {
    private final View root;

    private ActivityLauncherBinding(View root) {
        this.root = root;
    }

    public static ActivityLauncherBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the caller must place getRoot(), for example
        // with setContentView.
        return new ActivityLauncherBinding(inflater.inflate(R.layout.activity_launcher, null, false));
    }

    public View getRoot() {
        return root;
    }
}
