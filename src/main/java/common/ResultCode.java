/*
 * Result codes pair a number, used by PushException and the service status check, with a readable
 * message; fromCode maps a number back to its constant.
 */
package common;

/**
 * Result codes of the push client.
 */
public enum ResultCode {
    SUCCESS(0, "success"),
    ERROR_INTERNAL_ERROR(8001000, "internal error"),
    ERROR_NOT_INITIALIZED(8001001, "push sdk not initialized"),
    /**
     * Returned by the service status check when no service answers the action, or its package is
     * missing or disabled.
     */
    ERROR_SERVICE_MISSING(8002001, "push core service not found"),
    ERROR_SERVICE_DIED(8002002, "push core service died"),
    ERROR_BIND_TIMEOUT(8002003, "bind push core service time out"),
    ERROR_BIND_FAILED(8002004, "bind push core service failed");

    public final int code;

    private final String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Unknown codes map to ERROR_INTERNAL_ERROR.
     */
    public static ResultCode fromCode(int code) {
        // Scans the constants in order: 8002003 returns ERROR_BIND_TIMEOUT, while an unlisted
        // number such as 12345 falls through to ERROR_INTERNAL_ERROR.
        for (ResultCode resultCode : values()) {
            if (resultCode.code == code) {
                return resultCode;
            }
        }
        return ERROR_INTERNAL_ERROR;
    }
}
