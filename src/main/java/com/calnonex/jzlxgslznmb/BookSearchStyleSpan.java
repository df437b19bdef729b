/*
 * A text span that both draws and measures its characters in simulated bold, and draws them in the
 * app's primary color fetched through the application instance, before the base span applies its
 * own style.
 */
package com.calnonex.jzlxgslznmb;

import android.text.TextPaint;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.calnonex.gslzagsj.AppApplication;
import com.zhpphls.juzi.R;

public class BookSearchStyleSpan extends StyleSpan {
    public BookSearchStyleSpan(int style) {
        super(style);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        ds.setColor(ContextCompat.getColor(AppApplication.getInstance(), R.color.colorPrimary));
        super.updateDrawState(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring also uses fake bold, so the width reserved during layout matches the bolder
        // glyphs that are drawn.
        paint.setFakeBoldText(true);
        super.updateMeasureState(paint);
    }
}
