package logging;

import android.util.Log;

/**
 * Logs exceptions that were caught and handled.
 */
public final class ErrorLog {
    private static final String TAG = "ErrorLog";

    private ErrorLog() {
    }

    /**
     * Writes the exception with its stack trace at error level.
     */
    public static void log(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
