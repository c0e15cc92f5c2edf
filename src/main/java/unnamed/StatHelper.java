/*
 * Formats page views and clicks into debug log lines under the StatHelper tag.
 */
package unnamed;

/**
 * Analytics stand-in (no statistics service here): each page view and click is only written to the log.
 */
public final class StatHelper {

    private static final String TAG = "StatHelper";

    private StatHelper() {
    }

    public static void trackPage(String page, String event) {
        Logger.d(TAG, "page " + page + ": " + event);
    }

    public static void trackClick(String page, String button) {
        // E.g. trackClick("home", "share") logs "click home: share".
        Logger.d(TAG, "click " + page + ": " + button);
    }
}
