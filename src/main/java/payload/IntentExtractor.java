package payload;

import android.content.Intent;

/**
 * Reads the fields of a data message from the intent extras.
 */
public final class IntentExtractor {
    public static final String KEY_MSG_ID = "msg_id";

    public static final String KEY_PAYLOAD = "msg_payload";

    public static final String KEY_TYPE = "msg_type";

    private IntentExtractor() {
    }

    /**
     * 0 when absent.
     */
    public static long extractMsgId(Intent intent) {
        return intent.getLongExtra(KEY_MSG_ID, 0L);
    }

    /**
     * Null when absent.
     */
    public static byte[] extractPayload(Intent intent) {
        return intent.getByteArrayExtra(KEY_PAYLOAD);
    }

    /**
     * 0 when absent.
     */
    public static int extractType(Intent intent) {
        return intent.getIntExtra(KEY_TYPE, 0);
    }
}
