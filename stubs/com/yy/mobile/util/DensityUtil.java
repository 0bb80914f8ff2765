// Stand-in for the host app's DensityUtil (maker SDK, not served): dp to px with the display density.
package com.yy.mobile.util;

import android.content.res.Resources;

public final class DensityUtil {
    private static final DensityUtil INSTANCE = new DensityUtil();

    public static DensityUtil getInstance() {
        return INSTANCE;
    }

    public int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
