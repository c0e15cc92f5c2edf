/*
 * Implementers supply log and logError; the static d and i write straight to android.util.Log at
 * debug and info level.
 */
package unnamed;

import android.util.Log;

public interface Logger {
    void log(String tag, String text);

    void logError(String tag, String msg, Exception error);

    static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
