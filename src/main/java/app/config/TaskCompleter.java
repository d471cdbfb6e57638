package app.config;

/**
 * Releases a latch when the task completes.
 */
public final class TaskCompleter {
    public final TaskLatch latch;

    public TaskCompleter(TaskLatch latch) {
        this.latch = latch;
    }

    public void onComplete(PushTask task) {
        latch.latch.countDown();
    }
}
