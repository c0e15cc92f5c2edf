package app.wallpaper.core.event;

/**
 * EventBus event: The detail screen's user guide was shown or closed.
 */
public class UserGuideEvent {
}
