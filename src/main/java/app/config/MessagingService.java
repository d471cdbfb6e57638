package app.config;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import logging.Logger;

/**
 * Base of the app's push messaging service. Its Messenger takes the Bundles sent to it: a token
 * event goes to onNewToken, a data message is built by IntentMessageTask and goes to
 * onMessageReceived.
 */
public abstract class MessagingService extends Service {
    private static final String TAG = "MessagingService";

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::handle));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private boolean handle(Message msg) {
        Bundle data = msg.getData();
        if ("down_msg_receive_token".equals(data.getString("event_type"))) {
            onNewToken(data.getString("push_token"));
            return true;
        }
        try {
            // Null when the message carries no "data".
            PushMessage message = (PushMessage) new IntentMessageTask(new Intent().putExtras(data)).call();
            if (message != null) {
                onMessageReceived(message);
            }
        } catch (Exception e) {
            Logger.e(TAG, "bad data message. " + e.getMessage());
        }
        return true;
    }

    /**
     * A new token from the push core.
     */
    public abstract void onNewToken(String token);

    /**
     * A data message.
     */
    public abstract void onMessageReceived(PushMessage message);
}
