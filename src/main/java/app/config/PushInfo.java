/*
 * Three mutable string fields, rendered pipe-joined with the literal "null" between value and key.
 */
package app.config;

public final class PushInfo {
    public String value;
    public String extra;
    public String key;

    @Override
    public final String toString() {
        String roleId = "null";
        return value + "|" + roleId + "|" + key;
    }
}
