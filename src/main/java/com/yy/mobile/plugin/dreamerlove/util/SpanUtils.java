/*
 * Places a centred image span over a text range. Any image spans already in that range are removed
 * first, and the new span is added only if its range fits within the text.
 */
package com.yy.mobile.plugin.dreamerlove.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.yy.mobile.util.log.Logger;

public class SpanUtils {
    public static void setImageSpan(Spannable spannable, int start, int end, Context context, Bitmap bitmap) {
        // Because CenterAlignImageSpan is itself an ImageSpan, calling this again on the same
        // range replaces the earlier image instead of stacking a second one. The removal runs
        // before the range check.
        removeSpans(spannable, start, end, ImageSpan.class);
        setSpan(spannable, new CenterAlignImageSpan(context, bitmap), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static <T> void removeSpans(Spannable spannable, int start, int end, Class<T> spanCls) {
        T[] spans = spannable.getSpans(start, end, spanCls);
        if (spans != null) {
            for (Object sp : spans) {
                // Each removal is wrapped on its own, so a failure on one span does not stop the
                // rest from being removed.
                try {
                    spannable.removeSpan(sp);
                } catch (NullPointerException e) {
                    Logger.warn("SpanUtils", "remove spans error:" + e);
                }
            }
        }
    }

    private static void setSpan(Spannable spannable, Object sp, int start, int end, int flags) {
        // An out-of-range request only logs a warning and is skipped: for text of length 4, start
        // 2 and end 5 adds nothing.
        if (start < 0 || end < start || end > spannable.length()) {
            Logger.warn("SpanUtils", "fail set span, start: " + start + ", end: " + end + ", but lng is: " + spannable.length());
            return;
        }
        spannable.setSpan(sp, start, end, flags);
    }
}
