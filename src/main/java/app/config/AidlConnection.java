package app.config;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import aidl.IPushService;
import common.ResultCode;
import logging.Logger;

/**
 * Binds the push core service; the bind fails with 8002003 when it does not connect in time.
 */
public final class AidlConnection implements ServiceConnection {
    private static final String TAG = "AIDLSrvConnection";

    private static final long BIND_TIMEOUT_MS = 5000L;

    public final PushConnection owner;

    public final Handler timeoutHandler = new Handler(Looper.getMainLooper(), new TimeoutHandler(this));

    public AidlConnection(PushConnection owner) {
        this.owner = owner;
    }

    public void bind(Context context, ServiceInfo info) {
        Intent intent = new Intent(ServiceProvider.ACTION);
        intent.setComponent(new ComponentName(info.packageName, info.className));
        timeoutHandler.sendEmptyMessageDelayed(1001, BIND_TIMEOUT_MS);
        if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            Logger.e(TAG, "bind core service failed");
            notifyFailure(ResultCode.ERROR_BIND_FAILED.code);
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        // A null binder makes no connection (as with onNullBinding), so the timeout ends the wait;
        // a connection replaced meanwhile is ignored.
        if (binder == null || owner.connection != this) {
            return;
        }
        Logger.i(TAG, "core service connected");
        timeoutHandler.removeMessages(1001);
        owner.setService(IPushService.Stub.asInterface(binder));
        owner.listener.notifyResult(ResultCode.SUCCESS);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // The loss reaches the waiting tasks through binderDied.
        Logger.i(TAG, "core service disconnected");
    }

    public void notifyFailure(int code) {
        timeoutHandler.removeMessages(1001);
        owner.notifyFailure(code);
    }
}
