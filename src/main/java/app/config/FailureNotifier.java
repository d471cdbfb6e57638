/*
 * Runnable posted to the main handler that hands an error code and message to a callback's
 * onFailure.
 */
package app.config;

/**
 * Notifies the callback of failure.
 */
public final class FailureNotifier implements Runnable {
    public final ResultCallback callback;

    public final int code;

    public final String message;

    public FailureNotifier(ResultCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // Init's automatic token fetch passes a null callback, so its failure is dropped here
        // instead of throwing.
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
