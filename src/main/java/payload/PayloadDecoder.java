package payload;

import java.nio.charset.StandardCharsets;

/**
 * Turns a message payload into text.
 */
public final class PayloadDecoder {
    private PayloadDecoder() {
    }

    /**
     * The payload's bytes as UTF-8 text; null stays null.
     */
    public static String decode(byte[] payload) {
        return payload == null ? null : new String(payload, StandardCharsets.UTF_8);
    }
}
