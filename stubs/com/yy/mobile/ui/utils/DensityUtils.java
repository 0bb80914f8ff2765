// Stand-in for the host app's DensityUtils (maker SDK, not served): dp and px conversions with the display density.
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtils {
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static double pxToDp(Context context, int px) {
        return px / (double) context.getResources().getDisplayMetrics().density;
    }
}
