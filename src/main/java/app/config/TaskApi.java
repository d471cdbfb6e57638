package app.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends requests to the push core service, one connection per PushTypeKey.
 */
public final class TaskApi {
    public static final TaskApi instance = new TaskApi();

    /**
     * Touched on the main thread only.
     */
    private final Map<PushTypeKey, ConnectionHolder> holders = new HashMap<>();

    private final MainHandler handler = ExecutorFactory.createMainHandler();

    /**
     * Hands the request to its connection on the main thread; the task completes with the core's
     * reply.
     */
    public PushTask submit(TaskRequest request) {
        PushTask task = new PushTask();
        handler.handler.post(() -> {
            PushTypeKey key = new PushTypeKey(request.type);
            ConnectionHolder holder = holders.get(key);
            if (holder == null) {
                holder = new ConnectionHolder(new ConnectionListener(handler).connection);
                holders.put(key, holder);
            }
            holder.connection.listener.send(request, task);
        });
        return task;
    }
}
