/*
 * An abstract key-to-text store with single and multi-line entries, linked to a further store
 * through nextStore.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A key/value store in a chain: a store may pass work on to nextStore.
 */
public abstract class DataStore {
    /**
     * Each store gets a Handler on the main looper at construction, for posting work to the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DataStore nextStore;

    public abstract void putData(String key, String data);

    public abstract String getData(String key);

    public abstract String[] getDataLines(String key);

    public abstract void putDataLines(String key, String[] lines);

    public abstract void removeData(String key);
}
