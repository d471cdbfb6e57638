/*
 * Turns a delivered intent into a PushMessage: it reads the message id, type and encoded payload,
 * decodes the payload to JSON text and keeps its "data" string as the content. It returns null
 * when the intent or the decoded payload is null, or when "data" is missing or empty.
 */
package app.config;

import android.content.Intent;
import android.text.TextUtils;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import payload.IntentExtractor;
import payload.PayloadDecoder;

/**
 * Builds a PushMessage from the payload carried by the intent.
 */
public final class IntentMessageTask implements Callable<Object> {
    public final Intent intent;

    public IntentMessageTask(Intent intent) {
        this.intent = intent;
    }

    @Override
    public Object call() throws JSONException {
        PushMessage message = null;

        if (intent != null) {
            long msgId = IntentExtractor.extractMsgId(intent);
            String content = PayloadDecoder.decode(IntentExtractor.extractPayload(intent));
            int type = IntentExtractor.extractType(intent);
            if (content != null) {
                // A decoded payload that is not valid JSON throws JSONException out of call.
                JSONObject jsonObject = new JSONObject(content);
                // optString returns an empty string when the key is absent, so the isEmpty check
                // below covers both a missing and an empty field.
                String jsonData = jsonObject.optString("data");
                if (!TextUtils.isEmpty(jsonData)) {
                    message = new PushMessage();
                    message.setMsgId(msgId);
                    message.setContent(jsonData);
                    message.setType(type);
                }
            }
        }
        return message;
    }
}
