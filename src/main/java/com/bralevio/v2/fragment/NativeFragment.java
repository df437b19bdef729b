/*
 * Base fragment. onAttach stores the host activity, onCreateView returns createView(), and
 * onViewCreated then calls setupViews(). onDestroy clears the main-thread handler so that queued
 * work does not run on a destroyed fragment.
 */
package com.bralevio.v2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Base fragment of the launcher app: createView(), then setupViews(). */
public abstract class NativeFragment extends Fragment {
    public FragmentActivity activity;
    /**
     * A main-looper handler shared with subclasses for delayed work; everything still queued on it
     * is removed in onDestroy.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public abstract View createView();

    public void setupViews() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here, so activity stays null until the fragment is attached.
        activity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are not used; createView builds the view itself.
        return createView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
