/*
 * Process-wide singleton that owns the worker pool, the main-thread handler and, once init has
 * run, the InitConfig. awaitTask blocks a worker thread until a PushTask completes, waiting at
 * most 10 seconds, and turns the outcome into a return value or an ExecutionException. getContext
 * reads the config under the instance lock, the same lock init uses to set it, and fails with the
 * not-initialized error until init has been called.
 */
package app.config;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import common.ResultCode;
import logging.Logger;

/**
 * Holds the push executors and the init configuration.
 */
public final class PushClient {
    public static final PushClient instance = new PushClient();

    public final ExecutorHolder executors;

    public InitConfig config;

    public PushClient() {
        executors = new ExecutorHolder();
        executors.executor = ExecutorFactory.createExecutor();
        executors.handler = ExecutorFactory.createMainHandler();
    }

    public static Object awaitTask(PushTask task) throws InterruptedException, ExecutionException, TimeoutException {
        // Blocking here on the main looper would freeze the UI, so waiting on that thread is
        // rejected.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        boolean complete;
        // The flag is read under the task's lock; if it is still false, a completer is registered
        // that counts the latch down on completion.
        synchronized (task.lock) {
            complete = task.complete;
        }
        if (!complete) {
            TaskLatch latch = new TaskLatch();
            task.addCompleter(new TaskCompleter(latch));
            // await returns false when 10000 ms pass without completion, and that becomes a
            // TimeoutException.
            if (!latch.latch.await(10000L, TimeUnit.MILLISECONDS)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        if (task.isSuccessful()) {
            return task.getResult();
        } else {
            // The task's exception is wrapped here, and TaskRunnable unwraps a PushException cause
            // so its code is kept.
            throw new ExecutionException(task.getException());
        }
    }

    public final Context getContext() {
        InitConfig c;
        synchronized (instance) {
            c = config;
        }
        if (c != null) {
            return c.context;
        } else {
            Logger.w("verifySdkInitialized sdk not initialized");
            throw new RuntimeException(ResultCode.ERROR_NOT_INITIALIZED.getMessage());
        }
    }
}
