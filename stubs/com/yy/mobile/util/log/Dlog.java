// Stand-in for the host app's Dlog (maker SDK, not served): writes to android.util.Log.
package com.yy.mobile.util.log;

import android.util.Log;

public final class Dlog {
    public static void debug(String tag, String msg) {
        Logger.write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.write(Log.INFO, tag, msg);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        Logger.write(Log.INFO, tag, format, args);
    }
}
