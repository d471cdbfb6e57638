package app.config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Creates the executors of the push client.
 */
public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    /**
     * One worker, so tasks run in the order they were submitted; the idle worker ends after 60 s.
     */
    public static ThreadPoolExecutor createExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static MainHandler createMainHandler() {
        return new MainHandler();
    }
}
