package app.config;

import android.content.Context;
import android.os.Bundle;

/**
 * Asks the push core to unregister the caller's token.
 */
public final class TokenDeleteRequest extends TaskRequest {
    public TokenDeleteRequest(Context context, Bundle extras) {
        super("up_msg_unregister_push_token", context, extras);
    }

    /**
     * A delete has no result.
     */
    @Override
    public Object toResult(Bundle reply) {
        return null;
    }
}
