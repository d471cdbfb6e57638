package app.config;

import java.util.concurrent.CountDownLatch;

/**
 * Simple latch for waiting on completion.
 */
public final class TaskLatch {
    /**
     * A count of one means a single countDown releases the waiter.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
}
