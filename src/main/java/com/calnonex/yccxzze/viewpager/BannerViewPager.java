/*
 * A ViewPager that, on each attach to a window, logs a message, sets a private boolean field of
 * ViewPager to false by reflection and re-selects its current item; on detach it runs ViewPager's
 * own handling only when the host activity is finishing.
 */
package com.calnonex.yccxzze.viewpager;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import text.codec.StringDecoder;

import java.lang.reflect.Field;

public class BannerViewPager extends ViewPager {

    public BannerViewPager(@NonNull Context context) {
        super(context);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // clear a private ViewPager flag via reflection, then re-apply the current item
        try {
            String TAG = StringDecoder.decode("FgAPBhgI");
            String message = StringDecoder.decode("id76hOTEhdvnUFA");
            Log.i(TAG, message);

            // getDeclaredField must target ViewPager.class, because it ignores fields inherited by
            // this subclass; any exception here is only printed.
            Field field = ViewPager.class.getDeclaredField(StringDecoder.decode("DCcIExIVLQAYDhQV"));
            field.setAccessible(true);
            field.set(this, false);
            setCurrentItem(getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The context must be an Activity, or this cast throws ClassCastException.
        if (((Activity)getContext()).isFinishing())
            super.onDetachedFromWindow();
    }
}
