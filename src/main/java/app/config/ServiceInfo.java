package app.config;

/**
 * The push core service found on the device.
 */
public final class ServiceInfo {
    public final String packageName;

    public final String className;

    public ServiceInfo(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }
}
