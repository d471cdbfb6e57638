/*
 * Runnable posted to the main handler that passes a task's result, possibly null, to onSuccess,
 * and skips a null callback.
 */
package app.config;

/**
 * Notifies the callback of success.
 */
public final class SuccessNotifier implements Runnable {
    public final ResultCallback callback;

    public final Object result;

    public SuccessNotifier(ResultCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
