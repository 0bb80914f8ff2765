/*
 * Provides an image span that is vertically centred on the surrounding text. getSize reserves line
 * height around the text's centre, and draw moves the drawable so its centre sits on that same
 * line.
 */
package com.yy.mobile.plugin.dreamerlove.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        float drawableHeight = rect.height();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Midpoint of the text between ascent and descent, measured from the baseline.
        float ascentPlusDescentHalf = (fontMetrics.ascent + fontMetrics.descent) / 2;
        float baseline = fontMetrics.descent;
        float baselineToText = fontMetrics.ascent;
        if (fm != null) {
            // The line is stretched so the drawable is centred on the text midpoint: with ascent
            // -30, descent 10 and a 40px drawable, the midpoint is -10, so ascent becomes -30 and
            // descent becomes 10.
            fm.ascent = fm.top = (int) (ascentPlusDescentHalf - drawableHeight / 2);
            fm.descent = fm.bottom = (int) (drawableHeight + fm.ascent);
        }
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // This is 2y plus ascent plus descent; halving it gives the text's vertical centre in
        // canvas coordinates.
        int drawableHeightPlusAscentDescentHalf = fm.descent + y + y + fm.ascent;
        int half = drawableHeightPlusAscentDescentHalf / 2;
        // Assumes the bounds start at 0, so half of bottom is the drawable's centre.
        int drawableCenter = b.getBounds().bottom / 2;

        canvas.save();
        // With y 100, ascent -30 and descent 10, half is 90; a 40px drawable has centre 20, so it
        // is drawn from 70 to 110, centred at 90.
        int transY = half - drawableCenter;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
