/*
 * Builds a token request for the push core and reads the token from its reply.
 */
package app.config;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.push.sdk.common.TokenResult;

/**
 * Asks the push core for the caller's token.
 */
public final class TokenGetRequest extends TaskRequest {
    public TokenGetRequest(Context context, Bundle extras) {
        super("up_msg_request_push_token", context, extras);
    }

    @Override
    public Object toResult(Bundle reply) {
        // Reads "push_token" from the reply; when that entry is absent, the token is null.
        return new TokenResult(reply.getString("push_token"));
    }
}
