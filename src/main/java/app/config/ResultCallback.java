package app.config;

/**
 * Callback for async result.
 */
public interface ResultCallback {
    /**
     * Called on success.
     *
     * @param result the result, may be null
     */
    void onSuccess(Object result);

    /**
     * Called on failure.
     *
     * @param errNum error code
     * @param errMsg error message
     */
    void onFailure(int errNum, String errMsg);
}
