package app.config;

import common.ResultCode;

/**
 * Tells the listener, on its handler, that the connection failed.
 */
public final class ConnectFailedTask implements Runnable {
    public final ConnectionListener listener;

    public final int code;

    public ConnectFailedTask(ConnectionListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.notifyResult(ResultCode.fromCode(code));
    }
}
