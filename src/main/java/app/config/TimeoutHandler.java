/*
 * Handler callback that treats message 1001 as the bind-timeout signal and reports
 * ERROR_BIND_TIMEOUT through the AIDL connection.
 */
package app.config;

import android.os.Handler;
import android.os.Message;

import common.ResultCode;
import logging.Logger;

/**
 * Handles the timeout of binding the core service.
 */
public final class TimeoutHandler implements Handler.Callback {
    public final AidlConnection connection;

    public TimeoutHandler(AidlConnection connection) {
        this.connection = connection;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if ((msg != null) && (msg.what == 1001)) {
            Logger.e("AIDLSrvConnection", "bind core service time out");
            connection.notifyFailure(ResultCode.ERROR_BIND_TIMEOUT.code);
            return true;
        }
        // Returning false lets the Handler's own handleMessage process every other message.
        return false;
    }
}
