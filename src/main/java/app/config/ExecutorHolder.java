/*
 * Groups the worker thread pool and main-thread handler that tasks use to run and report results.
 */
package app.config;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Holds executors.
 */
public final class ExecutorHolder {
    public ThreadPoolExecutor executor;

    public MainHandler handler;
}
