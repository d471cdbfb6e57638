/*
 * Fetches the push token. call builds a get request from the initialized context and blocks in
 * awaitTask for the token result. For a non-empty token, it encrypts the token with a key derived
 * from a seed and the app's signing-certificate fingerprint, then saves the key and the ciphertext
 * in TokenStore. When autoReport is set, it also sends the token to the app's messaging service
 * through a one-shot MessengerConnection. The token is returned and surfaces through
 * TaskRunnable's success callback.
 */
package app.config;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import common.PushException;
import crypto.CipherUtils;

/**
 * Callable task of getting token; stores the encrypted token and optionally
 * reports it to the app's messaging service.
 */
public final class TokenFetchTask implements Callable<Object> {
    public final PushClient client;

    /**
     * True only for the fetch started by init; getToken passes false, so only the init path
     * notifies the messaging service.
     */
    public final boolean autoReport;

    public TokenFetchTask(PushClient client, boolean autoReport) {
        this.client = client;
        this.autoReport = autoReport;
    }

    @Override
    public Object call() throws PushException, InterruptedException, ExecutionException, TimeoutException {
        TokenGetRequest request = TaskRequests.buildGetRequest(client.getContext(), null);
        com.hihonor.push.sdk.common.TokenResult acquireResult =
                (com.hihonor.push.sdk.common.TokenResult) PushClient.awaitTask(TaskApi.instance.submit(request));
        String token = acquireResult.getPushToken();
        if (!TextUtils.isEmpty(token)) {
            Context context = client.getContext();
            // The store is created lazily on first use and shared with TokenDeleteTask.
            if (PrefsHolder.store == null) {
                PrefsHolder.store = new TokenStore(context);
            }
            if (TextUtils.isEmpty(token)) {
                PrefsHolder.store.removeKey("key_push_token");
            } else {
                String key = CipherUtils.deriveKey("YOUR_KEY_SEED_HEX",
                        SignatureUtils.getCertFingerprint(context, context.getPackageName()));
                boolean keySaved = PrefsHolder.store.saveString("key_aes_gcm", key);
                String encryptedToken = CipherUtils.encrypt(token, key);
                // The ciphertext is written only after its key was committed and encryption
                // produced non-empty text.
                if (keySaved && !TextUtils.isEmpty(encryptedToken)) {
                    PrefsHolder.store.saveString("key_push_token", encryptedToken);
                }
            }
            if (autoReport) {
                if (!TextUtils.isEmpty(token)) {
                    // The Bundle carries event_type down_msg_receive_token and the plaintext
                    // token; MessengerConnection binds, sends it once and unbinds.
                    Bundle data = new Bundle();
                    data.putString("event_type", "down_msg_receive_token");
                    data.putString("push_token", token);
                    new MessengerConnection().bindService(client.getContext(), data);
                }
            }
        }
        // A null or empty token skips storing and reporting but is still returned to the caller.
        return token;
    }
}
