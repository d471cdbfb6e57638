package app.config;

import android.content.Context;
import android.os.Bundle;

/**
 * Builds the requests of the token tasks.
 */
public final class TaskRequests {
    private TaskRequests() {
    }

    /**
     * The extras, which may be null, are sent along with the request.
     */
    public static TokenGetRequest buildGetRequest(Context context, Bundle extras) {
        return new TokenGetRequest(context, extras);
    }

    public static TokenDeleteRequest buildDeleteRequest(Context context, Bundle extras) {
        return new TokenDeleteRequest(context, extras);
    }
}
