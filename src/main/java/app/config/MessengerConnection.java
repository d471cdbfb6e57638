/*
 * Delivers one Bundle to the app's own messaging service. bindService binds to the service in the
 * same package that handles the messaging-event action. onServiceConnected then wraps the binder
 * in a Messenger, sends the Bundle as a single Message and unbinds straight away. The context and
 * data fields are set before binding because the connection callback reads them later, and
 * onServiceDisconnected clears all three fields.
 */
package app.config;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import logging.Logger;

public final class MessengerConnection implements ServiceConnection {

    private static final String TAG = "MessengerSrvConnection";

    public Messenger messenger;

    public Bundle data;

    public Context context;

    public final void bindService(Context context, Bundle bundle) {
        Logger.i(TAG, "start bind service.");
        try {
            Intent intent = new Intent();
            // Setting the package limits resolution of this implicit intent to services inside the
            // calling app.
            intent.setPackage(context.getPackageName());
            intent.setAction("com.hihonor.push.action.MESSAGING_EVENT");
            // The application context is stored because onServiceConnected unbinds through this
            // same context.
            this.context = context.getApplicationContext();
            this.data = bundle;
            // BIND_AUTO_CREATE starts the service if it is not running; a false return means no
            // matching service was bound.
            if (this.context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                Logger.i(TAG, "bind service succeeded.");
            } else {
                Logger.e(TAG, "bind service failed.");
            }
        } catch (Exception exception) {
            // Exceptions from binding, such as a SecurityException, are logged and not rethrown to
            // the token task.
            Logger.e(TAG, "bind service failed." + exception.getMessage());
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Logger.i(TAG, "onServiceConnected");
        this.messenger = new Messenger(iBinder);
        Message message = Message.obtain();
        message.setData(this.data);
        try {
            messenger.send(message);
        } catch (Exception e) {
            Logger.e(TAG, "message sending failed. " + e.getMessage());
        }
        // Unbinding right after the send makes this a one-shot connection, and it unbinds even
        // when the send failed.
        Logger.i(TAG, "start unbind service.");
        try {
            this.context.unbindService(this);
            Logger.i(TAG, "unbind service end.");
        } catch (Exception e) {
            Logger.e(TAG, "unbind service failed.");
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Logger.i(TAG, "onServiceDisconnected");
        messenger = null;
        data = null;
        context = null;
    }
}
