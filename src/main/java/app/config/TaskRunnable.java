/*
 * Runs a Callable on a worker thread and posts a notifier to the main handler: success with the
 * returned value, or failure with an error code and message for any Exception.
 */
package app.config;

import java.util.concurrent.Callable;

import common.PushException;
import common.ResultCode;

/**
 * Runs the task and posts the result to the callback handler.
 */
public final class TaskRunnable implements Runnable {
    public final ExecutorHolder executors;

    public final Callable<?> task;

    public final ResultCallback callback;

    public TaskRunnable(ExecutorHolder executors, Callable<?> task, ResultCallback callback) {
        this.executors = executors;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Object result = task.call();
            executors.handler.handler.post(new SuccessNotifier(callback, result));
        } catch (PushException e) {
            // A PushException thrown directly keeps its own code and message.
            executors.handler.handler.post(new FailureNotifier(callback, e.getCode(), e.getMessage()));
        } catch (Exception e) {
            // awaitTask wraps task failures in ExecutionException, so a PushException cause is
            // unwrapped to keep its code.
            if (e.getCause() instanceof PushException) {
                PushException ex = (PushException) e.getCause();
                executors.handler.handler.post(new FailureNotifier(callback, ex.getCode(), ex.getMessage()));
            } else {
                // Any other exception maps to ERROR_INTERNAL_ERROR, carrying the exception's
                // message, which may be null.
                executors.handler.handler.post(new FailureNotifier(
                        callback,
                        ResultCode.ERROR_INTERNAL_ERROR.getCode(),
                        e.getMessage())
                );
            }
        }
    }
}
