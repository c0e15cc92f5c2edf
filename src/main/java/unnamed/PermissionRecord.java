/*
 * Stores one int per permission name through KeyValueStore and reads it back widened to long.
 */
package unnamed;

import app.common.util.KeyValueStore;

/**
 * When each runtime permission was last requested (seconds since 1970; 0 = never), kept in the
 * app's key-value store under the permission's name, the key the elteren screens read as their
 * "asked once" flag.
 */
public final class PermissionRecord {

    private PermissionRecord() {
    }

    public static long getRequestTime(String permission) {
        return KeyValueStore.getInt(permission);
    }

    public static void saveRequestTime(String permission) {
        // Seconds rather than milliseconds keep the value within an int, e.g. 5,000 ms is stored
        // as 5.
        KeyValueStore.putInt(permission, (int) (System.currentTimeMillis() / 1000));
    }
}
