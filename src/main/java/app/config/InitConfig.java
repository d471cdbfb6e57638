/*
 * Mutable record of the application context and enable flag that init stores once.
 */
package app.config;

import android.content.Context;

/**
 * Init configuration.
 */
public final class InitConfig {
    public Context context;

    public boolean enabled;
}
