/*
 * Gives callers three places to run a Runnable: the main thread now, the main thread after a
 * delay, or a shared pool.
 */
package core.util.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (now or after a delay) or on a background thread.
 */
public final class ThreadUtils {

    /**
     * A cached pool makes threads as needed and reuses idle ones; it is never shut down.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        // Always posts, even on the main thread, so a delay of 0 still runs after the current
        // message.
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }
}
