package app.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import common.ResultCode;

/**
 * Finds the push core service through the PackageManager.
 */
public final class ServiceProvider {
    /**
     * The action the push core service answers.
     */
    public static final String ACTION = "com.hihonor.push.action.BIND_PUSH_SERVICE";

    private ServiceProvider() {
    }

    /**
     * The first service answering the action; null when there is none.
     */
    public static ServiceInfo queryPushInfo(Context context) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(ACTION), 0);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
            return null;
        }
        android.content.pm.ServiceInfo found = services.get(0).serviceInfo;
        return new ServiceInfo(found.packageName, found.name);
    }

    /**
     * SUCCESS's code when the service's package is installed and enabled, otherwise
     * ERROR_SERVICE_MISSING's.
     */
    public static int checkServiceStatus(Context context, ServiceInfo info) {
        if (info == null) {
            return ResultCode.ERROR_SERVICE_MISSING.code;
        }
        try {
            boolean enabled = context.getPackageManager().getApplicationInfo(info.packageName, 0).enabled;
            return enabled ? ResultCode.SUCCESS.code : ResultCode.ERROR_SERVICE_MISSING.code;
        } catch (PackageManager.NameNotFoundException e) {
            return ResultCode.ERROR_SERVICE_MISSING.code;
        }
    }
}
