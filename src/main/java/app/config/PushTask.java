package app.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a request to the push core; completes once, with a result or an exception.
 */
public final class PushTask {
    public final Object lock = new Object();

    /**
     * Written under lock.
     */
    public boolean complete;

    private Object result;

    private Exception exception;

    private final List<TaskCompleter> completers = new ArrayList<>();

    /**
     * Runs the completer when the task completes, at once if it already has.
     */
    public void addCompleter(TaskCompleter completer) {
        synchronized (lock) {
            if (!complete) {
                completers.add(completer);
                return;
            }
        }
        completer.onComplete(this);
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    /**
     * Only the first completion counts; later ones are ignored.
     */
    private void finish(Object result, Exception exception) {
        List<TaskCompleter> toNotify;
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            toNotify = new ArrayList<>(completers);
            completers.clear();
        }
        for (TaskCompleter completer : toNotify) {
            completer.onComplete(this);
        }
    }
}
