// Stand-in for the host app's DimensionUtil (maker SDK, not served): dp to px with the display density.
package com.yy.peiwan.util;

import android.content.res.Resources;

public final class DimensionUtil {
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
