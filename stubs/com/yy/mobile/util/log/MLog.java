// Stand-in for the host app's MLog (maker SDK, not served): writes to android.util.Log.
package com.yy.mobile.util.log;

import android.util.Log;

public final class MLog {
    public static void debug(String tag, String format, Object... args) {
        Logger.write(Log.DEBUG, tag, format, args);
    }

    public static void info(String tag, String msg) {
        Logger.write(Log.INFO, tag, msg);
    }

    public static void verbose(String tag, String format, Object... args) {
        Logger.write(Log.VERBOSE, tag, format, args);
    }
}
