package app.config;

/**
 * Holds the token store shared by the token tasks.
 */
public final class PrefsHolder {
    /**
     * Created on first use by a token task.
     */
    public static TokenStore store;

    private PrefsHolder() {
    }
}
