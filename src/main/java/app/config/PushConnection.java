/*
 * Tracks the bound remote push service and reacts to its loss. setService swaps the service
 * reference and moves the death link from the old binder to the new one. binderDied and
 * notifyFailure both clear the service; notifyFailure also sets state to 1 and reports the
 * ResultCode to the listener on the listener's handler thread. unbind releases the AIDL binding
 * through the initialized client context and drops the connection.
 */
package app.config;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicInteger;

import aidl.IPushService;
import common.ResultCode;
import logging.Logger;

/**
 * push connection.
 */
public final class PushConnection implements IBinder.DeathRecipient {
    private static final String TAG = "PushConnectionClient";

    /**
     * Starts at 0, and notifyFailure sets it to 1.
     */
    public final AtomicInteger state = new AtomicInteger(0);

    public ConnectionListener listener;

    public AidlConnection connection;

    public IPushService service;

    public PushConnection(ConnectionListener listener) {
        this.listener = listener;
    }

    public final void unbind() {
        Logger.i(TAG, "enter unbind");
        if (connection != null) {
            try {
                Logger.i("AIDLSrvConnection", "trying to unbind service.");
                // getContext throws before init has run; that exception is caught and logged
                // below, and connection is still cleared.
                PushClient.instance.getContext().unbindService(connection);
            } catch (Exception e) {
                Logger.e("AIDLSrvConnection", "on unBind service exception:" + e.getMessage());
            }
            connection = null;
        }
    }

    @Override
    public void binderDied() {
        Logger.i(TAG, "binder died.");
        setService(null);
        // Example: when the remote process dies, the service is cleared and the listener receives
        // ResultCode.fromCode of ERROR_SERVICE_DIED's code.
        notifyFailure(ResultCode.ERROR_SERVICE_DIED.code);
    }

    /**
     * Synchronized so the unlink, link and assignment run as one step with respect to other
     * setService calls.
     */
    public final synchronized void setService(IPushService pushService) {
        IInterface current = service;
        if (current != null) {
            current.asBinder().unlinkToDeath(this, 0);
        }
        if (pushService != null) {
            IBinder binder = pushService.asBinder();
            try {
                // If linking fails, the service is still stored, but without death notification.
                binder.linkToDeath(this, 0);
            } catch (RemoteException remoteException) {
                Logger.e(TAG, "link to death fail.");
            }
        }
        service = pushService;
    }

    public final void notifyFailure(int result) {
        Logger.i(TAG, "notifyFailed result: " + result);
        // Clearing the service here also unlinks the death recipient from the current binder.
        setService(null);
        state.set(1);
        ConnectionListener listener = this.listener;
        if (listener != null) {
            // Deliver directly when already on the listener's handler thread, otherwise post to it.
            if (Looper.myLooper() == listener.callbackHandler.handler.getLooper()) {
                listener.notifyResult(ResultCode.fromCode(result));
                return;
            }
            listener.callbackHandler.handler.post(new ConnectFailedTask(listener, result));
        }
    }
}
