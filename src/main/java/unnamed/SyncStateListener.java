package unnamed;

import org.json.JSONArray;

/**
 * Holds a syncing flag and receives a JSON array for each key.
 */
public interface SyncStateListener {
    void setSyncing(boolean state);
    boolean isSyncing();

    void onDataReceived(String key, JSONArray array);
}
