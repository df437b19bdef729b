/*
 * Rotates through a list of strings using two text views that swap roles on each tick. The
 * outgoing view gets the current entry and the incoming view gets the next, both slide by
 * slideDistance over 300 ms, and the runnable reposts itself after 3 s. index and isFlipped carry
 * state between ticks. texts must be set through setList before scrollTask is first posted to
 * handler, because the runnable reads it without a check.
 */
package com.calnonex.jzlxgslznmb;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zhpphls.juzi.R;

import text.codec.StringDecoder;

import java.util.List;

public class ScrollTextView extends LinearLayout {

    public TextView firstText;
    public TextView secondText;
    public int index = 0;
    public List<String> texts;
    /**
     * Distance both views move per tick, from their resting offset to one slide above or below.
     */
    public int slideDistance = 100;
    public Handler handler;
    public Runnable scrollTask;
    public boolean isFlipped = false;
    public int topFrom;
    public int topTo;
    public int bottomFrom;
    public int bottomTo;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_scroll_text_layout, this);
        firstText = (TextView) view.findViewById(R.id.tv_banner1);
        secondText = (TextView) view.findViewById(R.id.tv_banner2);
        handler = new Handler();
        scrollTask = new Runnable() {
            @Override
            public void run() {
                // Toggling each tick decides which view leaves and which enters.
                isFlipped = !isFlipped;
                // For [a, b] made into [a, b, a], the ticks show (a,b), then (b,a), then index
                // hits 2 and resets to 0. The list needs at least two entries, since the second
                // read is at index + 1.
                if (index == texts.size() - 1) {
                    index = 0;
                }
                if (isFlipped) {
                    firstText.setText(texts.get(index++));
                    secondText.setText(texts.get(index));
                } else {
                    secondText.setText(texts.get(index++));
                    firstText.setText(texts.get(index));
                }
                // When flipped, the first view moves from 0 to -slideDistance and the second from
                // slideDistance to 0. Otherwise the two roles are reversed.
                if (isFlipped) {
                    topFrom = 0;
                } else {
                    topFrom = slideDistance;
                }
                if (isFlipped) {
                    topTo = -slideDistance;
                } else {
                    topTo = 0;
                }
                if (isFlipped) {
                    bottomFrom = slideDistance;
                } else {
                    bottomFrom = 0;
                }
                if (isFlipped) {
                    bottomTo = 0;
                } else {
                    bottomTo = -slideDistance;
                }
                // Animates a float property of each view, named by a decoded string, between the
                // offsets chosen above.
                ObjectAnimator.ofFloat(firstText, StringDecoder.decode("FRMADxINABUIDg84"), topFrom, topTo).setDuration(300).start();
                ObjectAnimator.ofFloat(secondText, StringDecoder.decode("FRMADxINABUIDg84"), bottomFrom, bottomTo).setDuration(300).start();
                // The 3000 ms delay leaves the 300 ms animations finished long before the next
                // tick.
                handler.postDelayed(scrollTask, 3000);
            }
        };
    }

    public List<String> getList() {
        return texts;
    }

    public void setList(List<String> texts) {
        this.texts = texts;
        // repeat the first entry at the end so the rotation wraps around
        if (texts.size() > 1) {
            // This appends to the caller's own list, so the list must be mutable, and calling
            // again with the same list adds another copy.
            texts.add(texts.get(0));
        }
    }
}
