/*
 * Deletes the push token. It submits a delete request built from the initialized context, blocks
 * in awaitTask until that request completes, then lazily creates the shared TokenStore and updates
 * the stored token. A failure or timeout from awaitTask propagates out of call, so local data
 * changes only after the request succeeds.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import common.PushException;
import crypto.CipherUtils;

/**
 * Callable task of deleting token.
 */
public final class TokenDeleteTask implements Callable<Object> {
    public final PushClient client;

    public TokenDeleteTask(PushClient client) {
        this.client = client;
    }

    @Override
    public Object call() throws PushException, InterruptedException, ExecutionException, TimeoutException {
        TokenDeleteRequest request = TaskRequests.buildDeleteRequest(client.getContext(), null);
        PushClient.awaitTask(TaskApi.instance.submit(request));
        Context context = client.getContext();
        // The store is created on first use and shared with TokenFetchTask through PrefsHolder.
        if (PrefsHolder.store == null) {
            PrefsHolder.store = new TokenStore(context);
        }
        if (TextUtils.isEmpty(null)) {
            // Only key_push_token is removed; any key stored under key_aes_gcm stays in place.
            PrefsHolder.store.removeKey("key_push_token");
        } else {
            String key = CipherUtils.deriveKey("YOUR_KEY_SEED_HEX",
                    SignatureUtils.getCertFingerprint(context, context.getPackageName()));
            boolean keySaved = PrefsHolder.store.saveString("key_aes_gcm", key);
            String encryptedToken = CipherUtils.encrypt(null, key);
            if (keySaved && !TextUtils.isEmpty(encryptedToken)) {
                PrefsHolder.store.saveString("key_push_token", encryptedToken);
            }
        }
        // The null result reaches the caller through SuccessNotifier's onSuccess.
        return null;
    }
}
