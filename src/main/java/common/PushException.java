package common;

/**
 * A failed push operation with its result code.
 */
public class PushException extends Exception {
    private final int code;

    public PushException(int code, String message) {
        super(message);
        this.code = code;
    }

    public PushException(ResultCode resultCode) {
        this(resultCode.code, resultCode.getMessage());
    }

    public int getCode() {
        return code;
    }
}
