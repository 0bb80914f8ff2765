// Stand-in for the host app's Logger (maker SDK, not served): writes to android.util.Log; formats when arguments are given.
package com.yy.mobile.util.log;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logFormat(String tag, String format, Object... args) {
        write(Log.INFO, tag, format, args);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void infoFormat(String tag, String format, Object... args) {
        write(Log.INFO, tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format, args);
    }

    public static void verbose(String tag, String format, Object... args) {
        write(Log.VERBOSE, tag, format, args);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void warnFormat(String tag, String format, Object... args) {
        write(Log.WARN, tag, format, args);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    /** Formats msg with args when there are any; a trailing Throwable argument gets its stack trace logged. */
    static void write(int priority, String tag, String msg, Object... args) {
        Throwable t = args.length > 0 && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
        String text = args.length == 0 || (t != null && args.length == 1) ? msg : String.format(msg, args);
        Log.println(priority, String.valueOf(tag), t == null ? String.valueOf(text) : text + '\n' + Log.getStackTraceString(t));
    }
}
