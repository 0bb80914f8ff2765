// Stand-in for the host app's GlobleActivityManager (maker SDK, not served): the activity in front, as the host sets it.
package com.yy.peiwan.util;

import android.app.Activity;

public final class GlobleActivityManager {
    public static Activity currentActivity;
}
