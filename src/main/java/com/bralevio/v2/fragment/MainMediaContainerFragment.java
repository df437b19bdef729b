package com.bralevio.v2.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bralevio.v2.model.SourceConfig;

/** The home tab: holds the media of the site in "siteEntity" (the site's media pages are not in this tree; it shows the site's name). */
public class MainMediaContainerFragment extends NativeFragment {
    public TextView title;

    @Override
    public View createView() {
        // Uses activity, set in onAttach, which runs before createView.
        title = new TextView(activity);
        title.setGravity(Gravity.CENTER);
        // requireArguments throws when no arguments were set; a missing "siteEntity" shows an
        // empty title.
        SourceConfig site = (SourceConfig) requireArguments().getSerializable("siteEntity");
        title.setText(site == null ? "" : site.name);
        return title;
    }

    /** The menu key: gives the focus to the media page. */
    public void onMenuKey() {
        title.requestFocus();
    }
}
