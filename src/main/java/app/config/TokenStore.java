/*
 * Wraps the "push" SharedPreferences file kept in device-protected storage, which stays readable
 * before the user first unlocks the device. The constructor moves an existing "push" file from the
 * given context's storage and records the success in a flag, so later constructions skip the move.
 * removeKey and saveString both write synchronously with commit.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

public final class TokenStore {
    public final SharedPreferences prefs;

    public TokenStore(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null!");
        }
        Context deviceProtectedStorageContext = context.createDeviceProtectedStorageContext();
        final String flagPrefsName = "move_to_de_records";
        SharedPreferences flagPrefs
                = deviceProtectedStorageContext.getSharedPreferences(flagPrefsName, Context.MODE_PRIVATE);
        final String flagKey = "push";
        // The flag is set only when the move succeeds, so a failed move is tried again on the next
        // construction.
        if (!flagPrefs.getBoolean(flagKey, false)
                && deviceProtectedStorageContext.moveSharedPreferencesFrom(context, flagKey)) {
            SharedPreferences.Editor editor;
            editor = flagPrefs.edit();
            editor.putBoolean(flagKey, true);
            editor.apply();
        }
        // Reads from device-protected storage whether or not the move took place.
        prefs = deviceProtectedStorageContext.getSharedPreferences("push", Context.MODE_PRIVATE);
    }

    public final void removeKey(String key) {
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return;
        }
        // The commit result is not returned here, so callers cannot tell whether the removal was
        // written.
        editor.remove(key).commit();
    }

    public final boolean saveString(String key, String tokenInfo) {
        boolean isSuccess = false;
        if (prefs == null) {
            return isSuccess;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return isSuccess;
        }
        // commit blocks until the write finishes and returns false on failure; TokenFetchTask uses
        // that result to decide whether to save the ciphertext.
        isSuccess = editor.putString(key, tokenInfo).commit();
        return isSuccess;
    }
}
