/*
 * Four tracking calls, each formatting its arguments into one debug log line under the
 * EventTracker tag.
 */
package unnamed;

/**
 * Analytics stand-in (no analytics service here): each event is only written to the log.
 */
public final class EventTracker {

    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void trackPageShow(String page, String event) {
        Logger.d(TAG, "page " + page + ": " + event);
    }

    public static void trackButtonClick(String page, String button, String kind) {
        // E.g. ("home", "search", "tap") logs "click home: search (tap)"; a null argument appears
        // as null.
        Logger.d(TAG, "click " + page + ": " + button + " (" + kind + ")");
    }

    public static void trackDialogClick(String dialog, String button) {
        Logger.d(TAG, "dialog " + dialog + ": " + button);
    }

    public static void trackEvent(String name, String action) {
        Logger.d(TAG, "event " + name + ": " + action);
    }
}
