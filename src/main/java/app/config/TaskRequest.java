package app.config;

import android.content.Context;
import android.os.Bundle;

/**
 * A request to the push core service, naming the calling package.
 */
public abstract class TaskRequest {
    public final String type;

    /**
     * What is sent: "type", "package" and the extras.
     */
    public final Bundle data = new Bundle();

    protected TaskRequest(String type, Context context, Bundle extras) {
        this.type = type;
        if (extras != null) {
            data.putAll(extras);
        }
        data.putString("type", type);
        data.putString("package", context.getPackageName());
    }

    /**
     * The task's result from the core's successful reply.
     */
    public abstract Object toResult(Bundle reply);
}
