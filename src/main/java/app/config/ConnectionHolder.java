/*
 * Carries a single PushConnection reference in a final field set at construction.
 */
package app.config;

/**
 * Holds a PushConnection instance.
 */
public final class ConnectionHolder {
    public final PushConnection connection;

    public ConnectionHolder(PushConnection connection) {
        this.connection = connection;
    }
}
