package Ob;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import app.config.IntentMessageTask;
import app.config.PushMessage;
import logging.Logger;

/**
 * Base of the app's push messaging service. Its Messenger takes the Bundles sent to it: a token
 * event goes to d, a data message is built by IntentMessageTask and goes to c.
 */
public abstract class e_2 extends Service {
    private static final String TAG = "MessagingService";

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::handle));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private boolean handle(Message msg) {
        Bundle data = msg.getData();
        if ("down_msg_receive_token".equals(data.getString("event_type"))) {
            d(data.getString("push_token"));
            return true;
        }
        try {
            // Null when the message carries no "data".
            PushMessage message = (PushMessage) new IntentMessageTask(new Intent().putExtras(data)).call();
            if (message != null) {
                c(message);
            }
        } catch (Exception e) {
            Logger.e(TAG, "bad data message. " + e.getMessage());
        }
        return true;
    }

    /**
     * A new token from the push core.
     */
    public abstract void d(String token);

    /**
     * A data message.
     */
    public abstract void c(PushMessage message);
}
