/*
 * Thin wrappers that pass tag and message straight to Android's Log at debug, warning and error
 * level; error also logs the throwable's stack trace.
 */
package app.log;

import android.util.Log;

/**
 * Log output of the configuration helpers.
 */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
