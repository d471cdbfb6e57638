package app.config;

import android.content.Context;

import java.util.concurrent.Callable;

import common.ResultCode;

/**
 * Provides op methods related to the operations for client such as obtaining token.
 */
public class PushClientApi {
    public static final PushClientApi instance = new PushClientApi();

    /**
     * Returns the shared instance.
     */
    public static PushClientApi getInstance() {
        return instance;
    }

    /**
     * verify app can use core sdk.
     *
     * @param context The Context maintained in the host.
     * @return true:app can use core sdk ; false:app can not use core sdk
     */
    public boolean isServiceAvailable(Context context) {
        // The null check runs first, so a null context fails before any service query.
        if (context == null) {
            throw new NullPointerException("context must not be null.");
        }
        ServiceInfo coreServiceInfo = ServiceProvider.queryPushInfo(context);
        return ResultCode.SUCCESS.code == ServiceProvider.checkServiceStatus(context, coreServiceInfo);
    }

    /**
     * delete token, obtain result by callback.
     *
     * @param callback callback
     */
    public void deleteToken(ResultCallback callback) {
        PushClient pushClient = PushClient.instance;
        ExecutorHolder executors = pushClient.executors;
        Callable<?> task = new TokenDeleteTask(pushClient);
        // Runs on the push executor. The callback is invoked through the handler, never on the
        // calling thread.
        executors.executor.execute(new TaskRunnable(executors, task, callback));
    }

    /**
     * get token, obtain result by callback.
     *
     * @param callback callback
     */
    public void getToken(ResultCallback callback) {
        PushClient pushClient = PushClient.instance;
        ExecutorHolder executors = pushClient.executors;
        // autoReport is false, so the token goes only to the callback and is not sent to the
        // messaging service.
        Callable<?> task = new TokenFetchTask(pushClient, false);
        executors.executor.execute(new TaskRunnable(executors, task, callback));
    }

    /**
     * init push with context. Only the first call takes effect; if enabled,
     * the token is fetched and reported to the app.
     *
     * @param context App host context.
     * @param enable  enable init push.
     */
    public void init(Context context, boolean enable) {
        PushClient pushClient = PushClient.instance;
        InitConfig initConfig = new InitConfig();
        // A null context throws NullPointerException here, before the config is stored.
        initConfig.context = context.getApplicationContext();
        initConfig.enabled = enable;
        boolean fetchToken;
        // The decision is made under the client lock so two concurrent first calls cannot both
        // store a config or both fetch.
        synchronized (pushClient) {
            if (pushClient.config == null) {
                pushClient.config = initConfig;
                fetchToken = initConfig.enabled;
            } else {
                fetchToken = false;
            }
        }
        if (fetchToken) {
            ExecutorHolder executors = pushClient.executors;
            // The fetch runs outside the lock with a null callback. Its result reaches the app
            // only through the messaging service.
            Callable<?> task = new TokenFetchTask(pushClient, true);
            executors.executor.execute(new TaskRunnable(executors, task, null));
        }
    }
}
