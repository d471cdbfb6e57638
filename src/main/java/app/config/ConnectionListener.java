package app.config;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import aidl.IPushService;
import common.PushException;
import common.ResultCode;

/**
 * Keeps the tasks waiting on one connection, sends them once it is connected and fails them when
 * it fails. Runs on the callback handler's thread.
 */
public final class ConnectionListener {
    public final MainHandler callbackHandler;

    public final PushConnection connection;

    private final Map<PushTask, TaskRequest> waiting = new LinkedHashMap<>();

    public ConnectionListener(MainHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
        this.connection = new PushConnection(this);
    }

    /**
     * Sends at once when connected, otherwise binds the core service first.
     */
    public void send(TaskRequest request, PushTask task) {
        waiting.put(task, request);
        if (connection.service != null) {
            sendWaiting();
        } else if (connection.connection == null) {
            Context context = PushClient.instance.getContext();
            ServiceInfo info = ServiceProvider.queryPushInfo(context);
            int status = ServiceProvider.checkServiceStatus(context, info);
            if (status != ResultCode.SUCCESS.code) {
                notifyResult(ResultCode.fromCode(status));
                return;
            }
            connection.connection = new AidlConnection(connection);
            connection.connection.bind(context, info);
        }
    }

    /**
     * SUCCESS sends the waiting tasks; any other result fails them with its code and unbinds.
     */
    public void notifyResult(ResultCode result) {
        if (result == ResultCode.SUCCESS) {
            sendWaiting();
            return;
        }
        connection.unbind();
        ArrayList<PushTask> failed = new ArrayList<>(waiting.keySet());
        waiting.clear();
        for (PushTask task : failed) {
            task.setException(new PushException(result));
        }
    }

    /**
     * A task leaves the waiting list only after its reply, so a connection failure during the call
     * fails it too: a core that dies during the call fails every waiting task with
     * ERROR_SERVICE_DIED. The connection is released once nothing waits.
     */
    private void sendWaiting() {
        for (Map.Entry<PushTask, TaskRequest> entry : new ArrayList<>(waiting.entrySet())) {
            IPushService service = connection.service;
            if (service == null) {
                return;
            }
            PushTask task = entry.getKey();
            try {
                Bundle reply = service.call(entry.getValue().data);
                int code = reply == null ? ResultCode.ERROR_INTERNAL_ERROR.code : reply.getInt("code");
                if (code == ResultCode.SUCCESS.code) {
                    task.setResult(entry.getValue().toResult(reply));
                } else {
                    task.setException(new PushException(code, ResultCode.fromCode(code).getMessage()));
                }
            } catch (DeadObjectException e) {
                connection.notifyFailure(ResultCode.ERROR_SERVICE_DIED.code);
                return;
            } catch (RemoteException | RuntimeException e) {
                task.setException(new PushException(ResultCode.ERROR_INTERNAL_ERROR.code, e.getMessage()));
            }
            waiting.remove(task);
        }
        if (waiting.isEmpty()) {
            connection.setService(null);
            connection.unbind();
        }
    }
}
