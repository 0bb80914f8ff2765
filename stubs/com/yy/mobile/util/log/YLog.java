// Stand-in for the host app's YLog (maker SDK, not served): writes to android.util.Log.
package com.yy.mobile.util.log;

import android.util.Log;

public final class YLog {
    public static void debug(String tag, String msg) {
        Logger.write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.write(Log.INFO, tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.write(Log.ERROR, tag, msg);
    }
}
