package logging;

import android.util.Log;

/**
 * Log output of the push client core.
 */
public final class Logger {
    private static final String DEFAULT_TAG = "PushClient";

    private Logger() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Warns under the default tag.
     */
    public static void w(String msg) {
        Log.w(DEFAULT_TAG, msg);
    }
}
