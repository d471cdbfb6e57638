package app.config;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds a handler on the main looper.
 */
public final class MainHandler {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
