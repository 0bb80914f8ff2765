// Stand-in for the host app's AppLog (maker SDK, not served): writes to android.util.Log.
package com.yy.mobile.util.log;

import android.util.Log;

public final class AppLog {
    public static void info(String tag, String msg) {
        Logger.write(Log.INFO, tag, msg);
    }
}
