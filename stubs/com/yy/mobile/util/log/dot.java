// Stand-in for the host app's log class `dot` (maker SDK, not served; name kept as called): writes to android.util.Log.
package com.yy.mobile.util.log;

import android.util.Log;

import com.yy.mobile.config.BasicConfig;

public final class dot {
    public static boolean isDebuggable() {
        return BasicConfig.getInstance().isDebuggable();
    }

    public static void debug(String tag, String format, Object... args) {
        Logger.write(Log.DEBUG, tag, format, args);
    }

    public static void info(String tag, String msg) {
        Logger.write(Log.INFO, tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Logger.write(Log.VERBOSE, tag, msg);
    }

    public static void error(String tag, Throwable t) {
        Logger.write(Log.ERROR, tag, "error", t);
    }

    public static void errorFormat(String tag, String format, Object... args) {
        Logger.write(Log.ERROR, tag, format, args);
    }
}
